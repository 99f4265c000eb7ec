/*
 * Binds the item_checkout layout, a ConstraintLayout root with three required TextViews. Either
 * inflate overload builds the tree and forwards its root to bind. bind checks each ID in turn and
 * stops at the first absent view with a NullPointerException naming it. A binding is constructed
 * only when all three are present, so its fields can be read without null checks.
 */
package com.calvora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvora.app.R;

public final class ItemCheckoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvEquipmentName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvQuantity;

  /**
   * Private so the only way to get an instance is through bind, which has already rejected null
   * views before calling here.
   */
  private ItemCheckoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvEquipmentName, @NonNull TextView tvPrice, @NonNull TextView tvQuantity) {
    this.rootView = rootView;
    this.tvEquipmentName = tvEquipmentName;
    this.tvPrice = tvPrice;
    this.tvQuantity = tvQuantity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated without attaching, so the returned view is this layout's root.
    // When attachToParent is true it is added afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckoutBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its ID.
    int id;
    // Lookups run tvEquipmentName, tvPrice, tvQuantity. If both tvPrice and tvQuantity are
    // missing, id is left at R.id.tvPrice when the block exits, so that is the name reported.
    missingId: {
      id = R.id.tvEquipmentName;
      TextView tvEquipmentName = ViewBindings.findChildViewById(rootView, id);
      if (tvEquipmentName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvQuantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException even though
      // all three children were found.
      return new ItemCheckoutBinding((ConstraintLayout) rootView, tvEquipmentName, tvPrice,
          tvQuantity);
    }
    // Uses the resource name, for example "com.calvora.app:id/tvQuantity", so the message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
