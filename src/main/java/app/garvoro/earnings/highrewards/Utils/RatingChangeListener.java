package app.garvoro.earnings.highrewards.Utils;

import android.widget.ImageView;
import android.widget.TextView;

import com.willy.ratingbar.BaseRatingBar;

class RatingChangeListener implements BaseRatingBar.OnRatingChangeListener {
    public final TextView lowRatingText;
    public final TextView highRatingText;
    public final ImageView lowRatingImage;

    public RatingChangeListener(TextView textView, TextView textView2, ImageView imageView) {
        this.lowRatingText = textView;
        this.highRatingText = textView2;
        this.lowRatingImage = imageView;
    }

    /**
     * Below 4 stars the low-rating text and image are VISIBLE and the high text INVISIBLE; at 4 or
     * more it is reversed. INVISIBLE keeps layout space.
     */
    public final void onRatingChange(BaseRatingBar ratingBar, float f, boolean fromUser) {
        int i = 4;
        this.lowRatingText.setVisibility(f < 4.0f ? 0 : 4);
        TextView textView = this.highRatingText;
        if (!(f < 4.0f)) {
            i = 0;
        }
        textView.setVisibility(i);
        this.lowRatingImage.setVisibility(f < 4.0f ? 0 : 4);
    }
}
