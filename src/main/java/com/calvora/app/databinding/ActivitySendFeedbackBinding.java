/*
 * Gives typed, non-null handles to the views of the send-feedback layout: a subject Spinner in its
 * RelativeLayout, a message EditText wrapped in a TextInputLayout, label TextViews, a card, a
 * MaterialButton and the shared toolbar parts. inflate builds the tree, bind resolves each view,
 * and then the private constructor stores them. Unlike the child views, clSendFeedback is not
 * looked up but is the root itself, so the field and getRoot() return the same object.
 */
package com.calvora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public final class ActivitySendFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSendFeedback;

  /**
   * Same instance as rootView, so changes made through either field affect the one root view.
   */
  @NonNull
  public final ConstraintLayout clSendFeedback;

  @NonNull
  public final CardView cvSendFeedback;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final ImageView ivToolbarLeft;

  @NonNull
  public final RelativeLayout rlSpinnerSubject;

  @NonNull
  public final Spinner spSubject;

  @NonNull
  public final TextInputLayout tilMessage;

  @NonNull
  public final MaterialToolbar toolbarCommon;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvRemainingChar;

  @NonNull
  public final TextView tvSendFeedbackTitle;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final AppBarLayout vToolbar;

  /**
   * Only bind calls this; clSendFeedback and rootView arrive as the same reference, and no
   * argument is checked again here.
   */
  private ActivitySendFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSendFeedback, @NonNull ConstraintLayout clSendFeedback,
      @NonNull CardView cvSendFeedback, @NonNull EditText etMessage,
      @NonNull ImageView ivToolbarLeft, @NonNull RelativeLayout rlSpinnerSubject,
      @NonNull Spinner spSubject, @NonNull TextInputLayout tilMessage,
      @NonNull MaterialToolbar toolbarCommon, @NonNull TextView tvMessage,
      @NonNull TextView tvRemainingChar, @NonNull TextView tvSendFeedbackTitle,
      @NonNull TextView tvSubject, @NonNull AppBarLayout vToolbar) {
    this.rootView = rootView;
    this.btnSendFeedback = btnSendFeedback;
    this.clSendFeedback = clSendFeedback;
    this.cvSendFeedback = cvSendFeedback;
    this.etMessage = etMessage;
    this.ivToolbarLeft = ivToolbarLeft;
    this.rlSpinnerSubject = rlSpinnerSubject;
    this.spSubject = spSubject;
    this.tilMessage = tilMessage;
    this.toolbarCommon = toolbarCommon;
    this.tvMessage = tvMessage;
    this.tvRemainingChar = tvRemainingChar;
    this.tvSendFeedbackTitle = tvSendFeedbackTitle;
    this.tvSubject = tvSubject;
    this.vToolbar = vToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params because attachToRoot is false; inflating
    // with true would make the inflater return the parent, which bind could not use as this
    // layout's root.
    View root = inflater.inflate(R.layout.activity_send_feedback, parent, false);
    // Requires a non-null parent when true; addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendFeedbackBinding bind(@NonNull View rootView) {
    // Holds the id of the view being sought, so after a break it names the one that was missing.
    int id;
    // Leaving this block by break is the only way to reach the error below; a run that passes
    // every check returns from inside it.
    missingId: {
      id = R.id.btnSendFeedback;
      MaterialButton btnSendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnSendFeedback == null) {
        break missingId;
      }

      // The root serves as this field through a cast rather than a lookup. The cast runs after the
      // btnSendFeedback check, so a layout without that button reports it as missing first. A root
      // that is not a ConstraintLayout fails here with ClassCastException before any later lookup.
      ConstraintLayout clSendFeedback = (ConstraintLayout) rootView;

      id = R.id.cvSendFeedback;
      CardView cvSendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (cvSendFeedback == null) {
        break missingId;
      }

      id = R.id.etMessage;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.ivToolbarLeft;
      ImageView ivToolbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarLeft == null) {
        break missingId;
      }

      id = R.id.rlSpinnerSubject;
      RelativeLayout rlSpinnerSubject = ViewBindings.findChildViewById(rootView, id);
      if (rlSpinnerSubject == null) {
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

      id = R.id.tvRemainingChar;
      TextView tvRemainingChar = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingChar == null) {
        break missingId;
      }

      id = R.id.tvSendFeedbackTitle;
      TextView tvSendFeedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSendFeedbackTitle == null) {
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

      // The root goes in twice, once as rootView and once as clSendFeedback.
      return new ActivitySendFeedbackBinding((ConstraintLayout) rootView, btnSendFeedback,
          clSendFeedback, cvSendFeedback, etMessage, ivToolbarLeft, rlSpinnerSubject, spSubject,
          tilMessage, toolbarCommon, tvMessage, tvRemainingChar, tvSendFeedbackTitle, tvSubject,
          vToolbar);
    }
    // Converts the failing id to its resource name, e.g. a missing spSubject gives a message
    // ending in id/spSubject.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
