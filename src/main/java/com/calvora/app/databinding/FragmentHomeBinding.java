/*
 * Binds fifteen views of the fragment_home layout to non-null fields: list and map buttons, a
 * toggle group, three ConstraintLayout containers, a search field, toolbar images, a toolbar and
 * app bar, a MapView, a RecyclerView and two texts. Callers inflate through either inflate method,
 * which both delegate to bind, or call bind on an existing root. bind checks the views one by one
 * in a fixed order and throws naming the first id not found, so the private constructor only ever
 * receives a full set.
 */
package com.calvora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.calvora.app.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot, typed ConstraintLayout because bind casts the passed root to
   * that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnList;

  @NonNull
  public final MaterialButton btnMap;

  @NonNull
  public final ConstraintLayout clBoxSelectionView;

  @NonNull
  public final ConstraintLayout clSearchView;

  @NonNull
  public final ConstraintLayout clToolbarView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivToolbarLeft;

  @NonNull
  public final ImageView ivToolbarRight;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RecyclerView rvBox;

  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  @NonNull
  public final MaterialToolbar toolbarCommon;

  @NonNull
  public final TextView tvBookingTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final AppBarLayout vToolbar;

  /**
   * Private: bind is its only caller and reaches it only after all fifteen lookups returned
   * non-null.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnList,
      @NonNull MaterialButton btnMap, @NonNull ConstraintLayout clBoxSelectionView,
      @NonNull ConstraintLayout clSearchView, @NonNull ConstraintLayout clToolbarView,
      @NonNull EditText etSearch, @NonNull ImageView ivToolbarLeft,
      @NonNull ImageView ivToolbarRight, @NonNull MapView mapView, @NonNull RecyclerView rvBox,
      @NonNull MaterialButtonToggleGroup toggleGroup, @NonNull MaterialToolbar toolbarCommon,
      @NonNull TextView tvBookingTitle, @NonNull TextView tvCancel,
      @NonNull AppBarLayout vToolbar) {
    this.rootView = rootView;
    this.btnList = btnList;
    this.btnMap = btnMap;
    this.clBoxSelectionView = clBoxSelectionView;
    this.clSearchView = clSearchView;
    this.clToolbarView = clToolbarView;
    this.etSearch = etSearch;
    this.ivToolbarLeft = ivToolbarLeft;
    this.ivToolbarRight = ivToolbarRight;
    this.mapView = mapView;
    this.rvBox = rvBox;
    this.toggleGroup = toggleGroup;
    this.toolbarCommon = toolbarCommon;
    this.tvBookingTitle = tvBookingTitle;
    this.tvCancel = tvCancel;
    this.vToolbar = vToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent layout params and left detached
    // for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the layout root as the return value while
    // still letting the parent shape its layout params; the explicit addView below then needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks straight to the throw with id still set to that lookup; e.g. if
    // etSearch is absent, the five views already found are discarded, the lookups from
    // ivToolbarLeft onward never run, and the message names etSearch.
    missingId: {
      id = R.id.btnList;
      MaterialButton btnList = ViewBindings.findChildViewById(rootView, id);
      if (btnList == null) {
        break missingId;
      }

      id = R.id.btnMap;
      MaterialButton btnMap = ViewBindings.findChildViewById(rootView, id);
      if (btnMap == null) {
        break missingId;
      }

      id = R.id.clBoxSelectionView;
      ConstraintLayout clBoxSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (clBoxSelectionView == null) {
        break missingId;
      }

      id = R.id.clSearchView;
      ConstraintLayout clSearchView = ViewBindings.findChildViewById(rootView, id);
      if (clSearchView == null) {
        break missingId;
      }

      id = R.id.clToolbarView;
      ConstraintLayout clToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (clToolbarView == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivToolbarLeft;
      ImageView ivToolbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarLeft == null) {
        break missingId;
      }

      id = R.id.ivToolbarRight;
      ImageView ivToolbarRight = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarRight == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rvBox;
      RecyclerView rvBox = ViewBindings.findChildViewById(rootView, id);
      if (rvBox == null) {
        break missingId;
      }

      id = R.id.toggleGroup;
      MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      // The ids for this view and for vToolbar below use underscores, toolbar_common and
      // v_toolbar, so an error for either names that spelling rather than the field name.
      id = R.id.toolbar_common;
      MaterialToolbar toolbarCommon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCommon == null) {
        break missingId;
      }

      id = R.id.tvBookingTitle;
      TextView tvBookingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingTitle == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.v_toolbar;
      AppBarLayout vToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vToolbar == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast throws ClassCastException if the root
      // passed to bind is not a ConstraintLayout.
      return new FragmentHomeBinding((ConstraintLayout) rootView, btnList, btnMap,
          clBoxSelectionView, clSearchView, clToolbarView, etSearch, ivToolbarLeft, ivToolbarRight,
          mapView, rvBox, toggleGroup, toolbarCommon, tvBookingTitle, tvCancel, vToolbar);
    }
    // Only the first missing id is reported; getResourceName returns the package-qualified name,
    // so the message points at the exact entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
