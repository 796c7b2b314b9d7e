/*
 * Removes the given view from the given RelativeLayout when the animation this listener is
 * attached to ends, so the two references must name a child and its parent.
 */
package app.garvoro.earnings.highrewards.Utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.RelativeLayout;

class ViewRemovalAnimatorListener extends AnimatorListenerAdapter {
    public final RelativeLayout layout;
    public final View view;

    public ViewRemovalAnimatorListener(RelativeLayout relativeLayout, View view) {
        this.layout = relativeLayout;
        this.view = view;
    }

    /**
     * Removes the animated view from its parent once the animation ends, so finished views do not
     * pile up.
     */
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.layout.removeView(this.view);
    }
}
