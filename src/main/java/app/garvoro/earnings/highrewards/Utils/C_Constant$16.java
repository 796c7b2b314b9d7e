package app.garvoro.earnings.highrewards.Utils;

import android.view.View;

class C_Constant$16 implements View.OnClickListener {
    public C_Constant$16() {
    }

    /**
     * Expects ratingDialog to be non-null; it is cleared only on dismiss.
     */
    public final void onClick(View view) {
        C_Constant.ratingDialog.dismiss();
    }
}
