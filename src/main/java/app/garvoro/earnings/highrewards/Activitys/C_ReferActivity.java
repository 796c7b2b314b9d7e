/*
 * Runs the referral screen: it shows the points balance, loads referral data when the user is
 * logged in, and lets the user copy the referral code or share a referral message, with an
 * optional image. onCreate wires the views and the click listeners. showReferData stores the model
 * in referResponse, which the copy and share listeners then read. Each share sets shareTarget,
 * then goes through shareReferral (login and permission checks) into shareContent. shareContent
 * either shares an image already saved in the public Pictures folder, starts a download of that
 * image, or shares text only. If permissions must be asked for, onRequestPermissionsResult resumes
 * the share using pendingShareMessage.
 */
package app.garvoro.earnings.highrewards.Activitys;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.garvoro.earnings.highrewards.Adapter.C_HelpAdapter;
import app.garvoro.earnings.highrewards.ApiCall.C_DownloadShareImageAsync;
import app.garvoro.earnings.highrewards.ApiCall.C_ReferScreenAsync;
import app.garvoro.earnings.highrewards.Models.C_MainResponsModel;
import app.garvoro.earnings.highrewards.Models.C_ReferResponseModel;
import app.garvoro.earnings.highrewards.R;
import app.garvoro.earnings.highrewards.Utils.C_Constant;
import app.garvoro.earnings.highrewards.Utils.C_Prefs;

import com.google.gson.Gson;

import java.io.File;

public class C_ReferActivity extends AppCompatActivity {
    public ImageView backButton, copyButton, historyButton, infoIcon;
    public RelativeLayout walletLayout, loggedInLayout;
    public TextView balanceText, loginText, totalReferralsText, referralIncomeText, referralCodeText, shareButton;
    public ClipboardManager clipboardManager;
    /**
     * shareTarget picks the destination in shareContent: "1" is Telegram, "2" is WhatsApp, and any
     * other value opens the system chooser. pendingShareMessage keeps the message chosen before a
     * permission request, so the share can resume after the result.
     */
    public String shareTarget = "0", pendingShareMessage;
    public LinearLayout loginLayout, whatsappLayout, shareLayout, howToWorkLayout, pointsLayout, historyLayout;
    public RecyclerView helpRecycler;
    public C_ReferResponseModel referResponse;
    public C_MainResponsModel homeData;
    /**
     * Both arrays are requested under request code 1000. mediaPermissions is used on API 33
     * (TIRAMISU) and later, and storagePermissions on earlier versions.
     */
    public final String[] storagePermissions = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
    public final String[] mediaPermissions = {READ_MEDIA_IMAGES, WRITE_EXTERNAL_STORAGE};


    @Override
    public final void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        C_Constant.setStatusBarStyle(this);
        setContentView(R.layout.c_layout_refer_screen);

        backButton = findViewById(R.id.backButton);
        walletLayout = findViewById(R.id.walletLayout);
        balanceText = findViewById(R.id.balanceText);
        historyButton = findViewById(R.id.historyButton);
        totalReferralsText = findViewById(R.id.totalReferralsText);
        referralIncomeText = findViewById(R.id.referralIncomeText);
        referralCodeText = findViewById(R.id.referralCodeText);
        copyButton = findViewById(R.id.copyButton);
        shareButton = findViewById(R.id.shareButton);
        loggedInLayout = findViewById(R.id.loggedInLayout);
        loginLayout = findViewById(R.id.loginLayout);
        loginText = findViewById(R.id.loginText);
        pointsLayout = findViewById(R.id.pointsLayout);
        historyLayout = findViewById(R.id.historyLayout);
        whatsappLayout = findViewById(R.id.whatsappLayout);
        shareLayout = findViewById(R.id.shareLayout);
        helpRecycler = findViewById(R.id.helpRecycler);
        howToWorkLayout = findViewById(R.id.howToWorkLayout);
        infoIcon = findViewById(R.id.infoIcon);

        // homeData is read from preferences under "HomeData". Its task balance decides whether the
        // rupee amount is added to the balance text.
        homeData = C_Constant.getPrefrenceObjectClass("HomeData", C_MainResponsModel.class);

        backButton.setOnClickListener(view -> onBackPressed());

        // Logged-in users whose homeData has a task balance see the points string, then " + ",
        // then the rupee balance. Everyone else sees only the points string. onResume repeats
        // this, so the text refreshes after returning from the wallet.
        if (C_Prefs.getInstance().getBoolean("isLogin")&&homeData.getTaskBalance()!=null) {
            balanceText.setText(C_Prefs.getInstance().getEarningPointString() + " + " + C_Constant.getRupeeBalance());
        } else {
            balanceText.setText(C_Prefs.getInstance().getEarningPointString());
        }

        walletLayout.setOnClickListener(view -> {
            if (C_Prefs.getInstance().getBoolean("isLogin")) {
                startActivity(new Intent(this, C_WalletActivity.class));
            } else {
                C_Constant.showLoginDialog(this);
            }
        });

        // Logged in: constructing C_ReferScreenAsync with this activity starts the referral data
        // load. Logged out: the login prompt is shown, and the referral content and info icon are
        // hidden.
        if (C_Prefs.getInstance().getBoolean("isLogin")) {
            new C_ReferScreenAsync(this);
        } else {
            loginLayout.setVisibility(View.VISIBLE);
            loggedInLayout.setVisibility(View.GONE);
            infoIcon.setVisibility(View.GONE);
        }
        loginText.setOnClickListener(v -> {
            try {
                startActivity(new Intent(this, C_LoginActivity.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // The copied text is the app name, then " Referral Code: ", then the code, so it reads
        // from referResponse filled by showReferData.
        copyButton.setOnClickListener(view -> {
            String copiedText = getString(R.string.app_name) + " Referral Code: " + referResponse.getReferralCode();
            clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Copied Text", copiedText);
            clipboardManager.setPrimaryClip(clipData);
            Toast.makeText(this, "Copied Code", Toast.LENGTH_SHORT).show();
        });
        // The share button and shareLayout both send the generic message through the chooser.
        // whatsappLayout sends the WhatsApp-specific message with target "2".
        shareButton.setOnClickListener(v -> {
            shareTarget = "0";
            shareReferral(referResponse.getShareMessage());
        });
        whatsappLayout.setOnClickListener(v -> {
            shareTarget = "2";
            shareReferral(referResponse.getShareMessageWhatsApp());
        });
        shareLayout.setOnClickListener(v -> {
            shareTarget = "0";
            shareReferral(referResponse.getShareMessage());
        });
        // The history icon, historyLayout and pointsLayout all open the history screen, and each
        // shows the login dialog for logged-out users.
        historyButton.setOnClickListener(v -> {
            if (C_Prefs.getInstance().getBoolean("isLogin")) {
                startActivity(new Intent(this, C_ReferHistoryActivity.class));
            } else {
                C_Constant.showLoginDialog(this);
            }
        });
        historyLayout.setOnClickListener(v -> {
            if (C_Prefs.getInstance().getBoolean("isLogin")) {
                startActivity(new Intent(this, C_ReferHistoryActivity.class));
            } else {
                C_Constant.showLoginDialog(this);
            }
        });
        pointsLayout.setOnClickListener(v -> {
            if (C_Prefs.getInstance().getBoolean("isLogin")) {
                startActivity(new Intent(this, C_ReferHistoryActivity.class));
            } else {
                C_Constant.showLoginDialog(this);
            }
        });
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (C_Prefs.getInstance().getBoolean("isLogin")&&homeData.getTaskBalance()!=null) {
            balanceText.setText(C_Prefs.getInstance().getEarningPointString() + " + " + C_Constant.getRupeeBalance());
        } else {
            balanceText.setText(C_Prefs.getInstance().getEarningPointString());
        }
    }

    /**
     * Keeps the model for later copy and share clicks. It toggles the login and logged-in layouts
     * by the current login flag, then fills the button label, totals and code straight from the
     * model.
     */
    public final void showReferData(C_ReferResponseModel model) {
        referResponse = model;
        loginLayout.setVisibility(C_Prefs.getInstance().getBoolean("isLogin") ? View.GONE : View.VISIBLE);
        loggedInLayout.setVisibility(C_Prefs.getInstance().getBoolean("isLogin") ? View.VISIBLE : View.GONE);
        shareButton.setText(referResponse.getBtnName());
        totalReferralsText.setText(referResponse.getTotalReferrals());
        referralIncomeText.setText(referResponse.getTotalReferralIncome());
        referralCodeText.setText(referResponse.getReferralCode());

        // The top ad is shown only when the model has an ad with an image. Any failure is logged,
        // so the rest of the screen still binds.
        try {
            if (referResponse.getTopAds() != null && referResponse.getTopAds().getImage() != null)
                C_Constant.showTopAd(this, findViewById(R.id.topAdsLayout), referResponse.getTopAds());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The how-it-works list appears only when isshowhelp is exactly "1" and the howToWork list
        // has at least one item. In every other case the section is hidden.
        if (referResponse.getIsshowhelp() != null && referResponse.getIsshowhelp().equals("1")) {
            howToWorkLayout.setVisibility(View.VISIBLE);
            if (referResponse.getHowToWork() != null && referResponse.getHowToWork().size() > 0) {
                C_HelpAdapter helpAdapter = new C_HelpAdapter(this, referResponse.getHowToWork());
                helpRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                helpRecycler.setAdapter(helpAdapter);
            } else howToWorkLayout.setVisibility(View.GONE);
        } else howToWorkLayout.setVisibility(View.GONE);

    }

    /**
     * Logged-out users get the login dialog and nothing is shared. With a non-empty share image,
     * two permissions must already be granted: an image-read permission (READ_MEDIA_IMAGES on API
     * 33+, else READ_EXTERNAL_STORAGE) plus WRITE_EXTERNAL_STORAGE. Otherwise the message is
     * stashed and permissions are requested. An empty image skips the permission check and goes to
     * a text-only share.
     */
    public final void shareReferral(String shareMessage) {
        try {
            if (!C_Prefs.getInstance().getBoolean("isLogin")) {
                C_Constant.showLoginDialog(this);
                return;
            }
            if (!C_Constant.isNullOrEmpty(referResponse.getShareImage())) {
                if (ContextCompat.checkSelfPermission(this,
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? READ_MEDIA_IMAGES : READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    shareContent(this, referResponse.getShareImage(), shareMessage);
                } else {
                    pendingShareMessage = shareMessage;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        requestPermissions(mediaPermissions, 1000);
                    else
                        requestPermissions(storagePermissions, 1000);
                }

            } else {
                shareContent(this, referResponse.getShareImage(), shareMessage);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-blank shareImage is treated as a URL or path whose last segment names a local file in
     * the public Pictures folder. A blank one produces a plain-text share.
     */
    public final void shareContent(Activity activity, String shareImage, String message) {
        if (shareImage.trim().length() > 0) {
            String[] split = shareImage.trim().split("/");
            String extension = "";
            // The extension comes from the last dot of the last segment, so "a.b.jpg" gives
            // ".jpg". A segment without a dot leaves extension empty.
            if (split[split.length - 1].contains("."))
                extension = split[split.length - 1].substring(split[split.length - 1].lastIndexOf("."));
            // Files without a known image extension are saved with ".png" appended
            String suffix = !extension.equals(".png") && !extension.equals(".jpg") && !extension.equals(".gif") ? ".png" : "";
            // The public Pictures directory is created if it is missing, before the target file is
            // built inside it.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator);
            if (!file.exists()) {
                file.mkdirs();
            }
            // The saved name is the segment plus suffix: "promo.webp" becomes "promo.webp.png",
            // while "promo.jpg" stays "promo.jpg".
            File savedPath = new File(file, split[split.length - 1] + suffix);
            // An existing file is shared straight from disk. A missing file is handed to
            // C_DownloadShareImageAsync together with the target, message and path, but only when
            // the network is available; otherwise nothing happens.
            if (savedPath.exists()) {
                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    // The read grant lets the receiving app open the content URI.
                    // FileProvider.getUriForFile needs a provider registered under packageName +
                    // ".provider".
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    String authority = activity.getPackageName() + ".provider";
                    Uri contentUri = FileProvider.getUriForFile(activity.getApplicationContext(), authority, savedPath);
                    share.setType("image/*");
                    if (shareImage.contains(".gif")) {
                        share.setType("image/gif");
                    } else {
                        share.setType("image/*");
                    }
                    share.putExtra(Intent.EXTRA_STREAM, contentUri);
                    share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    share.putExtra(Intent.EXTRA_TEXT, message);
                    // Target "1" or "2" sends straight to Telegram or WhatsApp when that package
                    // is installed, and shows a toast when it is not. Any other target wraps the
                    // intent in a chooser titled "Share".
                    if (shareTarget.equals("1")) {
                        if (C_Constant.isPackageInstalled(C_ReferActivity.this, "org.telegram.messenger")) {
                            share.setPackage("org.telegram.messenger");
                            activity.startActivity(share);
                        } else {
                            Toast.makeText(activity, "Telegram is not installed in your device", Toast.LENGTH_SHORT).show();
                        }
                    } else if (shareTarget.equals("2")) {
                        if (C_Constant.isPackageInstalled(C_ReferActivity.this, "com.whatsapp")) {
                            share.setPackage("com.whatsapp");
                            activity.startActivity(share);
                        } else {
                            Toast.makeText(activity, "WhatsApp is not installed in your device", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        activity.startActivity(Intent.createChooser(share, "Share"));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                if (C_Constant.isNetworkAvailable(C_ReferActivity.this)) {
                    new C_DownloadShareImageAsync(activity, shareTarget, shareImage, message, savedPath).execute();
                }
            }

        } else {
            // The text-only share uses the same target dispatch as the image branch, without a
            // stream or URI grant.
            try {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                share.putExtra(Intent.EXTRA_TEXT, message);
                share.setType("text/plain");
                if (shareTarget.equals("1")) {
                    if (C_Constant.isPackageInstalled(C_ReferActivity.this, "org.telegram.messenger")) {
                        share.setPackage("org.telegram.messenger");
                        activity.startActivity(share);
                    } else {
                        Toast.makeText(activity, "Telegram is not installed in your device", Toast.LENGTH_SHORT).show();
                    }
                } else if (shareTarget.equals("2")) {
                    if (C_Constant.isPackageInstalled(C_ReferActivity.this, "com.whatsapp")) {
                        share.setPackage("com.whatsapp");
                        activity.startActivity(share);
                    } else {
                        Toast.makeText(activity, "WhatsApp is not installed in your device", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    activity.startActivity(Intent.createChooser(share, "Share"));
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Only request code 1000 is handled, and only the first grant result is checked. On grant,
     * shareContent resumes with the stashed message, or the generic share message if none was
     * stashed. shareTarget still holds the value set by the click that triggered the request.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1000) {
            try {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shareContent(this, referResponse.getShareImage(), (pendingShareMessage == null) ? referResponse.getShareMessage() : pendingShareMessage);
                } else {
                    Toast.makeText(this, "Allow permission for storage access!", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
