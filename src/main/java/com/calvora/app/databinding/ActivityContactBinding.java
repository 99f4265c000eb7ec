/*
 * Binds the contact layout to typed references for its twelve views that have ids, plus the
 * ConstraintLayout root. Both inflate overloads end in bind. The short one passes no parent and no
 * attach. The long one inflates R.layout.activity_contact without attaching, adds the root to the
 * parent itself when asked, then hands that root to bind. bind looks each id up in a fixed order
 * and either builds the holder through the private constructor or throws, naming the first id not
 * found. All fields are final, so a holder never changes after bind returns.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.calvora.app.R;

/**
 * Instances come only from bind, since the constructor is private; each holds the views of one
 * inflated layout in public fields.
 */
public final class ActivityContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvContact;

  @NonNull
  public final ImageView ivContact;

  @NonNull
  public final ImageView ivToolbarLeft;

  @NonNull
  public final MaterialToolbar toolbarCommon;

  @NonNull
  public final TextView tvSupportAddress;

  @NonNull
  public final TextView tvSupportAddressTitle;

  @NonNull
  public final TextView tvSupportEmail;

  @NonNull
  public final TextView tvSupportEmailTitle;

  @NonNull
  public final TextView tvSupportHotline;

  @NonNull
  public final TextView tvSupportHotlineTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AppBarLayout vToolbar;

  /**
   * Arguments are positional and several share a type, so swapping two TextView arguments here or
   * in bind's call would still compile but wire the wrong views.
   */
  private ActivityContactBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvContact,
      @NonNull ImageView ivContact, @NonNull ImageView ivToolbarLeft,
      @NonNull MaterialToolbar toolbarCommon, @NonNull TextView tvSupportAddress,
      @NonNull TextView tvSupportAddressTitle, @NonNull TextView tvSupportEmail,
      @NonNull TextView tvSupportEmailTitle, @NonNull TextView tvSupportHotline,
      @NonNull TextView tvSupportHotlineTitle, @NonNull TextView tvTitle,
      @NonNull AppBarLayout vToolbar) {
    this.rootView = rootView;
    this.cvContact = cvContact;
    this.ivContact = ivContact;
    this.ivToolbarLeft = ivToolbarLeft;
    this.toolbarCommon = toolbarCommon;
    this.tvSupportAddress = tvSupportAddress;
    this.tvSupportAddressTitle = tvSupportAddressTitle;
    this.tvSupportEmail = tvSupportEmail;
    this.tvSupportEmailTitle = tvSupportEmailTitle;
    this.tvSupportHotline = tvSupportHotline;
    this.tvSupportHotlineTitle = tvSupportHotlineTitle;
    this.tvTitle = tvTitle;
    this.vToolbar = vToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the concrete ConstraintLayout rather than View, which the ViewBinding interface
    // permits as a covariant return.
    return rootView;
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false because inflating with attach true returns the parent instead of the
    // layout root, and bind needs the root; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_contact, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true needs a non-null parent, or this call throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    // Lookups stop at the first miss, so if both ivContact and tvTitle are absent the error names
    // only ivContact.
    missingId: {
      id = R.id.cvContact;
      // The generic result is cast on assignment, so a view of another class under this id throws
      // ClassCastException instead of reaching the missing-id error.
      CardView cvContact = ViewBindings.findChildViewById(rootView, id);
      if (cvContact == null) {
        break missingId;
      }

      id = R.id.ivContact;
      ImageView ivContact = ViewBindings.findChildViewById(rootView, id);
      if (ivContact == null) {
        break missingId;
      }

      id = R.id.ivToolbarLeft;
      ImageView ivToolbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarLeft == null) {
        break missingId;
      }

      // Layout ids with underscores, such as toolbar_common here and v_toolbar below, map to
      // camel-case field names; renaming an id means changing its R.id reference here.
      id = R.id.toolbar_common;
      MaterialToolbar toolbarCommon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCommon == null) {
        break missingId;
      }

      id = R.id.tvSupportAddress;
      TextView tvSupportAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportAddress == null) {
        break missingId;
      }

      id = R.id.tvSupportAddressTitle;
      TextView tvSupportAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportAddressTitle == null) {
        break missingId;
      }

      id = R.id.tvSupportEmail;
      TextView tvSupportEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportEmail == null) {
        break missingId;
      }

      id = R.id.tvSupportEmailTitle;
      TextView tvSupportEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportEmailTitle == null) {
        break missingId;
      }

      id = R.id.tvSupportHotline;
      TextView tvSupportHotline = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportHotline == null) {
        break missingId;
      }

      id = R.id.tvSupportHotlineTitle;
      TextView tvSupportHotlineTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportHotlineTitle == null) {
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

      // The root cast happens only after all twelve lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ActivityContactBinding((ConstraintLayout) rootView, cvContact, ivContact,
          ivToolbarLeft, toolbarCommon, tvSupportAddress, tvSupportAddressTitle, tvSupportEmail,
          tvSupportEmailTitle, tvSupportHotline, tvSupportHotlineTitle, tvTitle, vToolbar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
