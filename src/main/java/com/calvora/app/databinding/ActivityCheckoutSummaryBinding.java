/*
 * Wraps the inflated activity_checkout_summary layout and exposes sixteen of its child views as
 * non-null public fields: an image view, a RecyclerView, a toolbar, an app bar and twelve
 * TextViews. inflate builds the tree and bind resolves each child by id. A complete binding is
 * returned only when all sixteen are present; otherwise bind throws with the name of the first
 * absent id.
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

/**
 * Holds nothing but view references and fills nothing in, so the list adapter and every text value
 * must be set by whoever uses the binding.
 */
public final class ActivityCheckoutSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivToolbarLeft;

  /**
   * Only the RecyclerView itself is bound; the views of its rows are not reachable through these
   * fields.
   */
  @NonNull
  public final RecyclerView rvSelectedCompartments;

  @NonNull
  public final MaterialToolbar toolbarCommon;

  @NonNull
  public final TextView tvBoxAddress;

  @NonNull
  public final TextView tvBoxAddressTitle;

  @NonNull
  public final TextView tvBoxTimeframe;

  @NonNull
  public final TextView tvBoxTimeframeTitle;

  @NonNull
  public final TextView tvOverviewEquipment;

  @NonNull
  public final TextView tvOverviewPrice;

  @NonNull
  public final TextView tvOverviewQuantity;

  @NonNull
  public final TextView tvOverviewTitle;

  @NonNull
  public final TextView tvSelectPayment;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final AppBarLayout vToolbar;

  /**
   * Takes seventeen arguments, the root plus sixteen children, and stores them as given; bind
   * supplies them in the same order as the fields.
   */
  private ActivityCheckoutSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivToolbarLeft, @NonNull RecyclerView rvSelectedCompartments,
      @NonNull MaterialToolbar toolbarCommon, @NonNull TextView tvBoxAddress,
      @NonNull TextView tvBoxAddressTitle, @NonNull TextView tvBoxTimeframe,
      @NonNull TextView tvBoxTimeframeTitle, @NonNull TextView tvOverviewEquipment,
      @NonNull TextView tvOverviewPrice, @NonNull TextView tvOverviewQuantity,
      @NonNull TextView tvOverviewTitle, @NonNull TextView tvSelectPayment,
      @NonNull TextView tvTitle, @NonNull TextView tvTotal, @NonNull TextView tvTotalPrice,
      @NonNull AppBarLayout vToolbar) {
    this.rootView = rootView;
    this.ivToolbarLeft = ivToolbarLeft;
    this.rvSelectedCompartments = rvSelectedCompartments;
    this.toolbarCommon = toolbarCommon;
    this.tvBoxAddress = tvBoxAddress;
    this.tvBoxAddressTitle = tvBoxAddressTitle;
    this.tvBoxTimeframe = tvBoxTimeframe;
    this.tvBoxTimeframeTitle = tvBoxTimeframeTitle;
    this.tvOverviewEquipment = tvOverviewEquipment;
    this.tvOverviewPrice = tvOverviewPrice;
    this.tvOverviewQuantity = tvOverviewQuantity;
    this.tvOverviewTitle = tvOverviewTitle;
    this.tvSelectPayment = tvSelectPayment;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
    this.tvTotalPrice = tvTotalPrice;
    this.vToolbar = vToolbar;
  }

  /**
   * Returns the root as a ConstraintLayout rather than a plain View, so callers get its concrete
   * type without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that creates a detached tree with no parent.
   */
  @NonNull
  public static ActivityCheckoutSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckoutSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here. With a parent given, only layout params come from
    // it, and the root stays unattached unless the next step adds it.
    View root = inflater.inflate(R.layout.activity_checkout_summary, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise this call throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckoutSummaryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Sixteen lookups run in field order. The first that returns null breaks out, leaving id set
    // to that view's id and skipping the rest.
    missingId: {
      id = R.id.ivToolbarLeft;
      ImageView ivToolbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarLeft == null) {
        break missingId;
      }

      id = R.id.rvSelectedCompartments;
      // findChildViewById searches the children of rootView, not rootView itself, so each of these
      // ids must belong to a descendant.
      RecyclerView rvSelectedCompartments = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedCompartments == null) {
        break missingId;
      }

      id = R.id.toolbar_common;
      MaterialToolbar toolbarCommon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCommon == null) {
        break missingId;
      }

      id = R.id.tvBoxAddress;
      TextView tvBoxAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxAddress == null) {
        break missingId;
      }

      id = R.id.tvBoxAddressTitle;
      TextView tvBoxAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxAddressTitle == null) {
        break missingId;
      }

      id = R.id.tvBoxTimeframe;
      TextView tvBoxTimeframe = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxTimeframe == null) {
        break missingId;
      }

      id = R.id.tvBoxTimeframeTitle;
      TextView tvBoxTimeframeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxTimeframeTitle == null) {
        break missingId;
      }

      id = R.id.tvOverviewEquipment;
      TextView tvOverviewEquipment = ViewBindings.findChildViewById(rootView, id);
      if (tvOverviewEquipment == null) {
        break missingId;
      }

      id = R.id.tvOverviewPrice;
      TextView tvOverviewPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOverviewPrice == null) {
        break missingId;
      }

      id = R.id.tvOverviewQuantity;
      TextView tvOverviewQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvOverviewQuantity == null) {
        break missingId;
      }

      id = R.id.tvOverviewTitle;
      TextView tvOverviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOverviewTitle == null) {
        break missingId;
      }

      id = R.id.tvSelectPayment;
      TextView tvSelectPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPayment == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.v_toolbar;
      AppBarLayout vToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vToolbar == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new ActivityCheckoutSummaryBinding((ConstraintLayout) rootView, ivToolbarLeft,
          rvSelectedCompartments, toolbarCommon, tvBoxAddress, tvBoxAddressTitle, tvBoxTimeframe,
          tvBoxTimeframeTitle, tvOverviewEquipment, tvOverviewPrice, tvOverviewQuantity,
          tvOverviewTitle, tvSelectPayment, tvTitle, tvTotal, tvTotalPrice, vToolbar);
    }
    // For instance, if only tvTotalPrice is absent, fifteen lookups succeed, id ends as
    // R.id.tvTotalPrice, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
