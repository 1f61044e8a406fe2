/*
 * Binds the add-baobao activity layout, whose root is a LinearLayout, to typed fields. inflate
 * turns the layout into views and hands the root to bind. bind looks up each of the fourteen child
 * views by ID and builds the binding only when all of them are found; otherwise it throws. Callers
 * keep the returned object, reach views through its public final fields, and use getRoot as the
 * view to show.
 */
package com.brivabex.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivabex.app.user.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ActivityAddBaobaoBinding implements ViewBinding {
    /**
     * Holds the inflated root that getRoot returns; bind casts the given view to LinearLayout, so
     * a root of another type fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etAge;

    @NonNull
    public final EditText etName;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageButton ivBack;

    @NonNull
    public final TagFlowLayout tag;

    @NonNull
    public final TextView tvAddTag;

    @NonNull
    public final TextView tvCardCount;

    /**
     * Typed as RadioButton rather than TextView, like tvWomen, so callers can read and set its
     * checked state.
     */
    @NonNull
    public final RadioButton tvMan;

    @NonNull
    public final TextView tvRelation;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final TextView tvTagNum;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final RadioButton tvWomen;

    @NonNull
    public final LinearLayout viewCardCount;

    /**
     * Private, so an instance only comes from bind, after every lookup has succeeded; the fields
     * are final and never reassigned.
     */
    private ActivityAddBaobaoBinding(@NonNull LinearLayout rootView, @NonNull EditText etAge,
                                     @NonNull EditText etName, @NonNull ImageView ivAvatar, @NonNull ImageButton ivBack,
                                     @NonNull TagFlowLayout tag, @NonNull TextView tvAddTag,
                                     @NonNull TextView tvCardCount, @NonNull RadioButton tvMan,
                                     @NonNull TextView tvRelation, @NonNull TextView tvSave,
                                     @NonNull TextView tvTagNum, @NonNull TextView tvTitle,
                                     @NonNull RadioButton tvWomen, @NonNull LinearLayout viewCardCount) {
        this.rootView = rootView;
        this.etAge = etAge;
        this.etName = etName;
        this.ivAvatar = ivAvatar;
        this.ivBack = ivBack;
        this.tag = tag;
        this.tvAddTag = tvAddTag;
        this.tvCardCount = tvCardCount;
        this.tvMan = tvMan;
        this.tvRelation = tvRelation;
        this.tvSave = tvSave;
        this.tvTagNum = tvTagNum;
        this.tvTitle = tvTitle;
        this.tvWomen = tvWomen;
        this.viewCardCount = viewCardCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddBaobaoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root's XML layout params have no
        // parent to be resolved against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddBaobaoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Always inflates with attach false and adds the view by hand, so the inflated root, not
        // the parent, is what gets bound. When attachToParent is true, parent must be non-null
        // because addView is called on it.
        View root = inflater.inflate(R.layout.activity_add_baobao, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Hands the root to bind, so views built here are checked the same way as views passed to
        // bind directly.
        return bind(root);
    }

    @NonNull
    public static ActivityAddBaobaoBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first missing one is reported by its resource name.
        int id;
        // Before each lookup, id is set to that view's ID, and a null result breaks out of the
        // labeled block with id still holding it. This skips both the constructor call and the
        // remaining lookups. For example, if tvSave is absent, the break happens with id equal to
        // R.id.tvSave, and tvTagNum onward is never searched.
        missingId:
        {
            // The order of these lookups decides which ID is reported when several views are
            // missing: only the first one in this sequence is named.
            id = R.id.etAge;
            EditText etAge = ViewBindings.findChildViewById(rootView, id);
            if (etAge == null) {
                break missingId;
            }

            id = R.id.etName;
            EditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tag;
            TagFlowLayout tag = ViewBindings.findChildViewById(rootView, id);
            if (tag == null) {
                break missingId;
            }

            id = R.id.tvAddTag;
            TextView tvAddTag = ViewBindings.findChildViewById(rootView, id);
            if (tvAddTag == null) {
                break missingId;
            }

            id = R.id.tvCardCount;
            TextView tvCardCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCardCount == null) {
                break missingId;
            }

            id = R.id.tvMan;
            RadioButton tvMan = ViewBindings.findChildViewById(rootView, id);
            if (tvMan == null) {
                break missingId;
            }

            id = R.id.tvRelation;
            TextView tvRelation = ViewBindings.findChildViewById(rootView, id);
            if (tvRelation == null) {
                break missingId;
            }

            id = R.id.tvSave;
            TextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }

            id = R.id.tvTagNum;
            TextView tvTagNum = ViewBindings.findChildViewById(rootView, id);
            if (tvTagNum == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvWomen;
            RadioButton tvWomen = ViewBindings.findChildViewById(rootView, id);
            if (tvWomen == null) {
                break missingId;
            }

            id = R.id.viewCardCount;
            LinearLayout viewCardCount = ViewBindings.findChildViewById(rootView, id);
            if (viewCardCount == null) {
                break missingId;
            }

            // Reached only when none of the fourteen lookups returned null, which is why every
            // constructor argument can be non-null.
            return new ActivityAddBaobaoBinding((LinearLayout) rootView, etAge, etName, ivAvatar, ivBack, tag,
                    tvAddTag, tvCardCount, tvMan, tvRelation, tvSave, tvTagNum, tvTitle, tvWomen,
                    viewCardCount);
        }
        // getResourceName gives the full package:type/entry form of the ID, so the message shows
        // which layout entry is absent rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view throws here instead of producing a binding with null fields, so a layout
        // that does not match this class fails at bind time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
