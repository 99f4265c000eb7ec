/*
 * Binds the item_timeslot layout, whose root is a CardView containing the tvTimeslot TextView.
 * inflate builds the tree and hands it to bind. bind takes the root itself as
 * cvSelectedTimeslotBg, searches only for the TextView, and throws naming it if absent.
 */
package com.calvora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvora.app.R;

public final class ItemTimeslotBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, because bind assigns both from the one cast root.
   */
  @NonNull
  public final CardView cvSelectedTimeslotBg;

  @NonNull
  public final TextView tvTimeslot;

  private ItemTimeslotBinding(@NonNull CardView rootView, @NonNull CardView cvSelectedTimeslotBg,
      @NonNull TextView tvTimeslot) {
    this.rootView = rootView;
    this.cvSelectedTimeslotBg = cvSelectedTimeslotBg;
    this.tvTimeslot = tvTimeslot;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeslotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeslotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the root, not the parent, comes back. When attachToParent is true, the
    // root is added below, and parent must be non-null.
    View root = inflater.inflate(R.layout.item_timeslot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeslotBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the view that was not found.
    int id;
    missingId: {
      // No search is needed for the root, so this cannot break out; tvTimeslot is the only id the
      // error can name. The cast throws ClassCastException if the root is not a CardView.
      CardView cvSelectedTimeslotBg = (CardView) rootView;

      id = R.id.tvTimeslot;
      TextView tvTimeslot = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeslot == null) {
        break missingId;
      }

      return new ItemTimeslotBinding((CardView) rootView, cvSelectedTimeslotBg, tvTimeslot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
