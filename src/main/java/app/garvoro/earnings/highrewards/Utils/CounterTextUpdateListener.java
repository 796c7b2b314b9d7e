/*
 * Each animation frame overwrites the whole text, so the view shows only the bare number, with no
 * prefix, suffix or grouping.
 */
package app.garvoro.earnings.highrewards.Utils;

import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * Writes each animated value into the text view as a string; an Integer 250 shows as "250", a
 * Float as "250.0".
 */
class CounterTextUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TextView textView;

    public CounterTextUpdateListener(TextView textView) {
        this.textView = textView;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.textView.setText(valueAnimator.getAnimatedValue().toString());
    }
}
