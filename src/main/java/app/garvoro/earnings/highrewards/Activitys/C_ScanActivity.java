/*
 * Turns a camera snapshot of a UPI QR code into a payee for C_ScanAndPayActivity. onCreate opens
 * the camera at once, and the thumbnail comes back through onPictureTaken. There the code is
 * decoded and its fields are kept in the string fields. C_ValidateUpiAsync checks the UPI id, and
 * showValidateUpiResponse either passes those fields on as extras or shows the server's message.
 */
package app.garvoro.earnings.highrewards.Activitys;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import app.garvoro.earnings.highrewards.ApiCall.C_ValidateUpiAsync;
import app.garvoro.earnings.highrewards.Models.C_GiveawayModel;
import app.garvoro.earnings.highrewards.R;
import app.garvoro.earnings.highrewards.Utils.C_Constant;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.Map;

/**
 * Reads a UPI QR code from the camera's picture, checks its UPI id with the server and hands the
 * payee on to C_ScanAndPayActivity.
 */
public class C_ScanActivity extends AppCompatActivity {

    /**
     * The camera permission's request code, as the callers ask for it.
     */
    public static int requestCode = 111;

    public ImageView backButton;
    public TextView scanButton;
    /**
     * Empty strings stand in for fields the QR code lacks, so the extras are never null.
     */
    public String qrData = "", upiId = "", payeeName = "", amount = "";

    /**
     * The launcher is registered as a field initializer so it exists before the activity starts,
     * as the result API requires. TakePicturePreview returns only a small bitmap, not a saved
     * file.
     */
    public final ActivityResultLauncher<Void> takePicture = registerForActivityResult(
            new ActivityResultContracts.TakePicturePreview(), this::onPictureTaken);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        C_Constant.setStatusBarStyle(this);
        setContentView(R.layout.c_activity_scan);

        backButton = findViewById(R.id.backButton);
        scanButton = findViewById(R.id.scanButton);

        backButton.setOnClickListener(v -> onBackPressed());
        scanButton.setOnClickListener(v -> openCamera());

        openCamera();
    }

    /**
     * Also bound to the scan button, so a failed or cancelled shot can be retried.
     */
    public final void openCamera() {
        try {
            takePicture.launch(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onPictureTaken(Bitmap bitmap) {
        // A cancelled camera gives no picture.
        if (bitmap == null) {
            return;
        }
        String text = decodeQrCode(bitmap);
        Uri uri = text == null ? null : Uri.parse(text.trim());
        if (uri == null || !"upi".equalsIgnoreCase(uri.getScheme()) || C_Constant.isNullOrEmpty(uri.getQueryParameter("pa"))) {
            showMessage("Invalid QR code", "Please scan a UPI QR code.");
            return;
        }
        // The trimmed full text is kept so the payment request can send the code as it was read.
        qrData = text.trim();
        upiId = uri.getQueryParameter("pa");
        payeeName = uri.getQueryParameter("pn") == null ? "" : uri.getQueryParameter("pn");
        amount = uri.getQueryParameter("am") == null ? "" : uri.getQueryParameter("am");
        // Nothing else happens until the server replies through showValidateUpiResponse.
        new C_ValidateUpiAsync(this, upiId);
    }

    /**
     * The QR code's text, or null when the picture holds none.
     */
    public static String decodeQrCode(Bitmap bitmap) {
        try {
            // The ARGB pixels are copied row by row, with a stride equal to the width, into the
            // luminance source that ZXing binarizes.
            int width = bitmap.getWidth(), height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            // TRY_HARDER spends more time looking for a code, which helps with the small preview
            // bitmap.
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final void showValidateUpiResponse(C_GiveawayModel model) {
        if ("1".equals(model.getStatus())) {
            startActivity(new Intent(this, C_ScanAndPayActivity.class)
                    .putExtra("qrData", qrData)
                    .putExtra("upiId", upiId)
                    .putExtra("payeeName", payeeName)
                    .putExtra("amount", amount));
            // The scanner closes so that back from the payment screen does not return to it.
            finish();
        } else {
            showMessage(getString(R.string.msg_app_name), model.getMessage());
        }
    }

    public final void showMessage(String title, String message) {
        try {
            // A full-screen light theme with a transparent background lets the alert layout draw
            // its own card.
            Dialog dialog = new Dialog(this, android.R.style.Theme_Light);
            dialog.getWindow().setBackgroundDrawableResource(R.color.colorTransparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            dialog.setContentView(R.layout.layout_alert_dialog);
            dialog.setCancelable(false);
            ((TextView) dialog.findViewById(R.id.titleTv)).setText(title);
            ((TextView) dialog.findViewById(R.id.messageTv)).setText(message);
            dialog.findViewById(R.id.okBtn).setOnClickListener(new DialogDismissListener(dialog, 0));
            // The dialog is not shown if the activity is already closing, since that could fail.
            if (!isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
