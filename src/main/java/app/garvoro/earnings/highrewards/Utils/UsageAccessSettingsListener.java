/*
 * Backs the Go to Settings button of the usage access prompt and does exactly what the placeholder
 * listener does: it closes the prompt, then opens the usage access settings for this package.
 */
package app.garvoro.earnings.highrewards.Utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class UsageAccessSettingsListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Context context;

    public UsageAccessSettingsListener(Dialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    /**
     * Opens the system usage access screen with this package's uri as data; if it cannot open, the
     * error is logged and a short toast shown.
     */
    public final void onClick(View view) {
        try {
            this.dialog.dismiss();
            Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
            // The package: uri names this app as the intent's data. The catch covers any exception
            // from startActivity, not only a missing activity.
            intent.setData(Uri.parse("package:" + this.context.getPackageName()));
            this.context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this.context, "No able to open settings screen", Toast.LENGTH_SHORT).show();
        }
    }
}
