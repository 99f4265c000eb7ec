/*
 * Binds the dialog_quantity_pick layout: a close icon, decrease and increase icons, a quantity
 * text, a compartment name and image, a title and an OK button. The inflate overloads build the
 * tree and pass the root to bind. bind looks up eight children by id, takes clQuantity from the
 * root itself, and stores all of them in final fields. The dialog code then updates tvQuantity and
 * handles the icons and button through those fields; a missing child makes bind throw.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvora.app.R;

public final class DialogQuantityPickBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  /**
   * The same object as rootView and getRoot(), not a separate child.
   */
  @NonNull
  public final ConstraintLayout clQuantity;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCompartmentQuantity;

  @NonNull
  public final ImageView ivDecrease;

  @NonNull
  public final ImageView ivIncrease;

  @NonNull
  public final TextView tvCompartmentName;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvQuantityTitle;

  /**
   * Only bind calls this, so every argument is either a view it already checked or the cast root.
   */
  private DialogQuantityPickBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOk,
      @NonNull ConstraintLayout clQuantity, @NonNull ImageView ivClose,
      @NonNull ImageView ivCompartmentQuantity, @NonNull ImageView ivDecrease,
      @NonNull ImageView ivIncrease, @NonNull TextView tvCompartmentName,
      @NonNull TextView tvQuantity, @NonNull TextView tvQuantityTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.clQuantity = clQuantity;
    this.ivClose = ivClose;
    this.ivCompartmentQuantity = ivCompartmentQuantity;
    this.ivDecrease = ivDecrease;
    this.ivIncrease = ivIncrease;
    this.tvCompartmentName = tvCompartmentName;
    this.tvQuantity = tvQuantity;
    this.tvQuantityTitle = tvQuantityTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuantityPickBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuantityPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root, not the parent, is returned and passed to bind.
    View root = inflater.inflate(R.layout.dialog_quantity_pick, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuantityPickBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // If two views are missing, only the first in this order, starting with btnOk, is named in the
    // exception.
    missingId: {
      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // clQuantity is cast from the root instead of searched for, so it gets no null check and
      // never sets id; a root that is not a ConstraintLayout throws ClassCastException here,
      // before ivClose is looked up.
      ConstraintLayout clQuantity = (ConstraintLayout) rootView;

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCompartmentQuantity;
      ImageView ivCompartmentQuantity = ViewBindings.findChildViewById(rootView, id);
      if (ivCompartmentQuantity == null) {
        break missingId;
      }

      id = R.id.ivDecrease;
      ImageView ivDecrease = ViewBindings.findChildViewById(rootView, id);
      if (ivDecrease == null) {
        break missingId;
      }

      id = R.id.ivIncrease;
      ImageView ivIncrease = ViewBindings.findChildViewById(rootView, id);
      if (ivIncrease == null) {
        break missingId;
      }

      id = R.id.tvCompartmentName;
      TextView tvCompartmentName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompartmentName == null) {
        break missingId;
      }

      id = R.id.tvQuantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tvQuantityTitle;
      TextView tvQuantityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantityTitle == null) {
        break missingId;
      }

      // rootView and clQuantity are the same object, passed twice.
      return new DialogQuantityPickBinding((ConstraintLayout) rootView, btnOk, clQuantity, ivClose,
          ivCompartmentQuantity, ivDecrease, ivIncrease, tvCompartmentName, tvQuantity,
          tvQuantityTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
