/*
 * Shows one withdrawal payment, fetched by the id passed in the launching intent, and lets the
 * user copy its transaction id or share a receipt image. onCreate binds the views, parses the
 * cached home data from prefs, shows the balance, wires the clicks and then starts
 * C_PaymentDetailsAsync with the withdrawID. When showPaymentDetails is called, it fills the
 * on-screen fields and stores the model and the share text. shareReceipt copies those on-screen
 * values into a separate capture layout, renders it to a bitmap after a one-second delay and
 * shares the saved image. Storage permission uses request code 111, and both result callbacks call
 * shareReceipt again.
 */
package app.garvoro.earnings.highrewards.Activitys;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.garvoro.earnings.highrewards.ApiCall.C_PaymentDetailsAsync;
import app.garvoro.earnings.highrewards.Models.C_EarnedPointHistoryModel;
import app.garvoro.earnings.highrewards.Models.C_MainResponsModel;
import app.garvoro.earnings.highrewards.Models.C_WalletListItemModel;
import app.garvoro.earnings.highrewards.R;
import app.garvoro.earnings.highrewards.Utils.C_Constant;
import app.garvoro.earnings.highrewards.Utils.C_Prefs;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

public class C_ScanAndPayDetailActivity extends AppCompatActivity {

    public RoundedImageView upiImage, receiptImage;
    public ImageView backButton, statusIcon, poweredByImage;
    public TextView statusMessage, statusText, amountText,
            pointsText, dateText, txnIdText, amountDisplay, emailText, emailDisplay, paymentFromText, paymentFromDisplay,
            mobileDisplay, txnIdDisplay, dateDisplay, balanceText;
    public LinearLayout detailsLayout, captureLayout;
    public RelativeLayout walletLayout;
    /**
     * Stays null until showPaymentDetails runs, and shareReceipt returns early while it is null.
     */
    public C_EarnedPointHistoryModel historyModel;
    public C_MainResponsModel homeData;
    /**
     * paymentStatus is "1" for delivered, "0" for pending and "2" for any other non-null value;
     * only "1" gives the receipt the enabled icon. shareText stays empty until the details arrive.
     */
    public String paymentStatus = "0", shareText = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        C_Constant.setStatusBarStyle(this);
        setContentView(R.layout.activity_scan_and_pay_detail);

        backButton = findViewById(R.id.back_button);
        walletLayout = findViewById(R.id.walletLayout);
        balanceText = findViewById(R.id.balanceText);

        captureLayout = findViewById(R.id.captureLayout);
        receiptImage = findViewById(R.id.receiptImage);
        statusIcon = findViewById(R.id.statusIcon);
        poweredByImage = findViewById(R.id.poweredByImage);
        statusText = findViewById(R.id.statusText);
        amountDisplay = findViewById(R.id.amountDisplay);
        emailDisplay = findViewById(R.id.emailDisplay);
        mobileDisplay = findViewById(R.id.mobileDisplay);
        paymentFromDisplay = findViewById(R.id.paymentFromDisplay);
        txnIdDisplay = findViewById(R.id.txnIdDisplay);
        dateDisplay = findViewById(R.id.dateDisplay);
        detailsLayout = findViewById(R.id.detailsLayout);
        upiImage = findViewById(R.id.upiImage);
        statusMessage = findViewById(R.id.statusMessage);
        emailText = findViewById(R.id.emailText);
        paymentFromText = findViewById(R.id.paymentFromText);
        txnIdText = findViewById(R.id.txnIdText);
        dateText = findViewById(R.id.dateText);
        amountText = findViewById(R.id.amountText);
        pointsText = findViewById(R.id.pointsText);

        Gson gson = new Gson();
        // Later lines call methods on homeData directly (the balance check and the receipt's
        // powered-by image), so these paths expect the "HomeData" entry to parse to an object.
        homeData = gson.fromJson(C_Prefs.getInstance().getString("HomeData"), C_MainResponsModel.class);

        backButton.setOnClickListener(v -> {
            onBackPressed();
        });

        walletLayout.setOnClickListener(v -> {
            if (C_Prefs.getInstance().getBoolean("isLogin")) {
                startActivity(new Intent(this, C_WalletActivity.class));
            } else {
                C_Constant.showLoginDialog(this);
            }
        });

        // A logged-in user whose home data has a task balance sees the points string followed by "
        // + "; in every other case the plain points string is shown.
        if (C_Prefs.getInstance().getBoolean("isLogin")) {
            if (homeData.getTaskBalance() != null)
                balanceText.setText(C_Prefs.getInstance().getEarningPointString() + " + ");
            else {
                balanceText.setText(C_Prefs.getInstance().getEarningPointString());
            }
        } else {
            balanceText.setText(C_Prefs.getInstance().getEarningPointString());
        }
        // This value is passed unchanged to the details request below, so an absent extra reaches
        // it as null.
        String withdrawID = getIntent().getStringExtra("withdrawID");

        txnIdText.setOnClickListener(v -> {
            try {
                // The id text is empty until the details load, so a tap before then copies
                // nothing.
                if (txnIdText.getText().length() > 0) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Copied Text", txnIdText.getText());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(this, "Copied!", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        findViewById(R.id.shareTicketLayout).setOnClickListener(v -> {
            // The request is made only when both the read permission (READ_MEDIA_IMAGES on Android
            // 13 and up, READ_EXTERNAL_STORAGE below) and WRITE_EXTERNAL_STORAGE are denied; if
            // either one is granted, sharing goes ahead directly.
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? android.Manifest.permission.READ_MEDIA_IMAGES : android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{
                        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? android.Manifest.permission.READ_EXTERNAL_STORAGE : android.Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 111);
            } else {
                shareReceipt();
            }
        });

        // Constructing the object starts the fetch; no reference to it is kept.
        new C_PaymentDetailsAsync(this, withdrawID);

    }

    public final void shareReceipt() {
        // Nothing is shared until the payment details have arrived.
        if (historyModel == null) return;
        try {
            // The powered-by logo comes from the cached home data, and the view is hidden when
            // there is no URL.
            if (!C_Constant.isNullOrEmpty(homeData.getPoweredByScanAndImage())) {
                Glide.with(this).load(homeData.getPoweredByScanAndImage()).into(poweredByImage);
            } else {
                poweredByImage.setVisibility(View.GONE);
            }
            poweredByImage.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The receipt reuses whatever drawable upiImage holds at this moment, so it shows the
            // layout's default until the UPI image has loaded.
            receiptImage.setImageDrawable(upiImage.getDrawable());
            receiptImage.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }

        statusIcon.setImageResource(paymentStatus.equals("1") ? R.drawable.test_enable_icon : R.drawable.redinactive);
        emailDisplay.setText(emailText.getText());
        paymentFromDisplay.setText(paymentFromText.getText());
        txnIdDisplay.setText(txnIdText.getText());
        // Unlike the other receipt fields, the mobile number is read from the model and not copied
        // from a visible TextView.
        mobileDisplay.setText(historyModel.getPayment().getMobileNo());
        amountDisplay.setText(amountText.getText());
        dateDisplay.setText(dateText.getText());
        statusText.setText(statusMessage.getText());

        // The progress dialog covers the delay and is dismissed just before the capture.
        C_Constant.showProgressDialog(this);
        try {
            // The one-second delay lets the view updates above draw before captureLayout is
            // rendered onto a white background, saved, and shared with shareText.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                C_Constant.dismissProgressDialog();
                C_Constant.shareImage(this, C_Constant.saveShareImage(this,
                        C_Constant.captureLayout(captureLayout, getColor(R.color.white))), shareText
                );
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which is the read permission, so the outcome of the
        // write permission does not affect whether sharing proceeds.
        if (requestCode == 111) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                shareReceipt();
            } else {
                Toast.makeText(this, "Allow storage permission!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On Android 11 and up, a result with code 111 checks all-files access through
        // isExternalStorageManager; on older versions such a result does nothing.
        if (requestCode == 111) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    shareReceipt();
                } else {
                    Toast.makeText(this, "Allow storage permission!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Stores the model first, so sharing becomes possible even if a later step throws, then fills
     * the visible fields from its payment object.
     */
    public final void showPaymentDetails(C_EarnedPointHistoryModel result) {
        try {
            historyModel = result;

            // Update the UI with the payment details
            detailsLayout.setVisibility(View.VISIBLE);
            // matches tests the whole string, so "1" means successful, "0" means pending and any
            // other non-null value means failed; a null leaves paymentStatus at its previous value
            // ("0" at start) and the message unchanged.
            if (result.getPayment().getIsDeliverd() != null) {
                if (result.getPayment().getIsDeliverd().matches("1")) {
                    paymentStatus = "1";
                    statusMessage.setText("Payment Successful!");
                } else if (result.getPayment().getIsDeliverd().matches("0")) {
                    paymentStatus = "0";
                    statusMessage.setText("Payment is Pending!");
                } else {
                    paymentStatus = "2";
                    statusMessage.setText("Payment Failed");
                }
            }

            shareText = result.getShareText();
            C_WalletListItemModel payment = result.getPayment();
            // Each field is set only when its value is non-null, so a null keeps the layout's
            // text, and shareReceipt later copies that text into the receipt.
            if (result.getPayment().getEmailID() != null)
                emailText.setText(payment.getEmailID());
            if (result.getPayment().getPaymentFrom() != null)
                paymentFromText.setText(payment.getPaymentFrom());
            if (result.getPayment().getTxnID() != null)
                txnIdText.setText(payment.getTxnID());
            if (result.getPayment().getEntryDate() != null)
                dateText.setText(C_Constant.formatDate(result.getPayment().getEntryDate()));
            if (result.getPayment().getPoints() != null)
                pointsText.setText(payment.getPoints());
            if (result.getPayment().getAmount() != null)
                amountText.setText("\u20b9 " + payment.getAmount());

            try {
                // When no UPI image URL is given, upiImage keeps its current drawable, and
                // shareReceipt copies that drawable into the receipt.
                if (!C_Constant.isNullOrEmpty(result.getUpiImage())) {
                    Glide.with(this)
                            .load(result.getUpiImage())
                            .into(upiImage);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
