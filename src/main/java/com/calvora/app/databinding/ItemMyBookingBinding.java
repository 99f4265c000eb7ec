/*
 * Gives typed access to the item_my_booking layout: a ConstraintLayout root holding a Button, an
 * inner ConstraintLayout, a CardView, an ImageView and three TextViews. Callers either call
 * inflate, which passes the new root to bind, or call bind on an existing root. bind finds all
 * seven views by id in a fixed order and returns the binding only when each one exists; otherwise
 * it throws naming the first missing id.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvora.app.R;

public final class ItemMyBookingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Assigned once in the constructor and never null, because bind throws before constructing when
   * any view is missing.
   */
  @NonNull
  public final Button btnFinish;

  @NonNull
  public final ConstraintLayout clMyBooking;

  @NonNull
  public final CardView cvMyBooking;

  @NonNull
  public final ImageView ivMyBookingShared;

  @NonNull
  public final TextView tvMyBookingPlace;

  @NonNull
  public final TextView tvMyBookingShared;

  @NonNull
  public final TextView tvMyBookingTime;

  /**
   * Private, so bind is the only caller, and it passes the views in declaration order.
   */
  private ItemMyBookingBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnFinish,
      @NonNull ConstraintLayout clMyBooking, @NonNull CardView cvMyBooking,
      @NonNull ImageView ivMyBookingShared, @NonNull TextView tvMyBookingPlace,
      @NonNull TextView tvMyBookingShared, @NonNull TextView tvMyBookingTime) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.clMyBooking = clMyBooking;
    this.cvMyBooking = cvMyBooking;
    this.ivMyBookingShared = ivMyBookingShared;
    this.tvMyBookingPlace = tvMyBookingPlace;
    this.tvMyBookingShared = tvMyBookingShared;
    this.tvMyBookingTime = tvMyBookingTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so bind receives the item root. When attachToParent is true, the root
    // is added manually below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_my_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyBookingBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the view that was not found.
    int id;
    // Lookups run in field order and stop at the first miss. For example, if btnFinish is absent,
    // the first check exits, id is R.id.btnFinish, and the other six are never searched.
    missingId: {
      id = R.id.btnFinish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.clMyBooking;
      ConstraintLayout clMyBooking = ViewBindings.findChildViewById(rootView, id);
      if (clMyBooking == null) {
        break missingId;
      }

      id = R.id.cvMyBooking;
      CardView cvMyBooking = ViewBindings.findChildViewById(rootView, id);
      if (cvMyBooking == null) {
        break missingId;
      }

      id = R.id.ivMyBookingShared;
      ImageView ivMyBookingShared = ViewBindings.findChildViewById(rootView, id);
      if (ivMyBookingShared == null) {
        break missingId;
      }

      id = R.id.tvMyBookingPlace;
      TextView tvMyBookingPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvMyBookingPlace == null) {
        break missingId;
      }

      id = R.id.tvMyBookingShared;
      TextView tvMyBookingShared = ViewBindings.findChildViewById(rootView, id);
      if (tvMyBookingShared == null) {
        break missingId;
      }

      id = R.id.tvMyBookingTime;
      TextView tvMyBookingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMyBookingTime == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemMyBookingBinding((ConstraintLayout) rootView, btnFinish, clMyBooking,
          cvMyBooking, ivMyBookingShared, tvMyBookingPlace, tvMyBookingShared, tvMyBookingTime);
    }
    // getResourceName maps the id left by the failed step to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
