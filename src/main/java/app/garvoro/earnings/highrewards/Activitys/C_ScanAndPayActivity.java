/*
 * Serves as both the scan-and-pay intro and the payment form, chosen in onCreate by whether a
 * qrData extra is present. The intro shows the slider from the cached "HomeData" and leads to
 * C_ScanActivity once camera permission is granted. That scanner reopens this screen with the
 * payee extras. The payment form converts rupees to points and sends C_ScanAndPayAsync. A
 * successful request is followed by C_CheckScanAndPayStatusAsync, and every reply refreshes the
 * stored balance before the outcome dialog appears.
 */
package app.garvoro.earnings.highrewards.Activitys;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.garvoro.earnings.highrewards.Adapter.C_ScannerSliderAdapter;
import app.garvoro.earnings.highrewards.ApiCall.C_CheckScanAndPayStatusAsync;
import app.garvoro.earnings.highrewards.ApiCall.C_ScanAndPayAsync;
import app.garvoro.earnings.highrewards.Models.C_FinalWithdrawPointsResponseModel;
import app.garvoro.earnings.highrewards.Models.C_HomeSliderModel;
import app.garvoro.earnings.highrewards.Models.C_MainResponsModel;
import app.garvoro.earnings.highrewards.R;
import app.garvoro.earnings.highrewards.Utils.C_Constant;
import app.garvoro.earnings.highrewards.Utils.C_Prefs;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Without a scanned payee: the scan-and-pay intro, whose button goes on to the scanner. With one
 * (extras qrData, upiId, payeeName, amount from C_ScanActivity): the amount entry and the payment.
 */
public class C_ScanAndPayActivity extends AppCompatActivity {

    /**
     * The camera permission's request code, as the callers ask for it.
     */
    public static int requestCode = 111;

    public ImageView backButton;
    public TextView balanceText, scanButton, payeeText, upiText, rateText, payButton;
    public LinearLayout introLayout, payLayout;
    public ViewPager sliderPager;
    public EditText amountEdit;
    /**
     * Read once from preferences in onCreate; null when no home data was ever stored. It supplies
     * both the intro slider and the point value used for conversion.
     */
    public C_MainResponsModel homeData;
    public String qrData, upiId, payeeName;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        C_Constant.setStatusBarStyle(this);
        setContentView(R.layout.c_activity_scan_and_pay);

        backButton = findViewById(R.id.backButton);
        balanceText = findViewById(R.id.balanceText);
        introLayout = findViewById(R.id.introLayout);
        sliderPager = findViewById(R.id.sliderPager);
        scanButton = findViewById(R.id.scanButton);
        payLayout = findViewById(R.id.payLayout);
        payeeText = findViewById(R.id.payeeText);
        upiText = findViewById(R.id.upiText);
        rateText = findViewById(R.id.rateText);
        amountEdit = findViewById(R.id.amountEdit);
        payButton = findViewById(R.id.payButton);

        homeData = C_Constant.getPrefrenceObjectClass("HomeData", C_MainResponsModel.class);
        // Starts from the stored balance; updateBalance overwrites it after each server reply.
        balanceText.setText(C_Prefs.getInstance().getEarningPointString());
        backButton.setOnClickListener(v -> onBackPressed());

        qrData = getIntent().getStringExtra("qrData");
        if (C_Constant.isNullOrEmpty(qrData)) {
            showIntro();
        } else {
            showPayment();
        }
    }

    public final void showIntro() {
        introLayout.setVisibility(View.VISIBLE);
        payLayout.setVisibility(View.GONE);

        List<C_HomeSliderModel> slider = homeData == null ? null : homeData.getScanAndPaySlider();
        // With no home data or an empty slider the pager is hidden.
        if (slider != null && slider.size() > 0) {
            C_ScannerSliderAdapter sliderAdapter = new C_ScannerSliderAdapter(this, slider);
            // A tapped slide is routed through the shared deep-link handler using that slide's
            // screen code, title, url, id and image.
            sliderAdapter.itemClick = position -> C_Constant.handleDeepLink(this,
                    slider.get(position).getScreenNo(), slider.get(position).getTitle(),
                    slider.get(position).getUrl(), slider.get(position).getId(),
                    null, slider.get(position).getImage());
            sliderPager.setAdapter(sliderAdapter);
        } else {
            sliderPager.setVisibility(View.GONE);
        }

        scanButton.setOnClickListener(v -> {
            // Once the intro was seen, screen code 56 goes straight to the scanner.
            C_Prefs.getInstance().putBoolean("isShowScanAndPayInfo", true);
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                openScanner();
            } else {
                // The answer arrives in onRequestPermissionsResult under this same code, which is
                // matched there.
                requestPermissions(new String[]{Manifest.permission.CAMERA}, requestCode);
            }
        });
    }

    public final void openScanner() {
        startActivity(new Intent(this, C_ScanActivity.class));
        // This screen closes because the scanner reopens it in payment mode with the payee extras.
        finish();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == C_ScanAndPayActivity.requestCode) {
            // An empty grantResults, which happens when the request is interrupted, counts as a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openScanner();
            } else {
                Toast.makeText(this, "Allow camera permission!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public final void showPayment() {
        introLayout.setVisibility(View.GONE);
        payLayout.setVisibility(View.VISIBLE);

        upiId = getIntent().getStringExtra("upiId");
        payeeName = getIntent().getStringExtra("payeeName");
        // Without a payee name the UPI id is used as the display name, and that text is what gets
        // sent as the payee.
        payeeText.setText(C_Constant.isNullOrEmpty(payeeName) ? upiId : payeeName);
        upiText.setText(upiId);
        // Prefills the amount from the QR code's am value, or leaves the field empty when the code
        // had none.
        amountEdit.setText(getIntent().getStringExtra("amount"));
        // Without home data the rate line keeps its layout text.
        if (homeData != null) {
            rateText.setText("\u20b9 1 = " + homeData.getPointValue() + " points");
        }

        payButton.setOnClickListener(v -> {
            String amount = amountEdit.getText().toString().trim();
            try {
                double value = Double.parseDouble(amount);
                // Zero and negative amounts are routed into the same error toast as unparseable
                // input.
                if (value <= 0) {
                    throw new NumberFormatException(amount);
                }
                // The points paid are the amount at the home data's point value (points per rupee).
                String points = new BigDecimal(amount).multiply(new BigDecimal(homeData.getPointValue())).setScale(0, RoundingMode.CEILING).toPlainString();
                new C_ScanAndPayAsync(this, payeeText.getText().toString(), amount, points, "0", amount, qrData);
            } catch (Exception e) {
                Toast.makeText(this, "Please enter a valid amount", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The balance is refreshed first, whatever the status, because the server may already have
     * deducted points.
     */
    public final void onScanAndPayResponse(C_FinalWithdrawPointsResponseModel model) {
        updateBalance(model);
        if ("1".equals(model.getStatus())) {
            // The payment's EPid is used to ask for its delivery state, which arrives in
            // showPaymentStatus.
            new C_CheckScanAndPayStatusAsync(this, model.getEPid());
        } else {
            showStatusDialog(2, model.getMessage());
        }
    }

    public final void showPaymentStatus(C_FinalWithdrawPointsResponseModel model) {
        updateBalance(model);
        if (!"1".equals(model.getStatus())) {
            showStatusDialog(2, model.getMessage());
        } else if ("1".equals(model.getIsDeliverd())) {
            showStatusDialog(1, "\u20b9 " + model.getAmount() + " paid to " + upiText.getText() + "\nTransaction ID: " + model.getTxnID());
        } else if ("0".equals(model.getIsDeliverd())) {
            showStatusDialog(3, "\u20b9 " + model.getAmount() + " to " + upiText.getText() + " will be paid soon.\nTransaction ID: " + model.getTxnID());
        } else {
            showStatusDialog(2, model.getMessage());
        }
    }

    public final void updateBalance(C_FinalWithdrawPointsResponseModel model) {
        // An empty earningPoint leaves both the stored and the shown balance unchanged.
        if (!C_Constant.isNullOrEmpty(model.getEarningPoint())) {
            C_Prefs.getInstance().putString("EarnedPoints", model.getEarningPoint());
            balanceText.setText(model.getEarningPoint());
        }
    }

    /**
     * result 1 success, 2 failure, 3 pending. A payment that went through closes this screen with
     * its dialog.
     */
    public final void showStatusDialog(int result, String message) {
        try {
            Dialog dialog = new Dialog(this, android.R.style.Theme_Light);
            dialog.getWindow().setBackgroundDrawableResource(R.color.colorTransparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            dialog.setContentView(R.layout.layout_message_dialog);
            dialog.setCancelable(false);
            dialog.findViewById(R.id.bottomLayout).setVisibility(View.GONE);
            ImageView iImg = dialog.findViewById(R.id.iImg);
            TextView titleTv = dialog.findViewById(R.id.titleTv);
            if (result == 1) {
                iImg.setImageResource(R.drawable.ic_success);
                titleTv.setText("Payment Successful!");
            } else if (result == 3) {
                iImg.setImageResource(R.drawable.ic_pending);
                titleTv.setText("Payment is Pending!");
            } else {
                iImg.setImageResource(R.drawable.ic_cancel);
                titleTv.setText("Payment Failed");
            }
            ((TextView) dialog.findViewById(R.id.messageTv)).setText(message);
            TextView okBtn = dialog.findViewById(R.id.dialogCancelBtn);
            okBtn.setText("OK");
            okBtn.setOnClickListener(new DialogDismissListener(dialog, result));
            TextView earnMoreBtn = dialog.findViewById(R.id.dialogConfirmBtn);
            earnMoreBtn.setText("Earn More");
            earnMoreBtn.setOnClickListener(new DismissAndOpenTasksListener(this, this, dialog));
            // Success and pending close the screen when the dialog goes away, while a failure
            // keeps the form open so the payment can be retried.
            if (result != 2) {
                dialog.setOnDismissListener(d -> finish());
            }
            if (!isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
