/*
 * Downloads an image and shares it as an AsyncTask, with each step on its own thread. onPreExecute
 * shows a non-cancelable progress dialog on the UI thread, doInBackground streams the URL into
 * imageFile, and onPostExecute dismisses the dialog and then alerts or shares. The background
 * result carries the outcome: null means success and a returned exception means failure. The file
 * is shared through FileProvider with the authority package name plus ".provider", so the manifest
 * must declare that authority with a path that covers imageFile.
 */
package app.garvoro.earnings.highrewards.ApiCall;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.garvoro.earnings.highrewards.R;
import app.garvoro.earnings.highrewards.Utils.C_Constant;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads imageUrl into imageFile in the background, then shares the file together with
 * shareText; a failed download shows the failure alert instead.
 */
public class C_DownloadShareImageAsync extends AsyncTask {
    public final Activity activity;
    public final String imageUrl;
    public final String shareTarget;
    /**
     * Assigned in onPreExecute, which runs before doInBackground, so it is set by the time
     * onPostExecute dismisses it.
     */
    public Dialog dialog;
    /**
     * FileOutputStream truncates this file on each run, so an earlier download is replaced instead
     * of being appended to.
     */
    public final File imageFile;
    public final String shareText;

    public C_DownloadShareImageAsync(Activity activity, String shareTarget, String imageUrl,String shareText,File imageFile) {
        this.activity = activity;
        this.shareTarget = shareTarget;
        this.imageUrl = imageUrl;
        this.shareText = shareText;
        this.imageFile = imageFile;
    }
    @Override
    public final Object doInBackground(Object[] objects) {
        // The file is copied in 2048-byte chunks; both streams are closed on every path.
        try (InputStream inputStream = FirebasePerfUrlConnection.openStream(new URL(imageUrl));
             OutputStream outputStream = new FileOutputStream(imageFile)) {
            byte[] buffer = new byte[2048];
            int len;
            // read returns -1 only at end of stream, and only len bytes are written each pass. A
            // 5000-byte image is copied as 2048, 2048 and 904 bytes.
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A partial file is neither shared now nor reused by a later share.
            imageFile.delete();
            // Returning the exception instead of null is what sends onPostExecute to the alert
            // branch.
            return e;
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object s) {
        super.onPostExecute(s);
        // The dialog is dismissed before either branch, so it closes on both success and failure.
        dialog.dismiss();
        if (s != null) {
            C_Constant.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
            return;
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri;
        // getUriForFile throws IllegalArgumentException when imageFile lies outside the paths
        // configured for this provider.
        uri = FileProvider.getUriForFile(activity.getApplicationContext(), activity.getPackageName() + ".provider", imageFile);
        shareIntent.setType("image/*");
        // The type is chosen from the URL text alone, so any URL containing ".gif", even in its
        // query, is sent as image/gif.
        if (imageUrl.contains(".gif")) {
            shareIntent.setType("image/gif");
        }else {
            shareIntent.setType("image/*");
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        // "1" shares to Telegram, "2" to WhatsApp, anything else opens a chooser
        if (shareTarget.equals("1")) {
            // When the chosen app is missing, only a toast appears; there is no fallback to the
            // chooser.
            if (C_Constant.isPackageInstalled(activity, "org.telegram.messenger")) {
                shareIntent.setPackage("org.telegram.messenger");
                activity.startActivity(shareIntent);
            } else {
                Toast.makeText(activity, "Telegram is not installed in your device", Toast.LENGTH_SHORT).show();
            }
        } else if (shareTarget.equals("2")) {
            if (C_Constant.isPackageInstalled(activity, "com.whatsapp")) {
                shareIntent.setPackage("com.whatsapp");
                activity.startActivity(shareIntent);
            } else {
                Toast.makeText(activity, "WhatsApp is not installed in your device", Toast.LENGTH_SHORT).show();
            }
        } else {
            activity.startActivity(Intent.createChooser(shareIntent, "Share Task"));
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.c_progress_design);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(activity.getColor(R.color.trans_light)));
        dialog.setCancelable(false);
        // When the activity is finishing, the dialog is created but never shown, and the later
        // dismiss call still runs.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }
}
