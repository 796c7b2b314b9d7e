/*
 * Click handler for an info dialog's extra button: it may dismiss the dialog, then asks the system
 * to open url with a VIEW intent. keepOpenFlag decides whether the dialog is dismissed. The
 * activity supplies the context for the intent and the toast and, through isFinishing, also gates
 * the dismissal.
 */
package app.garvoro.earnings.highrewards.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class InfoDialogExtraButtonListener implements View.OnClickListener {
    public final Activity activity;
    /**
     * Compared with equals, so only the exact text "1" keeps the dialog open; " 1" or "true"
     * dismisses it. While it stays open, each further tap starts another VIEW intent.
     */
    public final String keepOpenFlag;
    public final Dialog dialog;
    public final String url;

    public InfoDialogExtraButtonListener(Activity activity, String keepOpenFlag, Dialog dialog, String url) {
        this.activity = activity;
        this.keepOpenFlag = keepOpenFlag;
        this.dialog = dialog;
        this.url = url;
    }

    /**
     * keepOpenFlag must not be null, or equals throws. Dismissing happens before the link opens
     * and is skipped while the activity is finishing.
     */
    public final void onClick(View view) {
        // "1" keeps the dialog open after the link is opened
        if (!this.activity.isFinishing() && !this.keepOpenFlag.equals("1")) {
            this.dialog.dismiss();
        }
        try {
            // url must not be null, since Uri.parse throws on null and that exception is not
            // caught; a url that no app can view ends up in the catch below.
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.url)));
        } catch (ActivityNotFoundException e) {
            // With no app able to handle the url, the user gets a long toast instead of a crash.
            Toast.makeText(this.activity, "No application can handle this request. Please install a web browser", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }
}
