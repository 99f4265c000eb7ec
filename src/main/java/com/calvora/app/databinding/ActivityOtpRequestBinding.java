/*
 * Looks up the views of the activity_otp_request layout once and keeps them in typed final fields,
 * so callers reach them without repeated searches. Both inflate methods end in bind, and a caller
 * that already holds an inflated tree can call bind directly. bind resolves each child by id in a
 * fixed order. The first child it cannot find stops it with an exception naming that id. On
 * success every view goes to the private constructor, and getRoot returns the top
 * ConstraintLayout.
 */
package com.calvora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.calvora.app.R;
import com.calvora.app.views.UEditText;

public final class ActivityOtpRequestBinding implements ViewBinding {
  /**
   * The top view of the tree, returned by getRoot; bind also stores this same object in
   * clOTPLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ConstraintLayout clCountryCode;

  /**
   * Not found by id: bind fills it by casting the root view, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout clOTPLayout;

  @NonNull
  public final UEditText etPhoneNumber;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivToolbarLeft;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final MaterialToolbar toolbarCommon;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvCountryPrefix;

  @NonNull
  public final TextView tvOTPDesc;

  @NonNull
  public final TextView tvOTPTitle;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final AppBarLayout vToolbar;

  /**
   * Private, so instances only come from bind, which has already checked every view; each field is
   * therefore non-null once an instance exists.
   */
  private ActivityOtpRequestBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnContinue,
      @NonNull ConstraintLayout clCountryCode, @NonNull ConstraintLayout clOTPLayout,
      @NonNull UEditText etPhoneNumber, @NonNull ImageView ivArrow, @NonNull ImageView ivToolbarLeft,
      @NonNull ProgressBar loading, @NonNull MaterialToolbar toolbarCommon,
      @NonNull TextView tvCountryCode, @NonNull TextView tvCountryPrefix,
      @NonNull TextView tvOTPDesc, @NonNull TextView tvOTPTitle, @NonNull TextView tvPhoneNumber,
      @NonNull AppBarLayout vToolbar) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.clCountryCode = clCountryCode;
    this.clOTPLayout = clOTPLayout;
    this.etPhoneNumber = etPhoneNumber;
    this.ivArrow = ivArrow;
    this.ivToolbarLeft = ivToolbarLeft;
    this.loading = loading;
    this.toolbarCommon = toolbarCommon;
    this.tvCountryCode = tvCountryCode;
    this.tvCountryPrefix = tvCountryPrefix;
    this.tvOTPDesc = tvOTPDesc;
    this.tvOTPTitle = tvOTPTitle;
    this.tvPhoneNumber = tvPhoneNumber;
    this.vToolbar = vToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static ActivityOtpRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies layout params during inflation, because inflation itself
   * never attaches the root. The root is added to the parent afterwards only when attachToParent
   * is true, so a parent must be passed in that case.
   */
  @NonNull
  public static ActivityOtpRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_otp_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that holds every required child below it; otherwise the
   * call throws instead of returning a partial binding.
   */
  @NonNull
  public static ActivityOtpRequestBinding bind(@NonNull View rootView) {
    // Always set to the id being searched just before each search, so after a break it names the
    // view that was missing.
    int id;
    // A break leaves this labelled block and skips the return, falling through to the exception
    // below. For example, if btnContinue exists but clCountryCode does not, id holds
    // R.id.clCountryCode when the break happens.
    missingId: {
      id = R.id.btnContinue;
      // findChildViewById searches the descendants of rootView, not rootView itself, which is why
      // the root is taken separately below.
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.clCountryCode;
      ConstraintLayout clCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (clCountryCode == null) {
        break missingId;
      }

      // Taken by cast rather than lookup. A root of another type fails here with a
      // ClassCastException, and only after the first two lookups have succeeded.
      ConstraintLayout clOTPLayout = (ConstraintLayout) rootView;

      id = R.id.etPhoneNumber;
      UEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivToolbarLeft;
      ImageView ivToolbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarLeft == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.toolbar_common;
      MaterialToolbar toolbarCommon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCommon == null) {
        break missingId;
      }

      id = R.id.tvCountryCode;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tvCountryPrefix;
      TextView tvCountryPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryPrefix == null) {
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

      id = R.id.tvPhoneNumber;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.v_toolbar;
      AppBarLayout vToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vToolbar == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView and once as clOTPLayout.
      return new ActivityOtpRequestBinding((ConstraintLayout) rootView, btnContinue, clCountryCode,
          clOTPLayout, etPhoneNumber, ivArrow, ivToolbarLeft, loading, toolbarCommon, tvCountryCode,
          tvCountryPrefix, tvOTPDesc, tvOTPTitle, tvPhoneNumber, vToolbar);
    }
    // getResourceName gives the full name, for example "com.calvora.app:id/btnContinue" when that
    // button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
