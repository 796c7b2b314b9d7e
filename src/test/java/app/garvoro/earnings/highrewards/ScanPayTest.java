/*
 * Drives the scan-and-pay flow through Robolectric. scan signs in, opens the scanner from the home
 * screen (through the intro when it has not been seen), grants the camera permission by hand and
 * answers the camera request with a generated QR bitmap. pay continues on the payment screen the
 * scanner opens, enters an amount and waits for the payment's status dialog. The tests chain scan
 * and then pay, and check the dialog, the points left, the refusal of a malformed payee and the
 * receipt screen with its share. The steps share the C_Prefs singleton (intro flag, balance) and
 * ShadowDialog's latest dialog.
 */
package app.garvoro.earnings.highrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.garvoro.earnings.highrewards.Activitys.C_MainActivity;
import app.garvoro.earnings.highrewards.Activitys.C_PointHistoryActivity;
import app.garvoro.earnings.highrewards.Activitys.C_ScanActivity;
import app.garvoro.earnings.highrewards.Activitys.C_ScanAndPayActivity;
import app.garvoro.earnings.highrewards.Activitys.C_ScanAndPayDetailActivity;
import app.garvoro.earnings.highrewards.Utils.C_Constant;
import app.garvoro.earnings.highrewards.Utils.C_Prefs;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.time.Duration;

public class ScanPayTest extends AppTestBase {

    /** The camera's picture of a QR code holding the text. */
    static Bitmap qrPicture(String text) throws Exception {
        // The matrix is asked for at the bitmap's own 240 by 240 size, so each matrix cell maps to
        // one pixel with no scaling. The bitmap is what a camera capture returns in the result's
        // "data" extra.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    /**
     * From the home screen's scan icon (through the intro unless it was seen) and the camera
     * permission to the scanner, which takes the picture.
     */
    C_ScanActivity scan(String qrText, boolean introSeen) throws Exception {
        C_MainActivity main = signIn("sam@example.com", "Sam Roy", "");
        // The flag decides whether the home icon goes through the C_ScanAndPayActivity intro
        // first. The assertion after the permission result shows that the flow leaves it true on
        // either path.
        C_Prefs.getInstance().putBoolean("isShowScanAndPayInfo", introSeen);
        // A device's clock counts from boot; the sandbox's starts near 0.
        ShadowSystemClock.advanceBy(Duration.ofMillis(C_Constant.lastClickTime + 1000));
        main.scanPayIcon.performClick();
        // asker is the activity that asks for the camera: the home screen itself when the intro
        // was seen, otherwise the intro after its scan button is tapped.
        Activity asker = main;
        if (!introSeen) {
            C_ScanAndPayActivity intro = follow(main, C_ScanAndPayActivity.class);
            assertEquals(1, intro.sliderPager.getAdapter().getCount());
            intro.scanButton.performClick();
            asker = intro;
        }
        assertEquals(Manifest.permission.CAMERA, shadowOf(asker).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(asker.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric records a permission request but never answers it, so the permission is
        // granted on the shadow application and the result is then delivered by hand with request
        // code 111.
        asker.onRequestPermissionsResult(111, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(C_Prefs.getInstance().getBoolean("isShowScanAndPayInfo"));
        C_ScanActivity scanner = follow(asker, C_ScanActivity.class);
        ShadowActivity.IntentForResult camera = shadowOf(scanner).getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
        // receiveResult hands this OK result to the scanner's onActivityResult, with the QR
        // picture as the extra the capture intent returns.
        shadowOf(scanner).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", qrPicture(qrText)));
        return scanner;
    }

    /** Pays the amount to the scanned payee and waits for the payment's status dialog. */
    C_ScanAndPayActivity pay(C_ScanActivity scanner, String amount) throws Exception {
        // The scanner only finishes once the picture is decoded and the payee is accepted (in
        // invalidUpiIdIsRefused it stays open), so this wait covers the decode and the server's
        // reply.
        idleUntil(scanner::isFinishing);
        C_ScanAndPayActivity payment = follow(scanner, C_ScanAndPayActivity.class);
        // The payee line combines the QR's pn value, with %20 decoded to a space, and its pa id.
        assertTrue(texts(payment.payLayout).contains("Corner Shop\nshop@okbank"));
        payment.amountEdit.setText(amount);
        payment.payButton.performClick();
        // The payment is answered by the server off the main thread, so the test idles until a
        // dialog is actually showing.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return payment;
    }

    @Test
    public void scannedQrCodePaysWithPoints() throws Exception {
        // The intro is marked unseen here, so this test also covers the intro path.
        C_ScanAndPayActivity payment = pay(scan("upi://pay?pa=shop@okbank&pn=Corner%20Shop", false), "0.28");
        Dialog dialog = ShadowDialog.getLatestDialog();
        String shown = texts(dialog.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Payment Successful!"));
        assertTrue(shown, shown.contains("paid to shop@okbank"));
        // 0.28 rupees at 100 points a rupee: 28 of the 50 welcome points.
        assertEquals("22", C_Prefs.getInstance().getString("EarnedPoints"));
        // Closing the status dialog should finish the payment screen. The idle runs the work that
        // the click posts before finishing is checked.
        dialog.findViewById(R.id.dialogCancelBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(payment.isFinishing());
    }

    @Test
    public void invalidUpiIdIsRefused() throws Exception {
        // corner-shop has no @bank part, which the server's UPI pattern requires, so the
        // verification answers status 0 with the message checked below.
        C_ScanActivity scanner = scan("upi://pay?pa=corner-shop&pn=Corner%20Shop", true);
        // The wait is for the alert that carries okBtn, not for any dialog that happens to be
        // latest.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.okBtn) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Please enter a valid UPI id"));
        // On a refused payee the scanner stays open so that another code can be scanned.
        assertFalse(scanner.isFinishing());
        dialog.findViewById(R.id.okBtn).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void receiptOfAnUnknownPaymentSharesNothing() throws Exception {
        signIn("sam@example.com", "Sam Roy", "");
        // No category 17 row has id 404, so the server's payment lookup answers "Payment not
        // found".
        C_ScanAndPayDetailActivity receipt = start(C_ScanAndPayDetailActivity.class, new Intent().putExtra("withdrawID", "404"));
        idleUntil(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Payment not found"));
        shadowOf(receipt.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Share is tapped with no payment loaded. The test requires that historyModel is still
        // null afterwards.
        receipt.findViewById(R.id.shareTicketLayout).performClick();
        assertNull(receipt.historyModel);
    }

    @Test
    public void receiptShowsPaymentAndSharesItsImage() throws Exception {
        pay(scan("upi://pay?pa=shop@okbank&pn=Corner%20Shop", true), "0.25");
        // Type 17 is the history category that the server's scanAndPay writes its rows under. Rows
        // are added newest first, so the payment just made is child 0.
        C_PointHistoryActivity history = start(C_PointHistoryActivity.class, new Intent(
                ApplicationProvider.getApplicationContext(), C_PointHistoryActivity.class).putExtra("type", "17"));
        RecyclerView list = history.recyclerView;
        idleUntil(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.txn_dialog_button).performClick();
        C_ScanAndPayDetailActivity receipt = follow(history, C_ScanAndPayDetailActivity.class);
        idleUntil(() -> receipt.historyModel != null);
        String shown = texts(receipt.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Payment Successful!") && shown.contains("\u20b9 0.25") && shown.contains("sam@example.com"));
        shadowOf(receipt.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        receipt.findViewById(R.id.shareTicketLayout).performClick();
        // Gives the share two seconds of main-looper time before the chooser intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent chooser = shadowOf(receipt).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(image);
        // The shared stream points to this cache file, and a non-empty file shows that the receipt
        // image was actually written.
        assertTrue(new File(receipt.getCacheDir(), "shared_images/payment.jpg").length() > 0);
        assertEquals("I paid with my reward points!", share.getStringExtra(Intent.EXTRA_TEXT));
        // amountDisplay holds "₹ 0.25". The replace strips the rupee prefix, leaving the amount
        // that was typed at payment.
        assertEquals("0.25", ((TextView) receipt.findViewById(R.id.amountDisplay)).getText().toString().replace("\u20b9 ", ""));
    }
}
