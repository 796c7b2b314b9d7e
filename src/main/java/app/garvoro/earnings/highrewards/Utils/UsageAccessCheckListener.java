/*
 * Gates opening a url in Chrome behind the usage access permission. On click it asks AppOpsManager
 * for the get_usage_stats op for this app's uid. With access, it closes the caller's dialog,
 * notifies C_DailyLoginActivity and opens the url through C_Constant.openInChrome. Without access,
 * it builds a second dialog whose cancel, settings and placeholder views each get their own
 * listener; the settings and placeholder listeners send the user to the usage access settings
 * screen.
 */
package app.garvoro.earnings.highrewards.Utils;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.garvoro.earnings.highrewards.Activitys.C_DailyLoginActivity;
import app.garvoro.earnings.highrewards.R;

class UsageAccessCheckListener implements View.OnClickListener {
    public final Context context;
    public final Dialog dialog;
    /**
     * The url to open once access is confirmed; it is not used on the path that shows the settings
     * prompt.
     */
    public final String url;

    public UsageAccessCheckListener(C_DailyLoginActivity activity, Dialog dialog, String url) {
        this.context = activity;
        this.dialog = dialog;
        this.url = url;
    }

    /**
     * Access counts as granted when the app-op mode is MODE_ALLOWED (0); MODE_DEFAULT (3) falls
     * back to the PACKAGE_USAGE_STATS permission check.
     */
    public final void onClick(View view) {
        boolean hasUsageAccess;
        Context context = this.context;
        // The service is looked up by its string name. The check below uses the no-throw variant,
        // which returns a mode instead of throwing.
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService("appops");
        int mode = appOpsManager.checkOpNoThrow("android:get_usage_stats", Process.myUid(), context.getPackageName());
        if (mode == AppOpsManager.MODE_DEFAULT) {
            // MODE_DEFAULT means no explicit app-op choice has been made, so the grant of the
            // permission itself decides.
            hasUsageAccess = context.checkCallingOrSelfPermission("android.permission.PACKAGE_USAGE_STATS") == PackageManager.PERMISSION_GRANTED;
        } else {
            // Any other mode, such as MODE_IGNORED or MODE_ERRORED, counts as no access.
            hasUsageAccess = mode == AppOpsManager.MODE_ALLOWED;
        }
        // With access, the dialog closes, the daily login activity is told, and the url opens in
        // Chrome.
        if (hasUsageAccess) {
            this.dialog.dismiss();
            // The constructor accepts only a C_DailyLoginActivity, so this check holds for every
            // instance built here.
            if (context instanceof C_DailyLoginActivity) {
                ((C_DailyLoginActivity) context).onUsageAccessGranted();
            }
            C_Constant.openInChrome(context, this.url);
            return;
        }
        // Otherwise a full-screen, title-less dialog with a translucent status bar asks the user
        // to enable access in settings.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Light);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        dialog.setContentView(R.layout.c_dialog_popup);
        LinearLayout linearLayout = dialog.findViewById(R.id.fl_adplaceholder);
        linearLayout.setVisibility(View.VISIBLE);
        TextView textView = dialog.findViewById(R.id.txt_dia_title);
        textView.setText("Usage Access Permission");
        ((TextView) dialog.findViewById(R.id.txt_dia_description)).setText(Html.fromHtml("To track this feature you need to give <b>Usage Access Permission</b>. Kindly go to settings screen and turn on toggle button to allow this permission."));
        TextView cancelButton = dialog.findViewById(R.id.txt_dia_cancel);
        TextView settingsButton = dialog.findViewById(R.id.txt_dia_ok);
        settingsButton.setText("Go to Settings");
        cancelButton.setOnClickListener(new UsageAccessCancelListener(dialog));
        settingsButton.setOnClickListener(new UsageAccessSettingsListener(dialog, context));
        // The placeholder layout and the OK button both open the usage access settings.
        linearLayout.setOnClickListener(new UsageAccessPlaceholderListener(dialog, context));
        dialog.show();
    }
}
