// Stand-in for com.willy.ratingbar.BaseRatingBar (SimpleRatingBar, not served here): a five-star bar in whole
// steps, built on android.widget.RatingBar.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RatingBar;

public class BaseRatingBar extends LinearLayout {
    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private final RatingBar ratingBar;
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ratingBar = new RatingBar(context);
        // Star count and step size are fixed here, whereas the real bar reads them from its XML
        // attributes.
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        ratingBar.setIsIndicator(false);
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            if (listener != null) {
                listener.onRatingChange(this, rating, fromUser);
            }
        });
        addView(ratingBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public float getRating() {
        return ratingBar.getRating();
    }
}
