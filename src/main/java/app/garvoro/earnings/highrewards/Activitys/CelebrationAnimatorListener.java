package app.garvoro.earnings.highrewards.Activitys;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.garvoro.earnings.highrewards.Utils.C_Constant;

/**
 * Animator listener for the welcome celebration dialog animation.
 * Starts the number counter animation when the celebration begins,
 * and hides the animation view when it ends.
 */
class CelebrationAnimatorListener extends AnimatorListenerAdapter {
    public final C_MainActivity activity;
    public CelebrationAnimatorListener(C_MainActivity activity) { this.activity = activity; }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Hides the animation view once it ends, leaving the welcome text in place.
        super.onAnimationEnd(animator);
        activity.celebrationAnimation.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
    }

    @Override
    public void onAnimationStart(Animator animator, boolean isReverse) {
        // The counter starts from this overload. The single-argument onAnimationStart adds
        // nothing.
        super.onAnimationStart(animator, isReverse);
        C_Constant.animateCounter(activity.bonusPointsText, activity.mainResponse.getWelcomeBonus());
    }
}
