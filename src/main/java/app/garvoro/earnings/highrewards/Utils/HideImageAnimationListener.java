/*
 * Animation listener that reacts only to the end of an animation. Start and repeat are empty, so a
 * repeating animation hides the image only after its final cycle.
 */
package app.garvoro.earnings.highrewards.Utils;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

class HideImageAnimationListener implements Animation.AnimationListener {
    public final ImageView imageView;

    public HideImageAnimationListener(ImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * Hides the image with GONE when the animation ends, so it stops taking layout space.
     */
    public final void onAnimationEnd(Animation animation) {
        this.imageView.setVisibility(View.GONE);
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }
}
