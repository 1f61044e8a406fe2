// A small stand-in for the AnyLayer library (per.goweii.anylayer), written from the app's calls:
// a layer that can be shown and dismissed, and whose views can be looked up by id.
package per.goweii.anylayer;

import android.animation.Animator;
import android.view.View;

public abstract class Layer {

    /** Makes the animators that bring the content in and take it out. */
    public interface AnimatorCreator {
        Animator createInAnimator(View target);

        Animator createOutAnimator(View target);
    }

    /** Told each time the layer is shown and each time it is dismissed. */
    public interface OnVisibleChangeListener {
        void onShow(Layer layer);

        void onDismiss(Layer layer);
    }

    public abstract void show();

    public abstract void dismiss();

    /** The view with this id inside the layer's content (null if there is none). */
    public abstract <V extends View> V getView(int id);
}
