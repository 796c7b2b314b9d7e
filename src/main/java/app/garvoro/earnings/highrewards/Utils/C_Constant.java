/*
 * Static helpers shared by the app's screens: they open links in other apps or a browser, build
 * the custom dialogs, route numeric screen codes to activities, log the user out, format numbers
 * and dates, share images and turn content URIs into file paths. Several helpers read the home
 * JSON cached in C_Prefs under the HomeData key and parse it with Gson into C_MainResponsModel.
 * handleDeepLink is the hub: the info dialog, top ads and other callers pass it a button action
 * code, and its cases call openUrl, showLoginDialog, showAdDialog or start an activity. The
 * offerwall case shares static state (webDialog, webView, currentActivity, pendingUrl, handler)
 * with dismissWebView. A Handler runs dismissWebView eight seconds after the page load starts, and
 * it resets all of that state when it finishes.
 */
package app.garvoro.earnings.highrewards.Utils;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.garvoro.earnings.highrewards.Activitys.C_DailyLoginActivity;
import app.garvoro.earnings.highrewards.Activitys.C_FAQActivity;
import app.garvoro.earnings.highrewards.Activitys.C_FeedBackActivity;
import app.garvoro.earnings.highrewards.Activitys.C_GiveawayActivity;
import app.garvoro.earnings.highrewards.Activitys.C_LoginActivity;
import app.garvoro.earnings.highrewards.Activitys.C_MainActivity;
import app.garvoro.earnings.highrewards.Activitys.C_PointHistoryActivity;
import app.garvoro.earnings.highrewards.Activitys.C_ProfileActivity;
import app.garvoro.earnings.highrewards.Activitys.C_ReferActivity;
import app.garvoro.earnings.highrewards.Activitys.C_ReferHistoryActivity;
import app.garvoro.earnings.highrewards.Activitys.C_RewardActivity;
import app.garvoro.earnings.highrewards.Activitys.C_ScanActivity;
import app.garvoro.earnings.highrewards.Activitys.C_ScanAndPayActivity;
import app.garvoro.earnings.highrewards.Activitys.C_ScanAndPayDetailActivity;
import app.garvoro.earnings.highrewards.Activitys.C_SplashActivity;
import app.garvoro.earnings.highrewards.Activitys.C_TaskDetailActivity;
import app.garvoro.earnings.highrewards.Activitys.C_TaskListActivity;
import app.garvoro.earnings.highrewards.Activitys.C_WalletActivity;
import app.garvoro.earnings.highrewards.Activitys.C_WebViewActivity;
import app.garvoro.earnings.highrewards.Activitys.C_WithdrawListActivity;
import app.garvoro.earnings.highrewards.Activitys.C_WithdrawSubTypeActivity;
import app.garvoro.earnings.highrewards.C_AppController;
import app.garvoro.earnings.highrewards.Models.C_MainResponsModel;
import app.garvoro.earnings.highrewards.Models.C_TopAdsModel;
import app.garvoro.earnings.highrewards.R;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.github.rtoshiro.secure.SecureSharedPreferences;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.playtimeads.PlaytimeAds;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.RotationRatingBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

/**
 * Every member is static, so each field below is shared by all screens for the life of the
 * process, and the code that fills a field is also the code that replaces or clears it.
 */
public class C_Constant {

    /**
     * Static dialog slots. loadingDialog belongs to showProgressDialog and dismissProgressDialog,
     * infoDialog to showDailyLoginDialog, webDialog to the offerwall case of handleDeepLink and to
     * dismissWebView, and ratingDialog to showRatingDialog. A slot keeps its last dialog until it
     * is replaced. The show helpers only check isShowing, so a hidden old dialog is overwritten by
     * a new one.
     */
    public static Dialog loadingDialog, infoDialog, webDialog, ratingDialog;
    /**
     * webView, currentActivity, pendingUrl and handler hold the state of one offerwall session.
     * handleDeepLink case 15 fills them, and dismissWebView reads them and then resets them.
     * Opening a second offerwall overwrites the first session's values, so only one session is
     * tracked at a time.
     */
    public static WebView webView;
    public static Activity currentActivity;
    /**
     * An empty string means no link is waiting. The offerwall WebViewClient stores links here that
     * the WebView may not load, and dismissWebView retries them after the timer fires.
     */
    public static String pendingUrl = "";
    public static Handler handler;

    /**
     * Preference key names. HOME_DATA is the key under which the home response JSON is stored;
     * isAppLovinBannerEnabled, logoutUser, getRupeeBalance and the Playtime case of handleDeepLink
     * all parse it into C_MainResponsModel.
     */
    public interface DATA_TYPES {
        String HOME_DATA = "HomeData";

    }

    public interface HistoryType {
    }

    //validation

    public static final Pattern phonePattern = Pattern.compile("^[6-9]\\d{9}$", Pattern.CASE_INSENSITIVE);

    /**
     * elapsedRealtime of the last accepted handleDeepLink call, used to drop repeated taps that
     * arrive within one second. It is static, so the window is shared across all screens and
     * buttons.
     */
    public static long lastClickTime = 0;

    /**
     * Reports true only when the cached home model has IsAppLovinAdShow equal to the string "1"
     * and a non-empty list of banner IDs. For example, "1" with one banner ID gives true, while
     * "0", or "1" with an empty list, gives false.
     */
    public static boolean isAppLovinBannerEnabled() {
        boolean isEnabled = false;
        // The whole read runs inside the try, so any exception while parsing or reading the model
        // leaves the default false.
        try {
            Gson gson = new Gson();
            C_MainResponsModel data = gson.fromJson(C_Prefs.getInstance().getString(DATA_TYPES.HOME_DATA), C_MainResponsModel.class);

            if (data.getIsAppLovinAdShow() != null &&
                    data.getIsAppLovinAdShow().equals("1") &&
                    data.getLovinBannerID() != null &&
                    data.getLovinBannerID().size() > 0) {
                isEnabled = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isEnabled;
    }

    /**
     * Does nothing for a null or empty url, or for the literal text "null". Links whose text names
     * one of the listed social, video or store hosts are sent as a plain ACTION_VIEW, so an
     * installed app that claims the link can handle it. Every other link goes to openInChrome.
     */
    public static void openUrl(Context context, String url) {

        if (!isNullOrEmpty(url)) {
            if (url.contains("/t.me/") || url.contains("telegram") ||
                    url.contains("facebook.com") || url.contains("instagram.com") ||
                    url.contains("youtube.com") || url.contains("play.google.com/store/apps/details")
                    || url.contains("market.android.com/details")) {
                //if link is facebook link then it will directly open in facebook app
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the opened activity out of the back stack once the user leaves
                // it. MULTIPLE_TASK combined with NEW_DOCUMENT makes each launch open as a
                // separate document task, not one that is reused.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                        | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                        | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    openInChrome(context, url);
                }
            } else {
                openInChrome(context, url);
            }
        }
    }

    /**
     * Makes up to two attempts. The first pins the intent to the Chrome package. If that start
     * throws, the package is cleared so the system picks any handler. If that also throws, a toast
     * tells the user that nothing can open the link. Null, empty or "null" input is ignored.
     */
    public static void openInChrome(Context context, String url) {
        if (!isNullOrEmpty(url)) {
            String chromePackageName = "com.android.chrome";
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                intent.setPackage(chromePackageName);
                // NEW_TASK lets a non-Activity Context such as the application start the browser.
                // The flag stays on the intent for the retry below.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    // Clearing the package reuses the same intent, flags included, so any browser
                    // or app that handles the URI can take it.
                    intent.setPackage(null);
                    context.startActivity(intent);
                } catch (Exception f) {
                    f.printStackTrace();
                    Toast.makeText(context, "No application found to handle this url", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    /**
     * Resets the stored session but keeps a few values that must outlive logout. It reads those
     * values first, wipes the secure preferences, writes them back, marks the state as logged-out
     * and skipped-login, and then restarts at the login screen with every other activity of the
     * task finished.
     */
    public static void logoutUser(Activity activity) {
        try {
            // These reads must happen before editor.clear below, because the clear removes them
            // too.
            String showWhatsAppAuth = C_Prefs.getInstance().getString("isShowWhatsAppAuth");
            String adId = C_Prefs.getInstance().getString("AdID");
            String fcmRegID = C_Prefs.getInstance().getString("FCMregId");
            boolean welComeDialogIsShown = C_Prefs.getInstance().getBoolean("isWelcomePopupShown");

            Gson gson = new Gson();
            C_MainResponsModel mainResponsModel = gson.fromJson(C_Prefs.getInstance().getString(DATA_TYPES.HOME_DATA),
                    C_MainResponsModel.class);
            C_MainResponsModel notDeletableModel = new C_MainResponsModel();
            notDeletableModel.setLoginSlider(mainResponsModel.getLoginSlider());
            notDeletableModel.setLoginSliderWhatsApp(mainResponsModel.getLoginSliderWhatsApp());

            notDeletableModel.setLovinAppOpenID(mainResponsModel.getLovinAppOpenID());
            notDeletableModel.setLovinBannerID(mainResponsModel.getLovinBannerID());
            notDeletableModel.setLovinInterstitialID(mainResponsModel.getLovinInterstitialID());
            notDeletableModel.setLovinNativeID(mainResponsModel.getLovinNativeID());
            notDeletableModel.setLovinAppOpenID(mainResponsModel.getLovinAppOpenID());
            notDeletableModel.setIsAppLovinAdShow(mainResponsModel.getIsAppLovinAdShow());
            notDeletableModel.setIsShowPlaytimeSDK(mainResponsModel.getIsShowPlaytimeSDK());

            notDeletableModel.setIsShowPubScale(mainResponsModel.getIsShowPubScale());
            notDeletableModel.setIsShowAdjump(mainResponsModel.getIsShowAdjump());
            notDeletableModel.setIsShowAppPrize(mainResponsModel.getIsShowAppPrize());
            notDeletableModel.setIsShowOfferToro(mainResponsModel.getIsShowOfferToro());
            notDeletableModel.setOfferToroSecretKey(mainResponsModel.getOfferToroSecretKey());
            notDeletableModel.setOfferToroAppId(mainResponsModel.getOfferToroAppId());
            notDeletableModel.setAppPrizeTargetCountryLocale(mainResponsModel.getAppPrizeTargetCountryLocale());

            // The Playtime SDK is torn down before the preferences are wiped. handleDeepLink case
            // 60 reinitialises it through the application if it finds it not initialised.
            PlaytimeAds.getInstance().destroy();
            SecureSharedPreferences preferences = C_Prefs.getInstance().preferences;
            // Editor is an inner class of SecureSharedPreferences, so it is created from the
            // instance with preferences.new Editor() and not through a factory method.
            SecureSharedPreferences.Editor editor = preferences.new Editor();
            // apply writes asynchronously, but it updates the in-memory values at once, so the
            // puts that follow land on an empty store.
            editor.clear();
            editor.apply();

            // The home JSON parsed before the wipe is written back in full, so ad settings and
            // sliders stay available on the login screen without a new fetch.
            C_Prefs.getInstance().putString(DATA_TYPES.HOME_DATA, gson.toJson(mainResponsModel));
            C_Prefs.getInstance().putString("isShowWhatsAppAuth", showWhatsAppAuth);
            C_Prefs.getInstance().putString("AdID", adId);
            C_Prefs.getInstance().putString("FCMregId", fcmRegID);
            // Consent stays accepted and isFirstLogin is false, so screens that read these flags
            // treat the next start as a returning install.
            C_Prefs.getInstance().putBoolean("isUserConsentAccepted", true);
            C_Prefs.getInstance().putBoolean("isWelcomePopupShown", welComeDialogIsShown);
            C_Prefs.getInstance().putBoolean("isFirstLogin", false);
            // isSkippedLogin is set to true here, even though the login screen opens next.
            C_Prefs.getInstance().putBoolean("isSkippedLogin", true);

            // finishAffinity closes this activity and every activity below it in the same task, so
            // Back from the login screen cannot return to a logged-in screen.
            activity.startActivity(new Intent(activity, C_LoginActivity.class));
            activity.finishAffinity();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Treats null, blank text and the literal word "null" (after trimming) as empty. For example,
     * "  null " and "   " give true, while "0" and "nullable" give false.
     */
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.trim().equals("null") || str.trim().length() <= 0;
    }

    /**
     * Parses the JSON stored under key (for example "HomeData") into cls; null when nothing is
     * stored.
     */
    public static <T> T getPrefrenceObjectClass(String key, Class<T> cls) {
        // A malformed string makes Gson throw JsonSyntaxException. Nothing here catches it, so it
        // reaches the caller.
        return new Gson().fromJson(C_Prefs.getInstance().getString(key), cls);
    }

    /**
     * Disables the view at once and re-enables it 2000 ms later. This blocks double taps on
     * buttons that start an activity or open the store.
     */
    public static void disableViewTemporarily(AppCompatActivity activity, final View view) {
        view.setEnabled(false);
        // Timer sets it true again after 2 seconds.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {

                // TimerTask.run executes on the Timer's own background thread, and views may only
                // be touched on the UI thread, so the enable step is posted back through the
                // activity.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.setEnabled(true);
                    }
                });

            }
        }, 2000L);
    }

    /**
     * Picks the status bar colour and icon style from the concrete activity class. Most screens
     * get white with dark icons, the giveaway and daily-login screens get a light grey, login gets
     * a pink tint, and any class not listed gets a transparent bar. The navigation bar is white
     * with dark icons for every screen.
     */
    public static void setStatusBarStyle(Activity activity) {
        Window window = activity.getWindow();
        // The drawable is loaded before the colour work and applied as the window background at
        // the end, so every styled screen shares the same portrait background behind its content.
        Drawable background = activity.getDrawable(R.drawable.screen_bg_portrait);
        // setSystemUiVisibility replaces the whole flag set rather than adding to it, so branches
        // below that call it again replace this value; it is added back after them.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        window.setNavigationBarColor(activity.getColor(R.color.white));

        // Each branch below that calls setSystemUiVisibility replaces the whole flag set with
        // LIGHT_STATUS_BAR, which is why the light navigation flag has to be ORed back in after
        // the chain.
        if (activity instanceof C_SplashActivity) {
            window.setStatusBarColor(Color.parseColor("#FFFFFFFF"));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else if (activity instanceof C_LoginActivity) {
            window.setStatusBarColor(Color.parseColor("#EEDFE6"));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        } else if (activity instanceof C_MainActivity) {
            window.setStatusBarColor(Color.parseColor("#FFFFFFFF"));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        } else if (activity instanceof C_RewardActivity) {
            window.setStatusBarColor(Color.parseColor("#FFFFFFFF"));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        } else if (activity instanceof C_TaskListActivity) {
            window.setStatusBarColor(Color.parseColor("#FFFFFFFF"));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        } else if (activity instanceof C_ReferActivity) {
            // This is the only listed screen that leaves LIGHT_STATUS_BAR off, so its status bar
            // icons stay light on the dark purple background.
            window.setStatusBarColor(Color.parseColor("#500965"));


        } else if (activity instanceof C_ProfileActivity) {
            window.setStatusBarColor(Color.parseColor("#FFFFFFFF"));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        } else if (activity instanceof C_TaskDetailActivity) {
            window.setStatusBarColor(Color.parseColor("#FFFFFFFF"));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        } else if (activity instanceof C_WalletActivity) {
            window.setStatusBarColor(Color.parseColor("#FFFFFFFF"));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        } else if (activity instanceof C_PointHistoryActivity) {
            window.setStatusBarColor(Color.parseColor("#FFFFFFFF"));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        } else if (activity instanceof C_FAQActivity) {
            window.setStatusBarColor(Color.parseColor("#FFFFFFFF"));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        } else if (activity instanceof C_FeedBackActivity) {
            window.setStatusBarColor(Color.parseColor("#FFFFFFFF"));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        } else if (activity instanceof C_GiveawayActivity) {
            window.setStatusBarColor(Color.parseColor("#F2F3F8"));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        } else if (activity instanceof C_DailyLoginActivity) {
            window.setStatusBarColor(Color.parseColor("#F2F3F8"));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        } else if (activity instanceof C_WithdrawListActivity) {
            window.setStatusBarColor(Color.parseColor("#FFFFFFFF"));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        } else if (activity instanceof C_WithdrawSubTypeActivity) {
            window.setStatusBarColor(Color.parseColor("#FFFFFFFF"));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        } else if (activity instanceof C_ScanActivity) {
            window.setStatusBarColor(Color.parseColor("#FFFFFFFF"));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        } else if (activity instanceof C_ScanAndPayActivity) {
            window.setStatusBarColor(Color.parseColor("#FFFFFFFF"));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        } else if (activity instanceof C_ScanAndPayDetailActivity) {
            window.setStatusBarColor(Color.parseColor("#FFFFFFFF"));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        } else if (activity instanceof C_ReferHistoryActivity) {
            window.setStatusBarColor(Color.parseColor("#FFFFFFFF"));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        } else {
            // Unlisted activities, the fallback, get a transparent status bar and keep only the
            // light navigation flag set before the chain.
            window.setStatusBarColor(activity.getColor(android.R.color.transparent));
        }
        // This reads back whatever flags the chosen branch left and adds LIGHT_NAVIGATION_BAR, so
        // a screen keeps both its light status bar and its light navigation bar.
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        // The bar colours set above only show while the window draws the system bar backgrounds
        // itself, which this flag turns on.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setBackgroundDrawable(background);
    }

    //dialogs
    public static void showProgressDialog(Context context) {
        try {
            // The shared loadingDialog is only rebuilt when none exists or the last one is hidden.
            // A second call while the spinner is visible is a no-op, so spinners do not stack.
            // Back and outside taps cancel it.
            if (loadingDialog == null || !loadingDialog.isShowing()) {
                loadingDialog = new Dialog(context, android.R.style.Theme_Light);
                loadingDialog.getWindow().setBackgroundDrawableResource(R.color.colorTransparent);
                loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                loadingDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                loadingDialog.setCancelable(true);
                loadingDialog.setCanceledOnTouchOutside(true);
                loadingDialog.setContentView(R.layout.layout_progress_dialog);
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only dismisses the dialog held in the static slot. It does nothing when no spinner was
     * created or it is already hidden, so callers can call it on every response path.
     */
    public static void dismissProgressDialog() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the daily-login win message with the points and the seconds the user should stay on
     * the site. Tapping OK closes the dialog and then opens url through openUrl.
     */
    public static void showWinningDialog(C_DailyLoginActivity activity, int sec, String url, String pointText) {
        try {
            final Dialog dialog = new Dialog(activity, android.R.style.Theme_Light);
            dialog.getWindow().setBackgroundDrawableResource(R.color.colorTransparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            dialog.setContentView(R.layout.dialog_winning);
            TextView messageTv = dialog.findViewById(R.id.messageTv);
            // The HTML is rendered by Html.fromHtml. For example, pointText "50" and sec 30 read
            // "You are winning 50 Points, Visit the website for 30 seconds and transfer Points to
            // your wallet", with the points and seconds in bold.
            String message = "You are winning <b>" + pointText +
                    " Points</b>,<br/>Visit the website for <b>" + sec + " seconds</b><br/>" +
                    "and transfer Points to your wallet.</b>";
            messageTv.setText(Html.fromHtml(message));
            TextView okBtnTV = dialog.findViewById(R.id.okBtnTV);
            okBtnTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            openUrl(activity, url);
                        }
                    });
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Prompts a logged-out user from features that need an account. It is not cancelable, so only
     * its two buttons close it. Yes opens the login screen on top of the current one without
     * finishing it.
     */
    public static void showLoginDialog(Activity activity) {
        if (activity != null) {
            try {
                Dialog dialog = new Dialog(activity, android.R.style.Theme_Light);
                dialog.getWindow().setBackgroundDrawableResource(R.color.colorTransparent);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                dialog.setContentView(R.layout.dialog_failure_message);
                dialog.setCancelable(false);

                // set the custom dialog components - text, image and button
                TextView dismissBtn = dialog.findViewById(R.id.dialogCancelBtn);
                TextView yesTv = dialog.findViewById(R.id.yesTv);

                dismissBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });

                yesTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        activity.startActivity(new Intent(activity, C_LoginActivity.class));
                    }
                });
                // Showing a dialog for an activity that is already finishing throws a window token
                // error. This check skips the show; the helpers below repeat the same check.
                if (!activity.isFinishing()) {
                    dialog.show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Logout confirm, built like showDeleteAccountDialog: confirm (LogoutConfirmListener) runs
     * logoutUser, No (LogoutCancelListener) only closes. The second argument is not read (the
     * profile screen passes null).
     */
    public static void logout(Activity activity, String message) {
        // The logout dialog reuses the generic message layout with the bottom area hidden and the
        // red logout icon. Nothing happens when activity is null.
        if (activity != null) {
            try {
                Dialog dialog = new Dialog(activity, android.R.style.Theme_Light);
                dialog.getWindow().setBackgroundDrawableResource(R.color.colorTransparent);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                dialog.setContentView(R.layout.layout_message_dialog);
                dialog.setCancelable(false);
                ((TextView) dialog.findViewById(R.id.titleTv)).setText("Logout");
                ((TextView) dialog.findViewById(R.id.messageTv)).setText("Are you sure you want to logout?");
                dialog.findViewById(R.id.bottomLayout).setVisibility(View.GONE);
                ((ImageView) dialog.findViewById(R.id.iImg)).setImageResource(R.drawable.logout_red);
                dialog.findViewById(R.id.dialogConfirmBtn).setOnClickListener(new LogoutConfirmListener(activity, dialog));
                TextView dialogCancelBtn = dialog.findViewById(R.id.dialogCancelBtn);
                dialogCancelBtn.setText("No");
                dialogCancelBtn.setOnClickListener(new LogoutCancelListener(dialog));
                if (!activity.isFinishing()) {
                    dialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The delete-account dialog reuses the same message layout as logout with the bottom area
     * hidden. Confirm calls the profile screen's deleteMyAccount, then closes. No only closes.
     */
    public static void showDeleteAccountDialog(C_ProfileActivity activity) {
        if (activity != null) {
            try {
                Dialog dialog = new Dialog(activity, android.R.style.Theme_Light);
                dialog.getWindow().setBackgroundDrawableResource(R.color.colorTransparent);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                dialog.setContentView(R.layout.layout_message_dialog);
                dialog.setCancelable(false);

                // set the custom dialog components - text, image and button
                TextView messageTv = dialog.findViewById(R.id.messageTv);
                TextView titleTv = dialog.findViewById(R.id.titleTv);
                TextView dialogConfirmBtn = dialog.findViewById(R.id.dialogConfirmBtn);
                TextView dialogCancelBtn = dialog.findViewById(R.id.dialogCancelBtn);
                RelativeLayout bottomLayout = dialog.findViewById(R.id.bottomLayout);
                ImageView iImg = dialog.findViewById(R.id.iImg);

                String title = "Delete Account";
                String message = "You will not be able to use Garvoro with same account details in future. Are you sure you want to permanently delete your Garvoro account?";
                titleTv.setText(title);
                messageTv.setText(message);

                bottomLayout.setVisibility(View.GONE);
                iImg.setImageResource(R.drawable.logout_red);

                dialogConfirmBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // deleteMyAccount is called before the dismiss, so the profile activity
                        // starts the deletion while the dialog is still attached.
                        activity.deleteMyAccount();
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });

                dialogCancelBtn.setText("No");
                dialogCancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });

                if (!activity.isFinishing()) {
                    dialog.show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Plain title and message alert with one OK button, not cancelable. When isSuccess is true, OK
     * also finishes the calling activity. For example, a success result after a form submit closes
     * that form screen.
     */
    public static void showAlertDialog(Activity activity, String title, String message, boolean isSuccess) {
        if (activity != null) {
            try {
                Dialog dialog = new Dialog(activity, android.R.style.Theme_Light);
                dialog.getWindow().setBackgroundDrawableResource(R.color.colorTransparent);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                dialog.setContentView(R.layout.layout_alert_dialog);
                dialog.setCancelable(false);

                // set the custom dialog components - text, image and button
                TextView messageTv = dialog.findViewById(R.id.messageTv);
                TextView titleTv = dialog.findViewById(R.id.titleTv);
                TextView okBtn = dialog.findViewById(R.id.okBtn);

                titleTv.setText(title);
                messageTv.setText(message);

                okBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if (isSuccess) {
                            activity.finish();
                        }
                    }
                });

                if (!activity.isFinishing()) {
                    dialog.show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same behaviour as showAlertDialog, built on the simpler layout_simple_message_dialog.
     */
    public static void showMessageDialog(Activity activity, String title, String message, boolean isSuccess) {
        if (activity != null) {
            try {
                Dialog dialog = new Dialog(activity, android.R.style.Theme_Light);
                dialog.getWindow().setBackgroundDrawableResource(R.color.colorTransparent);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                dialog.setContentView(R.layout.layout_simple_message_dialog);
                dialog.setCancelable(false);

                // set the custom dialog components - text, image and button
                TextView messageTv = dialog.findViewById(R.id.messageTv);
                TextView titleTv = dialog.findViewById(R.id.titleTv);
                TextView okBtn = dialog.findViewById(R.id.okBtn);

                titleTv.setText(title);
                messageTv.setText(message);

                okBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if (isSuccess) {
                            activity.finish();
                        }
                    }
                });

                if (!activity.isFinishing()) {
                    dialog.show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Ad popup. An image URL containing ".json" is played as a looping Lottie animation. Any other
     * non-empty URL is loaded with Glide while a spinner shows. An empty URL hides both the image
     * and the spinner. Confirm opens the main screen, then closes the dialog.
     */
    public static void showAdDialog(Activity activity, String imageUrl) {
        if (activity != null) {
            try {
                Dialog dialog = new Dialog(activity, android.R.style.Theme_Light);
                dialog.getWindow().setBackgroundDrawableResource(R.color.colorTransparent);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                dialog.setContentView(R.layout.layout_message_dialog);
                dialog.setCancelable(false);

                // set the custom dialog components - text, image and button
                ProgressBar progressBar = dialog.findViewById(R.id.progressBar);
                LottieAnimationView animLottie = dialog.findViewById(R.id.animLottie);

                ImageView imgs = dialog.findViewById(R.id.achievementImg);
                TextView dialogCancelBtn = dialog.findViewById(R.id.dialogCancelBtn);
                TextView dialogConfirmBtn = dialog.findViewById(R.id.dialogConfirmBtn);

                if (!C_Constant.isNullOrEmpty(imageUrl)) {
                    // The test is contains, not endsWith, so a URL that has ".json" anywhere, even
                    // in its query, is treated as a Lottie file.
                    if (imageUrl.contains(".json")) {
                        progressBar.setVisibility(View.GONE);
                        imgs.setVisibility(View.GONE);
                        animLottie.setVisibility(View.VISIBLE);
                        animLottie.setAnimationFromUrl(imageUrl);
                        animLottie.setRepeatCount(LottieDrawable.INFINITE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        imgs.setVisibility(View.VISIBLE);
                        animLottie.setVisibility(View.GONE);
                        // DiskCacheStrategy.ALL caches both the source and the decoded image, so
                        // reopening the same ad avoids a second download.
                        Glide.with(activity)
                                .load(imageUrl)
                                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                                .addListener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        progressBar.setVisibility(View.GONE);
                                        // Returning false in both callbacks leaves Glide to set
                                        // the image or its error handling on the target as usual.
                                        // The listeners only hide the spinner.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable>
                                            target, DataSource dataSource, boolean isFirstResource) {
                                        // everything worked out, remove the spinner.
                                        progressBar.setVisibility(View.GONE);
                                        return false;
                                    }
                                }).into(imgs);
                    }
                } else {
                    imgs.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                }

                dialogConfirmBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.startActivity(new Intent(activity, C_MainActivity.class));
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
                dialogCancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });

                if (!activity.isFinishing()) {
                    dialog.show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Question dialog driven by server fields. buttonCount "1" shows only Yes and cannot be
     * cancelled; any other value adds No and allows cancel. isNeedDebitPoints "1" adds a third
     * button that opens url. Yes runs handleDeepLink with buttonAction. buttonCount must be
     * non-null: a null throws at the equals call below, and the catch then skips showing the
     * dialog.
     */
    public static void showInfoDialog(Activity activity, String buttonCount, String url,
                                      String msg, String isNeedDebitPoints, String buttonAction) {
        if (activity != null) {
            try {
                final Dialog dialog = new Dialog(activity, android.R.style.Theme_Light);
                dialog.getWindow().setBackgroundDrawableResource(R.color.colorTransparent);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                dialog.setContentView(R.layout.layout_questions_dialog);

                TextView yesLayout = dialog.findViewById(R.id.yesLayout);
                TextView noLayout = dialog.findViewById(R.id.noLayout);
                TextView questionTv = dialog.findViewById(R.id.messageTv);
                TextView yesToOtherLayout = dialog.findViewById(R.id.yesToOtherLayout);
                ProgressBar gotoProgressBar = dialog.findViewById(R.id.gotoProgressBar);
                LinearLayout mainLayout = dialog.findViewById(R.id.mainLayout);
                LinearLayout loadingLayout = dialog.findViewById(R.id.loadingLayout);
                Space midSpace = dialog.findViewById(R.id.midSpace);

                questionTv.setText(msg);

                if (buttonCount.equals("1")) {
                    dialog.setCancelable(false);
                    yesLayout.setVisibility(View.VISIBLE);
                    noLayout.setVisibility(View.GONE);
                    midSpace.setVisibility(View.GONE);
                } else {
                    dialog.setCancelable(true);
                    yesLayout.setVisibility(View.VISIBLE);
                    noLayout.setVisibility(View.VISIBLE);
                    midSpace.setVisibility(View.VISIBLE);
                }

                // The null check comes first, so a missing isNeedDebitPoints simply hides the
                // extra button.
                if (isNeedDebitPoints != null && isNeedDebitPoints.equals("1")) {
                    yesToOtherLayout.setVisibility(View.VISIBLE);
                } else {
                    yesToOtherLayout.setVisibility(View.GONE);
                }

                // With a single-button dialog the url opens but the dialog stays up, since it
                // cannot be cancelled and the user must still answer Yes on return.
                yesToOtherLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!buttonCount.equals("1")) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                        openUrl(activity, url);
                    }
                });

                yesLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The network check runs before any UI change, so with no connection the
                        // dialog stays as it was and only a toast appears.
                        if (!C_Constant.isNetworkAvailable(activity)) {
                            Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // The question view is swapped for the loading view before the deep link
                        // runs, so the user sees progress if the target takes a moment to start.
                        mainLayout.setVisibility(View.GONE);
                        loadingLayout.setVisibility(View.VISIBLE);
                        gotoProgressBar.setVisibility(View.VISIBLE);

                        // Only the action code is passed. Actions that read title, url or task IDs
                        // get null here, for example case 3, which then starts nothing.
                        handleDeepLink(activity, buttonAction, null, null, null, null, null);

                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });

                yesToOtherLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!buttonCount.equals("1")) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                        openUrl(activity, url);
                    }
                });

                // The isFinishing check avoids dismissing a dialog whose window is being torn down
                // with its activity.
                noLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!activity.isFinishing() && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });

                if (!activity.isFinishing()) {
                    dialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Ends an offerwall session, run by the eight-second handler. It closes the web dialog and
     * then tries to open any non-web link the page asked for in pendingUrl. For an intent: link it
     * tries the app, then browser_fallback_url, then the store page. For a market: link it tries
     * the store listing. Anything left goes to openUrl. The finally block clears all session
     * fields whatever happened.
     */
    public static void dismissWebView() {

        try {
            // The dialog is only dismissed while the host activity is alive. If currentActivity is
            // already null this throws into the outer catch, and the finally block still resets
            // the state.
            if (webDialog != null && !currentActivity.isFinishing()) {
                webDialog.dismiss();
            }

            if (pendingUrl != null) {
                // The same parsing the WebViewClient uses. By the time this runs the dialog is
                // gone, so the link opens from the host activity and no longer from inside the
                // WebView.
                if (pendingUrl.startsWith("intent:")) {
                    try {
                        Intent intent = parseBrowsableIntent(pendingUrl);
                        if (intent.resolveActivity(currentActivity.getPackageManager()) != null) {
                            currentActivity.startActivity(intent);
                            return;
                        }
                        //try to find fallback url
                        String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                        // browser_fallback_url is the standard intent-URI extra for a web page to
                        // use when no app resolves. It is opened through openUrl, which may hand
                        // it to an app or a browser.
                        if (fallbackUrl != null) {
                            openUrl(currentActivity, fallbackUrl);
                            return;
                        }
                        // invite user to install the app form market
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + intent.getPackage()));
                        if (marketIntent.resolveActivity(currentActivity.getPackageManager()) != null) {
                            currentActivity.startActivity(marketIntent);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (pendingUrl.startsWith("market://")) {
                    try {
                        String id = pendingUrl.substring(20);
                        if (id.contains("&")) {
                            id = id.substring(0, id.indexOf("&"));
                        }

                        Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + id));
                        if (intent.resolveActivity(currentActivity.getPackageManager()) != null) {
                            currentActivity.startActivity(intent);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Reached when nothing above started an activity. For an empty pendingUrl openUrl
                // does nothing; for a plain web link it opens an app or the browser.
                openUrl(currentActivity, pendingUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Removing pending callbacks stops a later timer from running dismissWebView again
            // against state that is about to be cleared.
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }

            // Resetting every session field here means the next offerwall open starts from a blank
            // state, and no host activity or WebView stays referenced after the session ends.
            pendingUrl = "";
            currentActivity = null;
            webView = null;
            handler = null;
            webDialog = null;
        }
    }

    /**
     * Turns an intent: URI from a web page into an Intent that can only reach activities able to
     * handle browser links.
     */
    private static Intent parseBrowsableIntent(String uri) throws URISyntaxException {
        Intent intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
        // With CATEGORY_BROWSABLE added, only activities that declare they accept links from a
        // browser will resolve the intent.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // Clearing the component and selector makes resolution go through intent filters, not a
        // class named in the URI.
        intent.setComponent(null);
        intent.setSelector(null);
        // Strips every URI permission grant flag the URI might carry, so starting the intent
        // grants no access to this app's content URIs.
        intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        return intent;
    }

    /**
     * Uses the shared infoDialog slot. A call while it is visible does nothing. Back and outside
     * taps close it.
     */
    public static void showDailyLoginDialog(C_DailyLoginActivity activity) {
        try {
            if (infoDialog == null || !infoDialog.isShowing()) {
                infoDialog = new Dialog(activity, android.R.style.Theme_Light);
                infoDialog.getWindow().setBackgroundDrawableResource(R.color.colorTransparent);
                infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                infoDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                infoDialog.setCancelable(true);
                infoDialog.setCanceledOnTouchOutside(true);
                infoDialog.setContentView(R.layout.daily_login_dialog);
                infoDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rating prompt for the withdraw screen. Picking 3 to 5 stars offers Rate Us and opens the
     * store listing. Picking 1 or 2 offers Submit and routes to the activity's feedback alert. Any
     * dismissal clears the shared currentActivity field that the offerwall session also uses.
     */
    public static void showRatingDialog(C_WithdrawSubTypeActivity activity) {
        if (ratingDialog != null && ratingDialog.isShowing()) {
            // if the dialog is already displaying, do nothing
            return;
        }
        try {
            ratingDialog = new Dialog(activity, android.R.style.Theme_Light);
            ratingDialog.getWindow().setBackgroundDrawableResource(R.color.colorTransparent);
            ratingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            ratingDialog.setContentView(R.layout.rate_us_dialog);
            TextView descTv = ratingDialog.findViewById(R.id.messageTv);
            TextView okBtnTV = ratingDialog.findViewById(R.id.submitBtn);
            ImageView closeIv = ratingDialog.findViewById(R.id.closeBtn);
            ImageView sparklesIv = ratingDialog.findViewById(R.id.sparklesIv);
            RotationRatingBar rating = ratingDialog.findViewById(R.id.rating);

            // The sparkle image first zooms in once. Only after that ends does the endless
            // rotate-and-zoom start, so the two animations never run over each other.
            Animation popupAnim = AnimationUtils.loadAnimation(activity, R.anim.zoom_enter);
            popupAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Animation.INFINITE keeps the sparkle spinning for as long as the view is
                    // attached; nothing here stops it before dismissal.
                    Animation rotateAnim = AnimationUtils.loadAnimation(sparklesIv.getContext(), R.anim.rotate_zoom);
                    rotateAnim.setRepeatCount(Animation.INFINITE);
                    sparklesIv.startAnimation(rotateAnim);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            sparklesIv.startAnimation(popupAnim);

            // Each change shows the button again, then sets text and close-button visibility per
            // star count. The float is compared to whole values, so any rating other than exactly
            // 1 to 5, such as 0, takes the last branch.
            rating.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {

                    okBtnTV.setVisibility(View.VISIBLE);

                    if (rating == 5.0) {
                        descTv.setText("Super!");
                        okBtnTV.setText("Rate Us");
                        closeIv.setVisibility(View.GONE);
                    } else if (rating == 4.0) {
                        descTv.setText("Excellent");
                        okBtnTV.setText("Rate Us");
                        closeIv.setVisibility(View.GONE);
                    } else if (rating == 3.0) {
                        descTv.setText("Great");
                        okBtnTV.setText("Rate Us");
                        closeIv.setVisibility(View.GONE);
                    } else if (rating == 2.0) {
                        descTv.setText("Okay");
                        okBtnTV.setText("Submit");
                        closeIv.setVisibility(View.VISIBLE);
                    } else if (rating == 1.0) {
                        descTv.setText("Bad");
                        okBtnTV.setText("Submit");
                        closeIv.setVisibility(View.VISIBLE);
                    } else { // 0.0
                        // This branch closes the dialog right away and clears currentActivity, so
                        // dropping the rating to zero counts as cancelling.
                        descTv.setText("Tap To Rate");
                        okBtnTV.setText("Cancel");
                        ratingDialog.dismiss();
                        C_Constant.currentActivity = null;
                        okBtnTV.setVisibility(View.GONE);
                    }

                }
            });

            okBtnTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    float selectedRating = rating.getRating();
                    // The button reads the bar's current value instead of caching the last
                    // callback. With 1 or 2 stars it asks for feedback; otherwise it goes to the
                    // store.
                    if (selectedRating == 1.0 || selectedRating == 2.0) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                activity.openAlertDialog("Send Us Your Feedback?",
                                        "We would love to hear your feedback to help make the app better");
                            }
                        });
                    } else {
                        // The button is held disabled for two seconds so a double tap cannot start
                        // the store twice.
                        disableViewTemporarily(activity, view);

                        String appName = activity.getPackageName();
                        try {
                            // The market: scheme opens the Play Store app. If starting it throws,
                            // the same listing is opened over http in whatever handles web links.
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
                        } catch (Exception e) {
                            // if Play Store is not installed, open the app in a web browser
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appName)));
                        }
                    }

                    if (ratingDialog.isShowing()) {
                        ratingDialog.dismiss();
                    }
                }
            });

            closeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ratingDialog.isShowing()) {
                        ratingDialog.dismiss();
                    }
                    C_Constant.currentActivity = null;
                }
            });

            // Registered last so every way of closing (back, close icon, submit, zero rating) ends
            // with currentActivity set to null.
            ratingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    C_Constant.currentActivity = null;
                }
            });

            ratingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package it cannot see, and this turns that
     * into false.
     */
    public static boolean isPackageInstalled(Activity activity, String packageName) {
        PackageManager pm = activity.getPackageManager();
        try {
            pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Compares the installer recorded for this app with two store package names. A null installer,
     * which can occur when no installer was recorded, gives false.
     */
    public static boolean isInstalledFromStore(Activity activity) {
        final List<String> validInstallers = new ArrayList<>(Arrays.asList("com.android.vending", "com.google.android.feedback"));

        final String installer = activity.getPackageManager().getInstallerPackageName(activity.getPackageName());

        return installer != null && validInstallers.contains(installer);
    }

    /**
     * Writes the bitmap as full-quality JPEG to shared_images/payment.jpg in the cache directory,
     * creating the folder if needed. Each call overwrites the previous file. The path is returned
     * even when writing failed, so the caller may get a path to an old or missing file.
     */
    public static String saveShareImage(AppCompatActivity activity, Bitmap bitmap) {
        File imagePath;
        imagePath = new File(activity.getCacheDir(), "shared_images");
        try {
            imagePath.mkdirs();
            FileOutputStream stream = new FileOutputStream(imagePath + "/payment.jpg");
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // shareImage turns this path into a content URI through FileProvider, which needs the
        // cache folder to be covered by the provider's configured paths.
        return imagePath.getAbsolutePath() + "/payment.jpg";
    }

    public static Bitmap captureLayout(LinearLayout linearLayout, int defaultColor) {
        // The layout must already be measured and laid out; Bitmap.createBitmap throws for a width
        // or height of zero, for example when called from onCreate.
        Bitmap returnedBitmap = Bitmap.createBitmap(linearLayout.getWidth(), linearLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = linearLayout.getBackground();
        // With no background drawable, the canvas is first filled with defaultColor so the
        // captured image has an opaque base before JPEG compression.
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(defaultColor);
        linearLayout.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Returns today as yyyy-MM-dd in the device's default time zone and locale, built from
     * Calendar's current time.
     */
    public static String getCurrentDate() {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
        Date today = Calendar.getInstance().getTime();
        return date.format(today);
    }

    /**
     * Converts a "yyyy-MM-dd HH:mm:ss" server string to "dd MMM yyyy, hh:mm a" with a lowercase
     * am/pm. For example, a time of 14:05:00 is shown as "02:05 pm". Input that does not parse
     * gives an empty string.
     */
    public static String formatDate(String date) {
        try {
            @SuppressLint("SimpleDateFormat") SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date dt = inputFormat.parse(date);

            SimpleDateFormat format = new SimpleDateFormat(
                    "dd MMM yyyy, hh:mm a");
            String formatted = format.format(dt);
            // The replacements only match when the default locale prints the AM/PM markers in
            // English; other locales keep their own markers.
            formatted = formatted.replace("AM", "am");
            formatted = formatted.replace("PM", "pm");
            return formatted;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Shares the image at path with a text line through the system chooser.
     * FileProvider.getUriForFile throws IllegalArgumentException for a file outside the provider's
     * configured paths. The catch swallows it, and nothing is shared.
     */
    public static void shareImage(AppCompatActivity activity, String path, final String shareText) {
        try {
            File imagePath = new File(path);
            // The authority is the package name plus ".provider", which must match the provider
            // declared for this app.
            Uri imageUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", imagePath);
            Intent waIntent = new Intent(Intent.ACTION_SEND);
            waIntent.setDataAndType(imageUri, "image/*");
            waIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            waIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
            waIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            activity.startActivity(Intent.createChooser(waIntent, "Share using"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs one Firebase Analytics event named by the caller. ITEM_NAME and CONTENT_TYPE are fixed
     * strings, so events differ only in name and item ID. Any failure is swallowed so analytics
     * never breaks the calling flow.
     */
    public static void logFeatureUsage(Context context, String eventName, String itemId) {
        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, "FeatureUsabilityItemId");
            params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "FeatureUsabilityEvent");
            firebaseAnalytics.logEvent(eventName, params);
        } catch (Exception ea) {
            ea.printStackTrace();
        }
    }

    /**
     * Maps a string screen code to an action: open a screen, switch a main tab, open a link or
     * offerwall, or show a dialog. Calls within one second of the last accepted call are ignored.
     * Codes not listed, and null or empty codes, do nothing.
     */
    public static void handleDeepLink(Activity activity, String buttonAction, String title, String url,
                                      String taskId, String promoTaskId, String aDUrl) {
        // Example: a tap at 5000 ms then another at 5600 ms; 600 is below 1000, so the second tap
        // returns here and lastClickTime stays at 5000.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }

        // The timestamp is stored before the null check, so even a call with no action starts a
        // new one-second window.
        lastClickTime = SystemClock.elapsedRealtime();
        if (buttonAction == null || buttonAction.length() <= 0) {
            return; //Just close if the button action is null
        }

        Intent intent;
        // Codes are compared as strings, so "06" or " 6" match no case.
        switch (buttonAction) {

            case "1": //Open Home
                // When already on the main screen the code switches tabs in place, so no second
                // main activity is stacked on top; other screens start the main activity. Codes 8,
                // 11 and 14 follow the same pattern.
                if (activity instanceof C_MainActivity) {
                    ((C_MainActivity) activity).selectHomeTab();
                } else {
                    intent = new Intent(activity, C_MainActivity.class);
                    activity.startActivity(intent);
                }
                break;

            case "2": //Open External Browser
                if (C_Constant.isNetworkAvailable(activity)) {
                    openUrl(activity, url);
                } else {
                    Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show();
                }
                break;

            case "3": //Open WebView
                // Needs at least a title or a URL; with both null nothing opens. C_WebViewActivity
                // reads them from the "Title" and "URL" extras.
                if (title != null || url != null) {
                    if (C_Constant.isNetworkAvailable(activity)) {
                        intent = new Intent(activity, C_WebViewActivity.class);
                        intent.putExtra("Title", title);
                        intent.putExtra("URL", url);
                        activity.startActivity(intent);
                    } else {
                        Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case "5": //Open FAQ
                intent = new Intent(activity, C_FAQActivity.class);
                activity.startActivity(intent);
                break;

            case "6": //Open Wallet
                // Wallet needs a logged-in user; otherwise the login prompt is shown instead.
                if (C_Prefs.getInstance().getBoolean("isLogin")) {
                    intent = new Intent(activity, C_WalletActivity.class);
                    activity.startActivity(intent);
                } else {
                    showLoginDialog(activity);
                }
                break;

            case "7": //Open Contact Us
                intent = new Intent(activity, C_FeedBackActivity.class);
                intent.putExtra("title", "Contact Us");
                activity.startActivity(intent);
                break;

            case "8": //Open Refer
                if (activity instanceof C_MainActivity) {
                    ((C_MainActivity) activity).openReferTab();
                } else {
                    intent = new Intent(activity, C_ReferActivity.class);
                    activity.startActivity(intent);
                }
                break;

            case "10": //Open Profile
                intent = new Intent(activity, C_ProfileActivity.class);
                activity.startActivity(intent);
                break;

            case "11": //Open Task list
                if (activity instanceof C_MainActivity) {
                    ((C_MainActivity) activity).openTaskListTab();
                } else {
                    intent = new Intent(activity, C_TaskListActivity.class);
                    activity.startActivity(intent);
                }
                break;

            case "12": //Open Task Detail
                intent = new Intent(activity, C_TaskDetailActivity.class);
                // A promotion task ID, when given, wins over the plain task ID; both go into the
                // same "taskId" extra.
                if (promoTaskId != null) {
                    intent.putExtra("taskId", promoTaskId);
                } else {
                    intent.putExtra("taskId", taskId);
                }
                activity.startActivity(intent);
                break;

            case "14": //Open Rewards
                if (activity instanceof C_MainActivity) {
                    ((C_MainActivity) activity).openRewardTab();
                } else {
                    intent = new Intent(activity, C_RewardActivity.class);
                    activity.startActivity(intent);
                }
                break;

            // Offerwall flow. It needs a login and a URL. It shows a dialog holding a WebView,
            // loads the URL with JavaScript on, and keeps http and https pages inside the WebView
            // while non-web links are opened outside or saved. Eight seconds after the load
            // starts, dismissWebView closes the dialog and retries any saved link.
            case "15": //Open Offerwall
                if (C_Prefs.getInstance().getBoolean("isLogin")) {
                    if (url != null) {
                        // The host activity is stored statically because the WebViewClient and
                        // dismissWebView run later and resolve intents against it.
                        currentActivity = activity;
                        webDialog = new Dialog(activity, android.R.style.Theme_Light);
                        webDialog.getWindow().setBackgroundDrawableResource(R.color.colorTransparent);
                        webDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        webDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                        webDialog.setCancelable(true);
                        webDialog.setCanceledOnTouchOutside(true);
                        webDialog.setContentView(R.layout.layout_progress_dialog);
                        // The WebView comes from the progress-dialog layout; this needs
                        // layout_progress_dialog to contain a view with id web_view.
                        webView = webDialog.findViewById(R.id.web_view);
                        if (!activity.isFinishing()) {
                            if (!webDialog.isShowing()) {
                                webDialog.show();
                            }
                        }
                        WebSettings webSettings = webView.getSettings();
                        // JavaScript is switched on for the offerwall page, which runs scripts and
                        // redirects.
                        webSettings.setJavaScriptEnabled(true);
                        webView.setWebViewClient(new WebViewClient() {

                            @SuppressWarnings("deprecation")
                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                // non-http links (deep links, intents, market) are handled outside the WebView
                                try {
                                    // Returning false lets the WebView load ordinary web pages
                                    // itself.
                                    if (url.startsWith("http:") || url.startsWith("https:")) {
                                        return false;
                                    }

                                    // Any other scheme is stopped here so the WebView does not
                                    // show an error page for a link it cannot load.
                                    view.stopLoading();

                                    if (url.startsWith("intent:")) {
                                        try {
                                            pendingUrl = url;
                                            Intent intent = parseBrowsableIntent(url);
                                            if (intent.resolveActivity(currentActivity.getPackageManager()) != null) {
                                                // The page's intent: link is stored in pendingUrl
                                                // before parsing, so the 8 second timer can still
                                                // try to open it outside the WebView through
                                                // dismissWebView if the app or market lookup below
                                                // starts nothing; once one starts it is cleared.
                                                currentActivity.startActivity(intent);
                                                pendingUrl = "";
                                            } else //try to find fallback url
                                            {
                                                String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                                                if (fallbackUrl != null) {
                                                    // The fallback page loads inside the WebView.
                                                    // pendingUrl still holds the intent: link, so
                                                    // dismissWebView retries it when the timer fires.
                                                    view.loadUrl(fallbackUrl);
                                                } else // invite user to install the app form market
                                                {
                                                    Intent marketIntent = new Intent(Intent.ACTION_VIEW)
                                                            .setData(Uri.parse("market://details?id=" + intent.getPackage()));
                                                    if (marketIntent.resolveActivity(currentActivity.getPackageManager()) != null) {
                                                        currentActivity.startActivity(marketIntent);
                                                        pendingUrl = "";
                                                    }
                                                }
                                            }
                                            return true;
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            openUrl(currentActivity, url);
                                            return true;
                                        }
                                    } else if (url.startsWith("market://")) {
                                        try {
                                            String id = url.substring(20);
                                            if (id.contains("&")) {
                                                id = id.substring(0, id.indexOf("&"));
                                            }

                                            Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + id));
                                            if (intent.resolveActivity(currentActivity.getPackageManager()) != null) {
                                                currentActivity.startActivity(intent);
                                                return true;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    // Other schemes, and market links whose listing did not
                                    // resolve, are saved for dismissWebView to try once the dialog
                                    // closes.
                                    pendingUrl = url;
                                    return true;

                                } catch (Exception e) {
                                    // If anything above throws, the link is handed straight to
                                    // openUrl so the tap is not lost.
                                    openUrl(currentActivity, url);
                                    e.printStackTrace();
                                    return true;
                                }
                            }
                        });
                        webView.loadUrl(url);
                        // Cancels the timer of any earlier offerwall so it cannot fire
                        // dismissWebView against this new session.
                        if (handler != null) {
                            handler.removeCallbacksAndMessages(null);
                        }
                        // new Handler() binds to the looper of the calling thread, the UI thread
                        // for a tap, so dismissWebView runs on the UI thread.
                        handler = new Handler();
                        final int delay = 8000; // 8000 milliseconds == 8 seconds
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                dismissWebView();
                            }
                        }, delay);
                    } else {
                        Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    showLoginDialog(activity);
                }
                break;

            case "17": //Open Task list
                intent = new Intent(activity, C_TaskListActivity.class);
                activity.startActivity(intent);
                break;

            case "18": //Show ad Dialog
                showAdDialog(activity, aDUrl);
                break;

            case "27": //Open Giveaway
                intent = new Intent(activity, C_GiveawayActivity.class);
                activity.startActivity(intent);
                break;

            case "53": //Open Daily Login
                intent = new Intent(activity, C_DailyLoginActivity.class);
                activity.startActivity(intent);
                break;

            case "56": //Open Scan and Pay
                try {
                    if (C_Prefs.getInstance().getBoolean("isShowScanAndPayInfo")) {
                        // With the info flag set, the camera permission is needed before scanning.
                        // The calling activity receives the result under C_ScanActivity.requestCode.
                        if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            intent = new Intent(activity, C_ScanActivity.class);
                            activity.startActivity(intent);
                        } else {
                            activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, C_ScanActivity.requestCode);
                        }
                    } else {
                        // Without the info flag the scan-and-pay screen opens directly, with no
                        // camera permission check here.
                        intent = new Intent(activity, C_ScanAndPayActivity.class);
                        activity.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case "58": //Open Custom Tab
                try {
                    // Opens url in a Custom Tab. Uri.parse throws for a null url; the catch
                    // swallows it and nothing opens.
                    Uri uri_link = Uri.parse(url);
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.launchUrl(activity, uri_link);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case "60": //Open Playtime offerwall
                try {
                    Gson gson = new Gson();
                    C_MainResponsModel data = gson.fromJson(C_Prefs.getInstance().getString(C_Constant.DATA_TYPES.HOME_DATA), C_MainResponsModel.class);
                    // Playtime opens only when the cached home model has IsShowPlaytimeSDK exactly
                    // "1"; matches with "1" accepts no other text.
                    boolean isShowInAppPlaytime = !isNullOrEmpty(data.getIsShowPlaytimeSDK()) &&
                            data.getIsShowPlaytimeSDK().matches("1");

                    if (isShowInAppPlaytime) {
                        C_AppController application = (C_AppController) activity.getApplication();
                        // When the SDK is not ready it is destroyed and initialised again by the
                        // application class, and the user gets a toast; the offerwall itself only
                        // opens on a later tap.
                        if (PlaytimeAds.getInstance().isInitialized()) {
                            PlaytimeAds.getInstance().open(activity);
                        } else {
                            PlaytimeAds.getInstance().destroy();
                            application.initializePlaytimeAdsSDK();
                            Toast.makeText(application, "PlaytimeAds is not initialized",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Flies 12 small confetti views from inside parentLayout to the centre of anchorLayout. Each
     * view first moves along a line out to a point on an arc below the start, then along a
     * quadratic curve to the target, and is removed from parentLayout when its animation ends.
     */
    public static void playConfetti(AppCompatActivity activity, RelativeLayout parentLayout, RelativeLayout anchorLayout) {
        Random random = new Random();
        AnimatorSet animatorSet = new AnimatorSet();
        ArrayList<Integer> durations = new ArrayList<>();
        int LAYOUT_COUNT = 12;

        for (int i = 0; i < LAYOUT_COUNT; i++) {
            // Builds 12 durations: 500, 550, ... up to 1050 ms. Each view below takes one at
            // random and removes it, so no two views share a duration and the pieces arrive one
            // after another.
            durations.add(500 + i * 50);
        }

        // 20 dp in pixels using the system display density. For example, a density of 2.75 gives
        // Math.round(55.0) = 55 px.
        int layoutSize = Math.round(20 * Resources.getSystem().getDisplayMetrics().density);
        float offsetX = 0;
        float offsetY = 0;
        // The anchor's X and Y are relative to its own parent, so that parent's position is added
        // to express the target in the coordinates used below.
        if (anchorLayout.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) anchorLayout.getParent();
            offsetX = parent.getX();
            offsetY = parent.getY();
        }

        // Determine the ending point relative to the win layout
        int endX = (int) (anchorLayout.getX() + (anchorLayout.getWidth() - layoutSize) * 0.5F + offsetX);
        // endX and endY centre a layoutSize square on the anchor. For example, an anchor at x 100
        // with width 200 and a 60 px square gives 100 + 70 = 170 before the parent offset.
        int endY = (int) (anchorLayout.getY() + (anchorLayout.getHeight() - layoutSize) * 0.5F + offsetY);

        Point endPoint = new Point(endX, endY);

        for (int i = 0; i < LAYOUT_COUNT; i++) {
            View animatedLayout = new View(activity);
            parentLayout.addView(animatedLayout, new ViewGroup.LayoutParams(layoutSize, layoutSize));
            animatedLayout.setBackgroundResource(R.drawable.parati_1);

            if (i == 10) {
                animatedLayout.setTag(5);
            } else {
                animatedLayout.setTag(0);
            }

            // Emit from the center of parentLayout
            float startX = parentLayout.getWidth() * 0.5F + parentLayout.getX();
            // The start sits at half of parentLayout's width and 40 percent of its height, plus
            // parentLayout's own position.
            float startY = parentLayout.getHeight() * 0.4f + parentLayout.getY();

            // Angles run from 180 to 345 degrees in 15 degree steps, for i from 0 to 11. Because y
            // is subtracted below, these points fall on the half of the circle below the start
            // point on screen.
            double angle = Math.toRadians(180 + i * 15);
            // The radius is the smaller side of parentLayout times 0.20 to 0.29, from the random
            // step. For example, width 1000, height 2000 and a draw of 5 give 1000 × 0.25 = 250.
            Path path = new Path();

            // Adjust the radius for a smaller circle
            float radius = Math.min(parentLayout.getWidth(), parentLayout.getHeight()) * (0.2f + random.nextInt(10) * 0.01f);

            // Calculate the coordinates based on the circle's radius and angle
            float x = (float) (radius * Math.cos(angle)) + startX - layoutSize * 0.5f;
            // Worked example: start (500, 800), radius 250, 60 px square. At i = 0 (180 degrees)
            // the point is (220, 770); at i = 6 (270 degrees) it is (470, 1020), straight below.
            float y = startY - (float) (radius * Math.sin(angle)) - layoutSize * 0.5f;

            // Build and run the path
            path.moveTo(startX, startY);
            path.lineTo(x, y);

            // The curve's control point is pushed outward: a point left of the start has its x
            // halved (220 becomes 110), a point right of it has its x grown by half. Its y is
            // always scaled by 1.5, so the curves swing wide and low before reaching the anchor.
            if (x <= startX) {
                x = x * 0.5f;
            } else
                x = 1.5f * x;

            // The quadratic curve continues from the arc point to the anchor centre, so each piece
            // traces a line followed by a curve.
            path.quadTo(x, y * 1.5F, endPoint.x, endPoint.y);

            // This ObjectAnimator form drives the X and Y properties together along the path, and
            // the AccelerateInterpolator speeds each piece up toward the anchor.
            ObjectAnimator animator = ObjectAnimator.ofFloat(animatedLayout, View.X, View.Y, path);
            animator.setInterpolator(new AccelerateInterpolator());
            // durations starts with 12 entries and loses one per pass over the 12 views, so each
            // pick comes from the durations still left.
            int index = durations.size() > 0 ? random.nextInt(durations.size()) : 0;
            animator.setDuration(durations.get(index));
            durations.remove(index);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Each view removes itself from parentLayout when its own animation ends, so
                    // repeated calls do not pile up views.
                    parentLayout.removeView(animatedLayout);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            animatorSet.playTogether(animator);
        }
        // playTogether is called once per animator, so all twelve start at this call; they differ
        // only in path and duration.
        animatorSet.start();
    }

    public static void animateCounter(TextView counterText, String targetCount) {
        // targetCount must be a whole number in int range; anything else throws
        // NumberFormatException to the caller. The text counts up from 0 to the target over 1.5
        // seconds, for example "250" runs from 0 up to 250.
        int targetValue = Integer.parseInt(targetCount);
        ValueAnimator animator = ValueAnimator.ofInt(0, targetValue);
        animator.setDuration(1500); // Set the duration of the animation in milliseconds

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                counterText.setText(String.valueOf(animatedValue));
            }
        });

        animator.start();
    }

    public static String divideAndFormat(String dividend, String divisor) {
        try {
            // Double division, so a zero divisor gives "Infinity", or "NaN" for 0/0, not an
            // exception; only unparsable text reaches the catch and gives "". For example, "150"
            // and "100" give "1.5".
            String result = String.valueOf((Double.parseDouble(dividend) * 1.0) / (Double.parseDouble(divisor)));
            if (result.endsWith(".00")) {
                result = result.replace(".00", "");
            }

            // Double.toString prints whole results with ".0", so "200" divided by "100" prints
            // "2.0" and becomes "2".
            if (result.endsWith(".0")) {
                result = result.replace(".0", "");
            }

            return result;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Points with thousands separators, for example "12345" gives "12,345". Text that is not a
     * number is returned unchanged.
     */
    public static String formatNumber(String number) {
        try {
            // Up to two decimals are kept and rounded, for example "1234.567" gives "1,234.57",
            // and "1000.0" gives "1,000". The grouping and decimal marks follow the default
            // locale.
            return new DecimalFormat("#,##0.##").format(Double.parseDouble(number));
        } catch (Exception e) {
            return number;
        }
    }

    /**
     * Converts the cached point balance into whole rupees by dividing by the server's
     * points-per-rupee value and flooring. For example, 1250 points at a rate of 100 gives
     * floor(12.5) = 12, shown as "₹ 12". With no task balance or no points the result is the bare
     * string "0" without the symbol.
     */
    public static String getRupeeBalance() {
        String rateStr = "";
        String rupeeBalance = "0";
        Gson gson = new Gson();
        C_MainResponsModel mainResponsModel = gson.fromJson(C_Prefs.getInstance().getString(DATA_TYPES.HOME_DATA),
                C_MainResponsModel.class);

        rateStr = mainResponsModel.getPointValue();
        C_MainResponsModel responsModel = gson.fromJson(C_Prefs.getInstance().getString(DATA_TYPES.HOME_DATA),
                C_MainResponsModel.class);

        if (responsModel.getTaskBalance() != null) {
            if (responsModel.getTaskBalance().getPoints() != null) {
                // rateStr must be an integer string; text such as "100.5" throws
                // NumberFormatException, which nothing here catches.
                double rupees = Math.floor(Float.parseFloat(responsModel.getTaskBalance().getPoints()) / Integer.parseInt(rateStr));
                int rs = (int) rupees;
                if (String.valueOf(rupees) != null) {
                    rupeeBalance = "\u20B9 " + rs;
                } else {
                    rupeeBalance = "\u20B9 " + rs;
                }
            }
        } else {
            rupeeBalance = "0";
        }
        return rupeeBalance;
    }

    /**
     * Reports only whether the active network is connected, not whether a server is reachable over
     * it.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, for example in
        // airplane mode, and that case gives false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static String getAndroidId(Context context) {
        String id = "";
        try {
            Uri URI = Uri.parse("content://com.google.android.gsf.gservices");
            String ID_KEY = "android_id";
            String[] params = {ID_KEY};
            // Queries the provider with "android_id" as the selection argument and reads column 1
            // of the first row. A missing cursor, an empty result or fewer than two columns all
            // give an empty string.
            Cursor c = context.getContentResolver().query(URI, null, null, params, null);

            if (c == null) {
                return "";
            } else if (!c.moveToFirst() || c.getColumnCount() < 2) {
                // The cursor is closed on every exit path below before returning.
                if (!c.isClosed()) {
                    c.close();
                }
                return "";
            }

            try {
                // The value is read as a decimal long and returned as lowercase hex. For example,
                // "255" becomes "ff". A value that is not a number gives an empty string.
                id = Long.toHexString(Long.parseLong(c.getString(1)));
                if (!c.isClosed()) {
                    c.close();
                }
                return id;
            } catch (NumberFormatException e) {
                if (!c.isClosed()) {
                    c.close();
                }
                return "";
            }

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Reads the "_data" column of the first matching row, the file path stored by the provider. It
     * returns null when the query finds no row, and the cursor is closed in finally even when the
     * read throws.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = "_data";
        String[] projection = {column};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Turns a picker URI into a file path. External-storage documents on the primary volume map to
     * the storage root. Download documents are copied to the cache or looked up by numeric ID.
     * Media documents are looked up in the image, video or audio table. Plain content URIs use
     * "_data" and file URIs give their path. Other cases return null.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                // A document ID such as "primary:DCIM/a.jpg" gives the external storage directory
                // plus "/DCIM/a.jpg". IDs on other volumes fall through to null at the end.
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else {
                if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                    String documentId = DocumentsContract.getDocumentId(uri);
                    // "msf:" and "raw:" IDs cannot be looked up by a numeric ID, so the content is
                    // copied into the cache and that copy's path is returned.
                    if (documentId != null && (documentId.startsWith("msf:") || documentId.startsWith("raw:"))) {
                        // copy the document into the cache directory and return the copy's path
                        File cacheDir = context.getCacheDir();
                        String mimeType = context.getContentResolver().getType(uri);
                        Objects.requireNonNull(mimeType);
                        // The file name takes the MIME subtype, for example "image/png" becomes
                        // "temp.png". Each call overwrites the last temp file of the same type,
                        // and a null MIME type fails at requireNonNull.
                        String fileName = "temp." + mimeType.split("/")[1];
                        File file = new File(cacheDir, fileName);
                        try (InputStream inputStream = context.getContentResolver().openInputStream(uri);
                             OutputStream outputStream = new FileOutputStream(file)) {
                            byte[] buffer = new byte[4096];
                            int read;
                            while ((read = inputStream.read(buffer)) != -1) {
                                outputStream.write(buffer, 0, read);
                            }
                            outputStream.flush();
                            return file.getAbsolutePath();
                        } catch (IOException e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                    return getDataColumn(context,
                            ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                                    Long.valueOf(documentId)), null, null);
                }
                if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                    // The ID has the form "type:rowId", for example "image:42", which picks the
                    // images table and selects _id = 42. Types other than image, video or audio
                    // return null.
                    String[] split = DocumentsContract.getDocumentId(uri).split(":");
                    String type = split[0];
                    Uri contentUri = null;
                    if ("image".equals(type)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(type)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(type)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    if (contentUri == null) {
                        return null;
                    }
                    return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
                }
            }
        } else {
            // Outside the document provider, content URIs go straight to the "_data" lookup, and
            // file URIs already carry the path.
            if ("content".equalsIgnoreCase(uri.getScheme())) {
                return getDataColumn(context, uri, null, null);
            }
            if ("file".equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
        }
        return null;
    }

    /**
     * nextInt(999999) returns 0 to 999998, so adding 1 gives a value from 1 to 999999, never 0.
     */
    public static int getRandomNumber() {
        return new Random().nextInt(999999) + 1;
    }

    /**
     * Fills a top banner from a C_TopAdsModel. An image URL ending in ".json" plays as a looping
     * Lottie animation, and any other image URL loads with Glide. Tapping either runs
     * handleDeepLink with the ad's screen number, title and URL. An empty image, a failed load or
     * any exception hides the whole layout.
     */
    public static void showTopAd(Activity activity, LinearLayout layout, C_TopAdsModel topAd) {
        try {
            if (!isNullOrEmpty(topAd.getImage())) {
                layout.setVisibility(View.VISIBLE);
                ProgressBar progressBar = layout.findViewById(R.id.progressBar);
                // Unlike showAdDialog this test uses endsWith, so a ".json" elsewhere in the URL
                // loads as an image.
                if (topAd.getImage().endsWith(".json")) {
                    LottieAnimationView topAdLottie = layout.findViewById(R.id.topAdLottie);
                    topAdLottie.setVisibility(View.VISIBLE);
                    topAdLottie.setAnimationFromUrl(topAd.getImage());
                    topAdLottie.setRepeatCount(LottieDrawable.INFINITE);
                    topAdLottie.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The ad's screen number is used as the action code, so the server
                            // chooses the destination, for example "3" opens the ad URL in the web
                            // view screen.
                            handleDeepLink(activity, topAd.getScreenNo(), topAd.getTitle(), topAd.getUrl(),
                                    null, null, null);
                        }
                    });
                    progressBar.setVisibility(View.GONE);
                } else {
                    ImageView topAdImage = layout.findViewById(R.id.topAdImage);
                    topAdImage.setVisibility(View.VISIBLE);
                    topAdImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            handleDeepLink(activity, topAd.getScreenNo(), topAd.getTitle(), topAd.getUrl(),
                                    null, null, null);
                        }
                    });
                    Glide.with(activity)
                            .load(topAd.getImage())
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                            .addListener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // A failed image load hides the whole banner, not just the
                                    // spinner, so no empty frame is left on screen.
                                    layout.setVisibility(View.GONE);
                                    progressBar.setVisibility(View.GONE);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable>
                                        target, DataSource dataSource, boolean isFirstResource) {
                                    progressBar.setVisibility(View.GONE);
                                    return false;
                                }
                            }).into(topAdImage);
                }
            } else {
                layout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a null topAd, also hides the banner, leaving the screen without
            // an empty ad slot.
            layout.setVisibility(View.GONE);
        }
    }

}
