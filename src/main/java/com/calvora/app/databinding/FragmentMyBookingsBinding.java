/*
 * Binds ten views of the fragment_my_bookings layout to non-null fields: an explore button,
 * history and scheduled buttons, a toggle group, a bookings list, a container, a toolbar image and
 * three TextViews. Both inflate methods funnel into bind, which can also be called on a root
 * inflated elsewhere. bind finds each view in a fixed order and throws naming the first absent id,
 * so no instance is ever built with a missing view.
 */
package com.calvora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.calvora.app.R;

public final class FragmentMyBookingsBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts the view it receives to ConstraintLayout to fill
   * this field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnExplore;

  @NonNull
  public final MaterialButton btnHistory;

  @NonNull
  public final MaterialButton btnScheduled;

  @NonNull
  public final ConstraintLayout clBoxSelectionView;

  @NonNull
  public final ImageView ivToolbarRight;

  @NonNull
  public final RecyclerView rvMyBookings;

  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  @NonNull
  public final TextView tvDeleteInfo;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvMyBookingsTitle;

  /**
   * Private, so it is only reached from bind after all ten lookups returned non-null views.
   */
  private FragmentMyBookingsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnExplore,
      @NonNull MaterialButton btnHistory, @NonNull MaterialButton btnScheduled,
      @NonNull ConstraintLayout clBoxSelectionView, @NonNull ImageView ivToolbarRight,
      @NonNull RecyclerView rvMyBookings, @NonNull MaterialButtonToggleGroup toggleGroup,
      @NonNull TextView tvDeleteInfo, @NonNull TextView tvEmpty,
      @NonNull TextView tvMyBookingsTitle) {
    this.rootView = rootView;
    this.btnExplore = btnExplore;
    this.btnHistory = btnHistory;
    this.btnScheduled = btnScheduled;
    this.clBoxSelectionView = clBoxSelectionView;
    this.ivToolbarRight = ivToolbarRight;
    this.rvMyBookings = rvMyBookings;
    this.toggleGroup = toggleGroup;
    this.tvDeleteInfo = tvDeleteInfo;
    this.tvEmpty = tvEmpty;
    this.tvMyBookingsTitle = tvMyBookingsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBookingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no parent layout params and stays detached until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBookingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent but not attaching returns the layout root itself with params suited to parent;
    // the addView below then requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_bookings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBookingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup jumps to the throw with id still holding its value; e.g. if tvEmpty is absent,
    // id equals R.id.tvEmpty at the break, the eight views found before it are dropped, and
    // tvMyBookingsTitle is never looked up.
    missingId: {
      id = R.id.btnExplore;
      Button btnExplore = ViewBindings.findChildViewById(rootView, id);
      if (btnExplore == null) {
        break missingId;
      }

      id = R.id.btnHistory;
      MaterialButton btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.btnScheduled;
      MaterialButton btnScheduled = ViewBindings.findChildViewById(rootView, id);
      if (btnScheduled == null) {
        break missingId;
      }

      id = R.id.clBoxSelectionView;
      ConstraintLayout clBoxSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (clBoxSelectionView == null) {
        break missingId;
      }

      id = R.id.ivToolbarRight;
      ImageView ivToolbarRight = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarRight == null) {
        break missingId;
      }

      id = R.id.rvMyBookings;
      RecyclerView rvMyBookings = ViewBindings.findChildViewById(rootView, id);
      if (rvMyBookings == null) {
        break missingId;
      }

      id = R.id.toggleGroup;
      MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      id = R.id.tvDeleteInfo;
      TextView tvDeleteInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteInfo == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvMyBookingsTitle;
      TextView tvMyBookingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMyBookingsTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // given to bind is not a ConstraintLayout.
      return new FragmentMyBookingsBinding((ConstraintLayout) rootView, btnExplore, btnHistory,
          btnScheduled, clBoxSelectionView, ivToolbarRight, rvMyBookings, toggleGroup, tvDeleteInfo,
          tvEmpty, tvMyBookingsTitle);
    }
    // Reports only the first missing id, turned into its full package:type/entry name by
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
