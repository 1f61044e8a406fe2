/*
 * Binds the item_order_buy layout, a CardView holding a ZkCountdownView, ten text views and two
 * RelativeLayout sections, to a holder with one final field per view. Callers get the holder from
 * inflate or bind and then work with the fields directly. bind checks all thirteen children in the
 * order they are declared, and calls the private constructor only when every lookup returns a
 * view. The first absent ID ends binding with a NullPointerException that names that view.
 */
package com.brivabex.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivabex.app.user.R;
import com.brivabex.app.user.ui.widget.ZkCountdownView;

public final class ItemOrderBuyBinding implements ViewBinding {
    /**
     * Kept private; getRoot returns it typed as CardView.
     */
    @NonNull
    private final CardView rootView;

    /**
     * The field is typed as ZkCountdownView, so if the countdown ID belongs to a view of another
     * type, bind fails with a ClassCastException rather than the missing-view message.
     */
    @NonNull
    public final ZkCountdownView countdown;

    @NonNull
    public final TextView tvCreatedAt;

    @NonNull
    public final TextView tvDengDai;

    @NonNull
    public final TextView tvDetail1;

    @NonNull
    public final TextView tvDetail2;

    @NonNull
    public final TextView tvGoodsName;

    @NonNull
    public final TextView tvGoodsNum;

    @NonNull
    public final TextView tvGoodsPrice;

    @NonNull
    public final TextView tvNeedPay;

    @NonNull
    public final TextView tvPay;

    @NonNull
    public final TextView tvStatusText;

    /**
     * The layout must contain both viewNoPay and viewPay, because bind fails if either is absent.
     */
    @NonNull
    public final RelativeLayout viewNoPay;

    @NonNull
    public final RelativeLayout viewPay;

    private ItemOrderBuyBinding(@NonNull CardView rootView, @NonNull ZkCountdownView countdown,
            @NonNull TextView tvCreatedAt, @NonNull TextView tvDengDai, @NonNull TextView tvDetail1,
            @NonNull TextView tvDetail2, @NonNull TextView tvGoodsName,
            @NonNull TextView tvGoodsNum, @NonNull TextView tvGoodsPrice,
            @NonNull TextView tvNeedPay, @NonNull TextView tvPay, @NonNull TextView tvStatusText,
            @NonNull RelativeLayout viewNoPay, @NonNull RelativeLayout viewPay) {
        this.rootView = rootView;
        this.countdown = countdown;
        this.tvCreatedAt = tvCreatedAt;
        this.tvDengDai = tvDengDai;
        this.tvDetail1 = tvDetail1;
        this.tvDetail2 = tvDetail2;
        this.tvGoodsName = tvGoodsName;
        this.tvGoodsNum = tvGoodsNum;
        this.tvGoodsPrice = tvGoodsPrice;
        this.tvNeedPay = tvNeedPay;
        this.tvPay = tvPay;
        this.tvStatusText = tvStatusText;
        this.viewNoPay = viewNoPay;
        this.viewPay = viewPay;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOrderBuyBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root unattached and without layout params from a parent, so the caller must
        // add it somewhere itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrderBuyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only provides layout params to the inflater here, because attaching is left to
        // the addView call below.
        View root = inflater.inflate(R.layout.item_order_buy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can also bind a view tree inflated by other means, as long as its root is a CardView and
     * every one of the thirteen IDs is found below it.
     */
    @NonNull
    public static ItemOrderBuyBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing child view.
        int id;
        missingId: {
            // countdown is checked first and viewPay last. A tree with neither tvPay nor viewPay
            // reports tvPay, because it comes earlier.
            id = R.id.countdown;
            ZkCountdownView countdown = ViewBindings.findChildViewById(rootView, id);
            if (countdown == null) {
                break missingId;
            }

            id = R.id.tvCreatedAt;
            TextView tvCreatedAt = ViewBindings.findChildViewById(rootView, id);
            if (tvCreatedAt == null) {
                break missingId;
            }

            id = R.id.tvDengDai;
            TextView tvDengDai = ViewBindings.findChildViewById(rootView, id);
            if (tvDengDai == null) {
                break missingId;
            }

            id = R.id.tvDetail1;
            TextView tvDetail1 = ViewBindings.findChildViewById(rootView, id);
            if (tvDetail1 == null) {
                break missingId;
            }

            id = R.id.tvDetail2;
            TextView tvDetail2 = ViewBindings.findChildViewById(rootView, id);
            if (tvDetail2 == null) {
                break missingId;
            }

            id = R.id.tvGoodsName;
            TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsName == null) {
                break missingId;
            }

            id = R.id.tvGoodsNum;
            TextView tvGoodsNum = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsNum == null) {
                break missingId;
            }

            id = R.id.tvGoodsPrice;
            TextView tvGoodsPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsPrice == null) {
                break missingId;
            }

            id = R.id.tvNeedPay;
            TextView tvNeedPay = ViewBindings.findChildViewById(rootView, id);
            if (tvNeedPay == null) {
                break missingId;
            }

            id = R.id.tvPay;
            TextView tvPay = ViewBindings.findChildViewById(rootView, id);
            if (tvPay == null) {
                break missingId;
            }

            id = R.id.tvStatusText;
            TextView tvStatusText = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusText == null) {
                break missingId;
            }

            // The two RelativeLayout sections come last, so their absence is reported only after
            // all the views above have been found.
            id = R.id.viewNoPay;
            RelativeLayout viewNoPay = ViewBindings.findChildViewById(rootView, id);
            if (viewNoPay == null) {
                break missingId;
            }

            id = R.id.viewPay;
            RelativeLayout viewPay = ViewBindings.findChildViewById(rootView, id);
            if (viewPay == null) {
                break missingId;
            }

            // Arguments go in the same order as the constructor parameters. Two TextView arguments
            // swapped in place would still build, but would bind fields to the wrong views.
            return new ItemOrderBuyBinding((CardView) rootView, countdown, tvCreatedAt, tvDengDai,
                    tvDetail1, tvDetail2, tvGoodsName, tvGoodsNum, tvGoodsPrice, tvNeedPay, tvPay,
                    tvStatusText, viewNoPay, viewPay);
        }
        // Reached only through a break, and id is not changed after the failed lookup, so
        // getResourceName receives the missing view's ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
