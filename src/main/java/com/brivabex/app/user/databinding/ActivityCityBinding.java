/*
 * Binds the activity_city layout to typed fields under a LinearLayout root: a city EditText, two
 * RecyclerViews, a WaveSideBar, a nested ToolBarBinding and a TextView. inflate builds the layout
 * without attaching it through the inflater and hands the root to bind. bind checks the six IDs in
 * field order and throws a NullPointerException naming the first one that is absent. An instance
 * therefore exists only when every field is non-null, and the root must be a LinearLayout for the
 * cast in bind to succeed.
 */
package com.brivabex.app.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivabex.app.user.R;
import com.brivabex.app.user.ui.widget.WaveSideBar;

public final class ActivityCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCity;

  /**
   * Two separate RecyclerViews, each found by its own ID. Neither gets an adapter or layout
   * manager here, so the caller must set those before any items appear.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RecyclerView recyclerHot;

  @NonNull
  public final WaveSideBar sideBar;

  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView tvCity;

  private ActivityCityBinding(@NonNull LinearLayout rootView, @NonNull EditText etCity,
      @NonNull RecyclerView recycler, @NonNull RecyclerView recyclerHot,
      @NonNull WaveSideBar sideBar, @NonNull ToolBarBinding toolbar, @NonNull TextView tvCity) {
    this.rootView = rootView;
    this.etCity = etCity;
    this.recycler = recycler;
    this.recyclerHot = recyclerHot;
    this.sideBar = sideBar;
    this.toolbar = toolbar;
    this.tvCity = tvCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view stays the layout root. Attaching below needs a
    // non-null parent when it is requested.
    View root = inflater.inflate(R.layout.activity_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etCity;
      EditText etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.recyclerHot;
      RecyclerView recyclerHot = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHot == null) {
        break missingId;
      }

      id = R.id.sideBar;
      // The custom WaveSideBar is found like any other view. The generic lookup is cast to the
      // declared type on assignment, so a view of another class under this ID fails here with a
      // ClassCastException.
      WaveSideBar sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested toolbar binding is built before tvCity is checked, so it is created even if
      // that last lookup fails.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; rootView is cast to LinearLayout here.
      return new ActivityCityBinding((LinearLayout) rootView, etCity, recycler, recyclerHot,
          sideBar, binding_toolbar, tvCity);
    }
    // id names the failed lookup. For example, if tvCity is the only missing view, the message
    // ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
