/*
 * Wraps the inflated activity_compartment layout and exposes its continue button, both toolbar
 * icons, the compartment RecyclerView, title text and toolbar views as non-null public fields.
 * inflate builds the tree and hands it to bind. bind resolves all seven children by id and returns
 * a binding only if each one exists; otherwise it throws with the first missing id's name.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.calvora.app.R;

public final class ActivityCompartmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ImageView ivToolbarLeft;

  @NonNull
  public final ImageView ivToolbarRight;

  @NonNull
  public final RecyclerView rvCompartment;

  @NonNull
  public final MaterialToolbar toolbarCommon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AppBarLayout vToolbar;

  /**
   * Private; bind is the single entry point, so no field is ever null.
   */
  private ActivityCompartmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinue, @NonNull ImageView ivToolbarLeft,
      @NonNull ImageView ivToolbarRight, @NonNull RecyclerView rvCompartment,
      @NonNull MaterialToolbar toolbarCommon, @NonNull TextView tvTitle,
      @NonNull AppBarLayout vToolbar) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.ivToolbarLeft = ivToolbarLeft;
    this.ivToolbarRight = ivToolbarRight;
    this.rvCompartment = rvCompartment;
    this.toolbarCommon = toolbarCommon;
    this.tvTitle = tvTitle;
    this.vToolbar = vToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompartmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. Attaching, if asked for, happens in the next step, so
    // bind gets the layout's own root.
    View root = inflater.inflate(R.layout.activity_compartment, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompartmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups go in field order with btnContinue first, so a missing btnContinue is reported even
    // if later views are also absent.
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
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

      id = R.id.rvCompartment;
      RecyclerView rvCompartment = ViewBindings.findChildViewById(rootView, id);
      if (rvCompartment == null) {
        break missingId;
      }

      id = R.id.toolbar_common;
      MaterialToolbar toolbarCommon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCommon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_toolbar;
      AppBarLayout vToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vToolbar == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout, even after all seven
      // children were found.
      return new ActivityCompartmentBinding((ConstraintLayout) rootView, btnContinue, ivToolbarLeft,
          ivToolbarRight, rvCompartment, toolbarCommon, tvTitle, vToolbar);
    }
    // Maps the stored id to its resource name for the message; with vToolbar missing, the six
    // earlier lookups pass and the message ends in id/v_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
