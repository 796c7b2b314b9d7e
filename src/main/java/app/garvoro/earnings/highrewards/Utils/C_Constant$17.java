package app.garvoro.earnings.highrewards.Utils;

import android.content.DialogInterface;

class C_Constant$17 implements DialogInterface.OnDismissListener {
    public C_Constant$17() {
    }

    /**
     * Drops the static reference so the dismissed dialog and its activity are not held.
     */
    public final void onDismiss(DialogInterface dialogInterface) {
        C_Constant.ratingDialog = null;
    }
}
