// A small stand-in for the AnyLayer library (per.goweii.anylayer), written from the app's calls:
// a layer shown in a real full-screen Dialog: a coloured background filling the window (a tap on it
// dismisses) and the content layout placed by gravity, brought in and out by the content animator.
// The content view is inflated once and kept, so a layer dismissed and shown again keeps its state.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Shows the layer in its own full-screen Dialog window, unlike AnyLayer's DialogLayer, which adds
 * its views to the activity's decor view.
 */
public class DialogLayer extends Layer {

    private final Context context;
    private int contentLayoutId;
    private int backgroundColorRes;
    private int gravity = Gravity.CENTER;
    private AnimatorCreator contentAnimator;
    private OnVisibleChangeListener onVisibleChangeListener;

    private Dialog dialog;
    private View content;
    private Animator inAnimator;
    private Animator outAnimator;

    DialogLayer(Context context) {
        this.context = context;
    }

    public DialogLayer contentView(int layoutId) {
        this.contentLayoutId = layoutId;
        return this;
    }

    public DialogLayer backgroundColorRes(int colorRes) {
        this.backgroundColorRes = colorRes;
        return this;
    }

    public DialogLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public DialogLayer contentAnimator(AnimatorCreator creator) {
        this.contentAnimator = creator;
        return this;
    }

    public DialogLayer onVisibleChangeListener(OnVisibleChangeListener listener) {
        this.onVisibleChangeListener = listener;
        return this;
    }

    private void build() {
        if (dialog != null) {
            return;
        }
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar) {
            @Override
            public void onBackPressed() {
                DialogLayer.this.dismiss();
            }
        };
        FrameLayout root = new FrameLayout(context);
        if (backgroundColorRes != 0) {
            root.setBackgroundColor(context.getResources().getColor(backgroundColorRes, context.getTheme()));
        }
        root.setOnClickListener(v -> dismiss());
        content = LayoutInflater.from(context).inflate(contentLayoutId, root, false);
        content.setClickable(true);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
        params.gravity = gravity;
        root.addView(content, params);
        dialog.setContentView(root, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setOnDismissListener(d -> {
            if (onVisibleChangeListener != null) {
                onVisibleChangeListener.onDismiss(this);
            }
        });
    }

    /** Shows the layer (again); a dismiss still animating out is called off. */
    @Override
    public void show() {
        build();
        boolean wasLeaving = outAnimator != null;
        if (wasLeaving) {
            Animator running = outAnimator;
            outAnimator = null;
            running.cancel();
        }
        boolean wasShowing = dialog.isShowing();
        if (!wasShowing) {
            dialog.show();
        }
        if (onVisibleChangeListener != null) {
            onVisibleChangeListener.onShow(this);
        }
        // With no content animator the content appears unanimated and the background never fades,
        // whereas the library falls back to default animations.
        if (contentAnimator == null) {
            return;
        }
        if (wasShowing) {
            if (wasLeaving) {
                startInAnimator();
            }
            return;
        }
        // Started just before the first frame, once the content has its size.
        content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                content.getViewTreeObserver().removeOnPreDrawListener(this);
                if (outAnimator == null && dialog.isShowing()) {
                    startInAnimator();
                }
                return true;
            }
        });
    }

    private void startInAnimator() {
        if (inAnimator != null) {
            inAnimator.cancel();
        }
        inAnimator = contentAnimator.createInAnimator(content);
        if (inAnimator != null) {
            inAnimator.start();
        }
    }

    /** Animates the content out, then closes the dialog. */
    @Override
    public void dismiss() {
        if (dialog == null || !dialog.isShowing() || outAnimator != null) {
            return;
        }
        if (inAnimator != null) {
            inAnimator.cancel();
            inAnimator = null;
        }
        Animator animator = contentAnimator != null ? contentAnimator.createOutAnimator(content) : null;
        if (animator == null) {
            dialog.dismiss();
            return;
        }
        outAnimator = animator;
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                if (outAnimator == a) {
                    outAnimator = null;
                    dialog.dismiss();
                }
            }
        });
        animator.start();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        build();
        return (V) content.findViewById(id);
    }
}
