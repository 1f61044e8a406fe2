/*
 * Gives typed access to the item_home_paidui layout: a CardView root containing five TextViews and
 * two RelativeLayouts. inflate creates the tree and passes the root to bind. bind checks the seven
 * child ids in field order and throws on the first that is absent.
 */
package com.brivabex.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivabex.app.user.R;

public final class ItemHomePaiduiBinding implements ViewBinding {
    private final CardView rootView;

    public final TextView tvCount;

    public final TextView tvLineNo;

    public final TextView tvShop;

    public final TextView tvStatus;

    public final TextView tvUser;

    /**
     * Typed as RelativeLayout, so the view under this id must be that class or a subclass, or bind
     * throws ClassCastException.
     */
    public final RelativeLayout viewMap;

    public final RelativeLayout viewPhone;

    private ItemHomePaiduiBinding(CardView rootView, TextView tvCount, TextView tvLineNo, TextView tvShop,
            TextView tvStatus, TextView tvUser, RelativeLayout viewMap, RelativeLayout viewPhone) {
        this.rootView = rootView;
        this.tvCount = tvCount;
        this.tvLineNo = tvLineNo;
        this.tvShop = tvShop;
        this.tvStatus = tvStatus;
        this.tvUser = tvUser;
        this.viewMap = viewMap;
        this.viewPhone = viewPhone;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static ItemHomePaiduiBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the root carries no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    public static ItemHomePaiduiBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the item's own root; the parent, when given, only provides
        // layout params.
        View root = inflater.inflate(R.layout.item_home_paidui, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemHomePaiduiBinding bind(View rootView) {
        // On a missing child, id holds the resource that was not found.
        int id;
        missingId: {
            id = R.id.tvCount;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tvLineNo;
            TextView tvLineNo = ViewBindings.findChildViewById(rootView, id);
            if (tvLineNo == null) {
                break missingId;
            }

            id = R.id.tvShop;
            TextView tvShop = ViewBindings.findChildViewById(rootView, id);
            if (tvShop == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tvUser;
            TextView tvUser = ViewBindings.findChildViewById(rootView, id);
            if (tvUser == null) {
                break missingId;
            }

            // The two RelativeLayout lookups follow the TextViews: if only viewMap were missing,
            // all five TextViews would already be resolved and the exception would name viewMap.
            id = R.id.viewMap;
            RelativeLayout viewMap = ViewBindings.findChildViewById(rootView, id);
            if (viewMap == null) {
                break missingId;
            }

            id = R.id.viewPhone;
            RelativeLayout viewPhone = ViewBindings.findChildViewById(rootView, id);
            if (viewPhone == null) {
                break missingId;
            }

            // Only reached when all seven lookups found a view; a root that is not a CardView
            // throws ClassCastException at this cast.
            return new ItemHomePaiduiBinding((CardView) rootView, tvCount, tvLineNo, tvShop, tvStatus, tvUser, viewMap,
                    viewPhone);
        }
        // getResourceName turns the int id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
