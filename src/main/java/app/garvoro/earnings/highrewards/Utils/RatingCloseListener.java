/*
 * Closes the rating dialog held in C_Constant.ratingDialog when the view this listener is attached
 * to is clicked.
 */
package app.garvoro.earnings.highrewards.Utils;

import android.view.View;

class RatingCloseListener implements View.OnClickListener {
    public RatingCloseListener() {
    }

    /**
     * Expects ratingDialog to be non-null; it is cleared only on dismiss.
     */
    public final void onClick(View view) {
        C_Constant.ratingDialog.dismiss();
    }
}
