package com.jalrotro.manyidai.widgets;

import android.view.animation.Animation;

/**
 * AnimationListener whose only hook is the end of the animation.
 */
public abstract class SimpleAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only the end is passed on; start and repeat stay no-ops, so subclasses implement
        // onAnimationDone alone.
        onAnimationDone(animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * Called when the animation has ended.
     */
    public abstract void onAnimationDone(Animation animation);
}
