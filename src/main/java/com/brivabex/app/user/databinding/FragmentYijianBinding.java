/*
 * Binds the fragment_yijian layout, whose root is a RelativeLayout, to an EditText, an included
 * toolbar and a TextView. inflate hands the inflated root to bind. bind finds each id in order,
 * wraps the toolbar view in a ToolBarBinding, and throws a NullPointerException naming the first
 * id it cannot find.
 */
package com.brivabex.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivabex.app.user.R;

public final class FragmentYijianBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that class; a different root type fails
   * there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView tvTiJiao;

  private FragmentYijianBinding(@NonNull RelativeLayout rootView, @NonNull EditText etContent,
      @NonNull ToolBarBinding toolbar, @NonNull TextView tvTiJiao) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.toolbar = toolbar;
    this.tvTiJiao = tvTiJiao;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYijianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYijianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is the layout root; when attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_yijian, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYijianBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If etContent is missing, the break leaves id at R.id.etContent, and neither the toolbar nor
    // tvTiJiao is looked up.
    missingId: {
      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Builds the nested binding as soon as the toolbar view is found, so the toolbar field holds
      // that object and not a raw View.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.tvTiJiao;
      TextView tvTiJiao = ViewBindings.findChildViewById(rootView, id);
      if (tvTiJiao == null) {
        break missingId;
      }

      // Built only when all three lookups succeeded, with the cast to RelativeLayout as the only
      // check on the root.
      return new FragmentYijianBinding((RelativeLayout) rootView, etContent, binding_toolbar,
          tvTiJiao);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
