/*
 * Binds the item_box_list layout, whose CardView root must hold a ConstraintLayout, an ImageView
 * and two TextViews at fixed IDs. Both inflate overloads create the tree and pass its root to
 * bind. bind looks up the four views in order and constructs the binding only when every one is
 * found. A missing view ends binding with a NullPointerException naming it, so every public field
 * of a returned instance is non-null.
 */
package com.calvora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvora.app.R;

public final class ItemBoxListBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a CardView; bind casts the incoming root to that type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clBoxItem;

  @NonNull
  public final ImageView ivPinpoint;

  @NonNull
  public final TextView tvBoxCity;

  @NonNull
  public final TextView tvBoxName;

  private ItemBoxListBinding(@NonNull CardView rootView, @NonNull ConstraintLayout clBoxItem,
      @NonNull ImageView ivPinpoint, @NonNull TextView tvBoxCity, @NonNull TextView tvBoxName) {
    this.rootView = rootView;
    this.clBoxItem = clBoxItem;
    this.ivPinpoint = ivPinpoint;
    this.tvBoxCity = tvBoxCity;
    this.tvBoxName = tvBoxName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoxListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the CardView root itself. Supplying a parent still
    // lets that root get layout params from it, even when attachToParent is false and the view is
    // not added.
    View root = inflater.inflate(R.layout.item_box_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoxListBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its ID.
    int id;
    // The order is clBoxItem, ivPinpoint, tvBoxCity, tvBoxName. The first null ends the block with
    // id still set to that view's ID, for example R.id.tvBoxCity when the city text is absent.
    missingId: {
      id = R.id.clBoxItem;
      ConstraintLayout clBoxItem = ViewBindings.findChildViewById(rootView, id);
      if (clBoxItem == null) {
        break missingId;
      }

      id = R.id.ivPinpoint;
      ImageView ivPinpoint = ViewBindings.findChildViewById(rootView, id);
      if (ivPinpoint == null) {
        break missingId;
      }

      id = R.id.tvBoxCity;
      TextView tvBoxCity = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxCity == null) {
        break missingId;
      }

      id = R.id.tvBoxName;
      TextView tvBoxName = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxName == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed; a root that is not a CardView makes this cast
      // throw ClassCastException.
      return new ItemBoxListBinding((CardView) rootView, clBoxItem, ivPinpoint, tvBoxCity,
          tvBoxName);
    }
    // Turns the failing numeric ID into a readable name such as "com.calvora.app:id/tvBoxName" for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
