/*
 * Gives typed, non-null handles to the views of the send-report layout: a ScrollView, subject and
 * box Spinners each in a RelativeLayout, a message EditText in a TextInputLayout, image views
 * inside cards, label TextViews, a MaterialButton and the shared toolbar parts. inflate builds the
 * tree, and bind checks every required view by id before the private constructor stores them. The
 * root doubles as clSendReport and is cast rather than looked up. Callers use getRoot() as the
 * content view and reach the controls through the fields.
 */
package com.calvora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.calvora.app.R;

public final class ActivitySendReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSendReport;

  /**
   * Not a separate child: bind sets it to the root, so it equals getRoot().
   */
  @NonNull
  public final ConstraintLayout clSendReport;

  @NonNull
  public final CardView cvReloadPhoto;

  @NonNull
  public final CardView cvSelectedPhoto;

  @NonNull
  public final CardView cvSendReport;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final ImageView ivReloadPhoto;

  @NonNull
  public final ImageView ivSelectedPhoto;

  @NonNull
  public final ImageView ivToolbarLeft;

  @NonNull
  public final RelativeLayout rlSpinnerBox;

  @NonNull
  public final RelativeLayout rlSpinnerSubject;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Spinner spBox;

  @NonNull
  public final Spinner spSubject;

  @NonNull
  public final TextInputLayout tilMessage;

  @NonNull
  public final MaterialToolbar toolbarCommon;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvRegisterTitle;

  @NonNull
  public final TextView tvRelatedBox;

  @NonNull
  public final TextView tvRemainingChar;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final AppBarLayout vToolbar;

  /**
   * Private, so every instance comes from bind with all 23 references non-null. Neighbouring
   * parameters often share a type, such as three CardViews, two Spinners and five TextViews, so
   * arguments given out of order still compile and bind the wrong views.
   */
  private ActivitySendReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSendReport, @NonNull ConstraintLayout clSendReport,
      @NonNull CardView cvReloadPhoto, @NonNull CardView cvSelectedPhoto,
      @NonNull CardView cvSendReport, @NonNull EditText etMessage, @NonNull ImageView ivReloadPhoto,
      @NonNull ImageView ivSelectedPhoto, @NonNull ImageView ivToolbarLeft,
      @NonNull RelativeLayout rlSpinnerBox, @NonNull RelativeLayout rlSpinnerSubject,
      @NonNull ScrollView scrollView, @NonNull Spinner spBox, @NonNull Spinner spSubject,
      @NonNull TextInputLayout tilMessage, @NonNull MaterialToolbar toolbarCommon,
      @NonNull TextView tvMessage, @NonNull TextView tvRegisterTitle,
      @NonNull TextView tvRelatedBox, @NonNull TextView tvRemainingChar,
      @NonNull TextView tvSubject, @NonNull AppBarLayout vToolbar) {
    this.rootView = rootView;
    this.btnSendReport = btnSendReport;
    this.clSendReport = clSendReport;
    this.cvReloadPhoto = cvReloadPhoto;
    this.cvSelectedPhoto = cvSelectedPhoto;
    this.cvSendReport = cvSendReport;
    this.etMessage = etMessage;
    this.ivReloadPhoto = ivReloadPhoto;
    this.ivSelectedPhoto = ivSelectedPhoto;
    this.ivToolbarLeft = ivToolbarLeft;
    this.rlSpinnerBox = rlSpinnerBox;
    this.rlSpinnerSubject = rlSpinnerSubject;
    this.scrollView = scrollView;
    this.spBox = spBox;
    this.spSubject = spSubject;
    this.tilMessage = tilMessage;
    this.toolbarCommon = toolbarCommon;
    this.tvMessage = tvMessage;
    this.tvRegisterTitle = tvRegisterTitle;
    this.tvRelatedBox = tvRelatedBox;
    this.tvRemainingChar = tvRemainingChar;
    this.tvSubject = tvSubject;
    this.vToolbar = vToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params apply and the root is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than the parent; the
    // parent, if any, only supplies layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.activity_send_report, parent, false);
    // Needs a non-null parent when true; addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendReportBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, on a break, it still holds the id of the first view that
    // was not found.
    int id;
    // Lookups go in alphabetical order of the field names and stop at the first gap, so only one
    // missing view is ever named. With both spBox and tvSubject absent, the spBox check breaks out
    // and the message names spBox alone. Falling out of this labeled block always means a lookup
    // failed.
    missingId: {
      id = R.id.btnSendReport;
      MaterialButton btnSendReport = ViewBindings.findChildViewById(rootView, id);
      if (btnSendReport == null) {
        break missingId;
      }

      // Taken from the root by cast, not looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here, but only after btnSendReport was found, since that check runs
      // first.
      ConstraintLayout clSendReport = (ConstraintLayout) rootView;

      id = R.id.cvReloadPhoto;
      CardView cvReloadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (cvReloadPhoto == null) {
        break missingId;
      }

      id = R.id.cvSelectedPhoto;
      CardView cvSelectedPhoto = ViewBindings.findChildViewById(rootView, id);
      if (cvSelectedPhoto == null) {
        break missingId;
      }

      id = R.id.cvSendReport;
      CardView cvSendReport = ViewBindings.findChildViewById(rootView, id);
      if (cvSendReport == null) {
        break missingId;
      }

      id = R.id.etMessage;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.ivReloadPhoto;
      ImageView ivReloadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivReloadPhoto == null) {
        break missingId;
      }

      id = R.id.ivSelectedPhoto;
      ImageView ivSelectedPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedPhoto == null) {
        break missingId;
      }

      id = R.id.ivToolbarLeft;
      ImageView ivToolbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarLeft == null) {
        break missingId;
      }

      id = R.id.rlSpinnerBox;
      RelativeLayout rlSpinnerBox = ViewBindings.findChildViewById(rootView, id);
      if (rlSpinnerBox == null) {
        break missingId;
      }

      id = R.id.rlSpinnerSubject;
      RelativeLayout rlSpinnerSubject = ViewBindings.findChildViewById(rootView, id);
      if (rlSpinnerSubject == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.spBox;
      Spinner spBox = ViewBindings.findChildViewById(rootView, id);
      if (spBox == null) {
        break missingId;
      }

      id = R.id.spSubject;
      Spinner spSubject = ViewBindings.findChildViewById(rootView, id);
      if (spSubject == null) {
        break missingId;
      }

      id = R.id.tilMessage;
      TextInputLayout tilMessage = ViewBindings.findChildViewById(rootView, id);
      if (tilMessage == null) {
        break missingId;
      }

      id = R.id.toolbar_common;
      MaterialToolbar toolbarCommon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCommon == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvRegisterTitle;
      TextView tvRegisterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterTitle == null) {
        break missingId;
      }

      id = R.id.tvRelatedBox;
      TextView tvRelatedBox = ViewBindings.findChildViewById(rootView, id);
      if (tvRelatedBox == null) {
        break missingId;
      }

      id = R.id.tvRemainingChar;
      TextView tvRemainingChar = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingChar == null) {
        break missingId;
      }

      id = R.id.tvSubject;
      TextView tvSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSubject == null) {
        break missingId;
      }

      id = R.id.v_toolbar;
      AppBarLayout vToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vToolbar == null) {
        break missingId;
      }

      // rootView and clSendReport are the same object here; the argument order must match the
      // constructor's parameter list exactly.
      return new ActivitySendReportBinding((ConstraintLayout) rootView, btnSendReport, clSendReport,
          cvReloadPhoto, cvSelectedPhoto, cvSendReport, etMessage, ivReloadPhoto, ivSelectedPhoto,
          ivToolbarLeft, rlSpinnerBox, rlSpinnerSubject, scrollView, spBox, spSubject, tilMessage,
          toolbarCommon, tvMessage, tvRegisterTitle, tvRelatedBox, tvRemainingChar, tvSubject,
          vToolbar);
    }
    // getResourceName maps the id to its package:type/entry name, e.g. a missing ivSelectedPhoto
    // gives a message ending in id/ivSelectedPhoto.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException marks a layout that lacks a view this binding requires; no binding
    // instance is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
