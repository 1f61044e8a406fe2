/*
 * Wraps the item_my_kecheng layout, a CardView holding ten text views, in a holder whose public
 * fields give direct access to each of them. inflate creates the tree and then delegates to bind.
 * bind finds every child by ID in a fixed sequence, stops at the first one it cannot find and
 * reports that ID in a NullPointerException. When all ten are found it builds the holder, whose
 * final fields are set once, so a binding stays tied to the one view tree it was created from.
 */
package com.brivabex.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivabex.app.user.R;

public final class ItemMyKechengBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView tvClassNum;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvDetail;

    @NonNull
    public final TextView tvGetWay;

    @NonNull
    public final TextView tvHasJoin;

    @NonNull
    public final TextView tvJiLu;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvShopName;

    @NonNull
    public final TextView tvStatusText;

    @NonNull
    public final TextView tvTypeText;

    private ItemMyKechengBinding(@NonNull CardView rootView, @NonNull TextView tvClassNum,
            @NonNull TextView tvDelete, @NonNull TextView tvDetail, @NonNull TextView tvGetWay,
            @NonNull TextView tvHasJoin, @NonNull TextView tvJiLu, @NonNull TextView tvName,
            @NonNull TextView tvShopName, @NonNull TextView tvStatusText,
            @NonNull TextView tvTypeText) {
        this.rootView = rootView;
        this.tvClassNum = tvClassNum;
        this.tvDelete = tvDelete;
        this.tvDetail = tvDetail;
        this.tvGetWay = tvGetWay;
        this.tvHasJoin = tvHasJoin;
        this.tvJiLu = tvJiLu;
        this.tvName = tvName;
        this.tvShopName = tvShopName;
        this.tvStatusText = tvStatusText;
        this.tvTypeText = tvTypeText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyKechengBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and attachToParent false, which leaves the
        // root detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyKechengBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater itself never attaches the root. When attachToParent is true the root is
        // added with addView, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_my_kecheng, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose subtree below its children contains the ten IDs, such as a root
     * inflated elsewhere. The root itself must still be a CardView for the final cast.
     */
    @NonNull
    public static ItemMyKechengBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing child view.
        int id;
        missingId: {
            // IDs are tried from tvClassNum to tvTypeText. For example, a tree missing both tvJiLu
            // and tvName fails with tvJiLu's name, because tvJiLu comes first.
            id = R.id.tvClassNum;
            TextView tvClassNum = ViewBindings.findChildViewById(rootView, id);
            if (tvClassNum == null) {
                break missingId;
            }

            id = R.id.tvDelete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tvDetail;
            TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvDetail == null) {
                break missingId;
            }

            id = R.id.tvGetWay;
            TextView tvGetWay = ViewBindings.findChildViewById(rootView, id);
            if (tvGetWay == null) {
                break missingId;
            }

            id = R.id.tvHasJoin;
            TextView tvHasJoin = ViewBindings.findChildViewById(rootView, id);
            if (tvHasJoin == null) {
                break missingId;
            }

            id = R.id.tvJiLu;
            TextView tvJiLu = ViewBindings.findChildViewById(rootView, id);
            if (tvJiLu == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvShopName;
            TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
            if (tvShopName == null) {
                break missingId;
            }

            id = R.id.tvStatusText;
            TextView tvStatusText = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusText == null) {
                break missingId;
            }

            id = R.id.tvTypeText;
            TextView tvTypeText = ViewBindings.findChildViewById(rootView, id);
            if (tvTypeText == null) {
                break missingId;
            }

            // Arguments follow the constructor's order. Swapping two TextView arguments would
            // still build, but would bind fields to the wrong views.
            return new ItemMyKechengBinding((CardView) rootView, tvClassNum, tvDelete, tvDetail,
                    tvGetWay, tvHasJoin, tvJiLu, tvName, tvShopName, tvStatusText, tvTypeText);
        }
        // The name is resolved only on this failure path, so a successful bind does no resource
        // name lookups.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
