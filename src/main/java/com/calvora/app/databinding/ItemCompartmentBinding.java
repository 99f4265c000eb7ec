/*
 * Holds typed references to the views of the item_compartment layout so callers avoid repeated
 * lookups. Either inflate overload builds the tree and hands its root to bind. bind searches for
 * six views by id in a fixed order, and either returns a binding holding all of them or throws
 * naming the first id it could not find. The root must be a ConstraintLayout, because bind casts
 * it.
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

public final class ItemCompartmentBinding implements ViewBinding {
  /**
   * Root of the bound tree, reached only through getRoot; bind fills it by casting the view it was
   * given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCompartment;

  @NonNull
  public final CardView cvCompartment;

  @NonNull
  public final ImageView ivCompartment;

  @NonNull
  public final ImageView ivLocked;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvCompartment;

  /**
   * Private so that bind is the only way to build an instance, which is what keeps every field
   * non-null.
   */
  private ItemCompartmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCompartment, @NonNull CardView cvCompartment,
      @NonNull ImageView ivCompartment, @NonNull ImageView ivLocked, @NonNull ImageView ivSelected,
      @NonNull TextView tvCompartment) {
    this.rootView = rootView;
    this.clCompartment = clCompartment;
    this.cvCompartment = cvCompartment;
    this.ivCompartment = ivCompartment;
    this.ivLocked = ivLocked;
    this.ivSelected = ivSelected;
    this.tvCompartment = tvCompartment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root takes no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemCompartmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here, so the inflater returns the new root and not the parent, while
    // still taking layout params from the parent. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_compartment, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompartmentBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the view that was not found.
    int id;
    // Any failed lookup jumps straight to the throw below. For example, if ivLocked is absent, the
    // three views already found are dropped, and id holds R.id.ivLocked when the message is built.
    missingId: {
      id = R.id.clCompartment;
      ConstraintLayout clCompartment = ViewBindings.findChildViewById(rootView, id);
      if (clCompartment == null) {
        break missingId;
      }

      id = R.id.cvCompartment;
      CardView cvCompartment = ViewBindings.findChildViewById(rootView, id);
      if (cvCompartment == null) {
        break missingId;
      }

      id = R.id.ivCompartment;
      ImageView ivCompartment = ViewBindings.findChildViewById(rootView, id);
      if (ivCompartment == null) {
        break missingId;
      }

      id = R.id.ivLocked;
      ImageView ivLocked = ViewBindings.findChildViewById(rootView, id);
      if (ivLocked == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tvCompartment;
      TextView tvCompartment = ViewBindings.findChildViewById(rootView, id);
      if (tvCompartment == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the given
      // root is not a ConstraintLayout.
      return new ItemCompartmentBinding((ConstraintLayout) rootView, clCompartment, cvCompartment,
          ivCompartment, ivLocked, ivSelected, tvCompartment);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
