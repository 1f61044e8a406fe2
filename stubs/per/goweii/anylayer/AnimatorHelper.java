// A small stand-in for the AnyLayer library (per.goweii.anylayer), written from the app's calls:
// animators that slide a view in from, and out to, the bottom.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

public final class AnimatorHelper {

    private static final long DURATION_MILLIS = 250;

    private AnimatorHelper() {
    }

    public static Animator createBottomInAnim(View target) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, distance(target), 0f);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(DURATION_MILLIS);
        return animator;
    }

    public static Animator createBottomOutAnim(View target) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, View.TRANSLATION_Y,
                target.getTranslationY(), distance(target));
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(DURATION_MILLIS);
        return animator;
    }

    /** Far enough down to be out of sight: the view's height, or the screen's before layout. */
    private static float distance(View target) {
        int height = target.getHeight();
        return height > 0 ? height : target.getResources().getDisplayMetrics().heightPixels;
    }
}
