/*
 * Looks up the views of the activity_otp_verification layout once and keeps them in typed final
 * fields. Both inflate methods end in bind, which searches each child by id in a fixed order and
 * returns a binding only when all are present. The first missing child ends bind with an exception
 * naming its id.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.calvora.app.R;

import in.aabhasjindal.otptextview.OtpTextView;

public final class ActivityOtpVerificationBinding implements ViewBinding {
  /**
   * The top view of the tree, returned by getRoot; bind also stores this same object in
   * clOTPLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  /**
   * Filled by casting the root rather than by an id search, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout clOTPLayout;

  @NonNull
  public final ImageView ivToolbarLeft;

  @NonNull
  public final OtpTextView otpView;

  @NonNull
  public final MaterialToolbar toolbarCommon;

  @NonNull
  public final TextView tvEnterCode;

  @NonNull
  public final TextView tvOTPDesc;

  @NonNull
  public final TextView tvOTPTitle;

  @NonNull
  public final AppBarLayout vToolbar;

  /**
   * Private, so only bind creates instances, and only after every lookup has returned a view.
   */
  private ActivityOtpVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinue, @NonNull ConstraintLayout clOTPLayout,
      @NonNull ImageView ivToolbarLeft, @NonNull OtpTextView otpView,
      @NonNull MaterialToolbar toolbarCommon, @NonNull TextView tvEnterCode,
      @NonNull TextView tvOTPDesc, @NonNull TextView tvOTPTitle, @NonNull AppBarLayout vToolbar) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.clOTPLayout = clOTPLayout;
    this.ivToolbarLeft = ivToolbarLeft;
    this.otpView = otpView;
    this.toolbarCommon = toolbarCommon;
    this.tvEnterCode = tvEnterCode;
    this.tvOTPDesc = tvOTPDesc;
    this.tvOTPTitle = tvOTPTitle;
    this.vToolbar = vToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtpVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches the root, and the parent only lends layout params. The root is added
   * to the parent afterwards only when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ActivityOtpVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_otp_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtpVerificationBinding bind(@NonNull View rootView) {
    // Holds the id of the current search, so after a break the exception reports exactly the view
    // that was not found.
    int id;
    // If otp_view is absent, the break happens with id equal to R.id.otp_view. Control then skips
    // the return and reaches the exception below.
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException, after
      // btnContinue has already been found.
      ConstraintLayout clOTPLayout = (ConstraintLayout) rootView;

      id = R.id.ivToolbarLeft;
      ImageView ivToolbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarLeft == null) {
        break missingId;
      }

      id = R.id.otp_view;
      OtpTextView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.toolbar_common;
      MaterialToolbar toolbarCommon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCommon == null) {
        break missingId;
      }

      id = R.id.tvEnterCode;
      TextView tvEnterCode = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterCode == null) {
        break missingId;
      }

      id = R.id.tvOTPDesc;
      TextView tvOTPDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOTPDesc == null) {
        break missingId;
      }

      id = R.id.tvOTPTitle;
      TextView tvOTPTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOTPTitle == null) {
        break missingId;
      }

      id = R.id.v_toolbar;
      AppBarLayout vToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vToolbar == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as clOTPLayout.
      return new ActivityOtpVerificationBinding((ConstraintLayout) rootView, btnContinue,
          clOTPLayout, ivToolbarLeft, otpView, toolbarCommon, tvEnterCode, tvOTPDesc, tvOTPTitle,
          vToolbar);
    }
    // Produces a name such as "com.calvora.app:id/otp_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
