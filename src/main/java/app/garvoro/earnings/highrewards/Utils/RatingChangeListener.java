/*
 * Switches a rating dialog's feedback views as the stars change, using a threshold of 4 stars to
 * choose between the low-rating text and image and the high-rating text.
 */
package app.garvoro.earnings.highrewards.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.willy.ratingbar.BaseRatingBar;

class RatingChangeListener implements BaseRatingBar.OnRatingChangeListener {
    public final TextView lowRatingText;
    public final TextView highRatingText;
    public final ImageView lowRatingImage;

    public RatingChangeListener(TextView lowRatingText, TextView highRatingText, ImageView lowRatingImage) {
        this.lowRatingText = lowRatingText;
        this.highRatingText = highRatingText;
        this.lowRatingImage = lowRatingImage;
    }

    /**
     * Below 4 stars the low-rating text and image are VISIBLE and the high text INVISIBLE; at 4 or
     * more it is reversed. INVISIBLE keeps layout space.
     */
    public final void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
        // Example: a rating of 3.5 leaves the low text and image VISIBLE and the high text
        // INVISIBLE, while exactly 4.0 flips all three, because the test is strictly below 4.
        this.lowRatingText.setVisibility(rating < 4.0f ? View.VISIBLE : View.INVISIBLE);
        this.highRatingText.setVisibility(rating < 4.0f ? View.INVISIBLE : View.VISIBLE);
        this.lowRatingImage.setVisibility(rating < 4.0f ? View.VISIBLE : View.INVISIBLE);
    }
}
