/*
 * Gives typed access to the views of the activity_box_availability layout, including the app's own
 * TimeLineView, next to its ConstraintLayout root. The inflate overloads build the view tree and
 * pass its root to bind, and bind can also be called on a root that is already inflated. bind
 * looks up seven views in a fixed order and throws on the first missing one, so a returned binding
 * never has a null field.
 */
package com.calvora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.calvora.app.R;
import com.calvora.app.views.timeLine.TimeLineView;

public final class ActivityBoxAvailabilityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivToolbarLeft;

  @NonNull
  public final RecyclerView rvDatePicker;

  @NonNull
  public final TimeLineView timeLine;

  @NonNull
  public final MaterialToolbar toolbarCommon;

  @NonNull
  public final TextView tvBookingTitle;

  @NonNull
  public final TextView tvSelectedDay;

  @NonNull
  public final AppBarLayout vToolbar;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityBoxAvailabilityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivToolbarLeft, @NonNull RecyclerView rvDatePicker,
      @NonNull TimeLineView timeLine, @NonNull MaterialToolbar toolbarCommon,
      @NonNull TextView tvBookingTitle, @NonNull TextView tvSelectedDay,
      @NonNull AppBarLayout vToolbar) {
    this.rootView = rootView;
    this.ivToolbarLeft = ivToolbarLeft;
    this.rvDatePicker = rvDatePicker;
    this.timeLine = timeLine;
    this.toolbarCommon = toolbarCommon;
    this.tvBookingTitle = tvBookingTitle;
    this.tvSelectedDay = tvSelectedDay;
    this.vToolbar = vToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoxAvailabilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoxAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated view itself rather than the parent, so bind
    // gets the right root; parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_box_availability, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoxAvailabilityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Breaking out of this block jumps straight to the error code, and id names the view that was
    // not found.
    missingId: {
      id = R.id.ivToolbarLeft;
      ImageView ivToolbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarLeft == null) {
        break missingId;
      }

      id = R.id.rvDatePicker;
      RecyclerView rvDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (rvDatePicker == null) {
        break missingId;
      }

      // If a view with this id exists but is not a TimeLineView, the assignment throws
      // ClassCastException instead of reaching the missing-view message.
      id = R.id.timeLine;
      TimeLineView timeLine = ViewBindings.findChildViewById(rootView, id);
      if (timeLine == null) {
        break missingId;
      }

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

      id = R.id.tvSelectedDay;
      TextView tvSelectedDay = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedDay == null) {
        break missingId;
      }

      id = R.id.v_toolbar;
      AppBarLayout vToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vToolbar == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed; the cast requires the layout's root element to
      // be a ConstraintLayout.
      return new ActivityBoxAvailabilityBinding((ConstraintLayout) rootView, ivToolbarLeft,
          rvDatePicker, timeLine, toolbarCommon, tvBookingTitle, tvSelectedDay, vToolbar);
    }
    // Resolves the numeric id to its name, for example "com.calvora.app:id/timeLine", for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
