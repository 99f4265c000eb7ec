/*
 * Gives typed, non-null handles to the views of the report-issue layout: a CameraX PreviewView, an
 * ImageButton, image views, a continue Button in its own ConstraintLayout, and the shared toolbar
 * parts. Both inflate overloads build the tree and pass its root to bind. bind resolves each
 * required child by id before the private constructor runs, so a binding never exists with a
 * missing view. Callers keep the instance and use getRoot() as the screen's content view.
 */
package com.calvora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.calvora.app.R;

public final class ActivityReportIssueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ConstraintLayout clButton;

  @NonNull
  public final ImageButton ibTakePhoto;

  @NonNull
  public final ImageView ivGallery;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivToolbarLeft;

  @NonNull
  public final PreviewView pvCamera;

  @NonNull
  public final MaterialToolbar toolbarCommon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToolbarRight;

  @NonNull
  public final AppBarLayout vToolbar;

  /**
   * Private so that bind is the only way in; it stores references as given and relies on bind
   * having rejected every null.
   */
  private ActivityReportIssueBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnContinue,
      @NonNull ConstraintLayout clButton, @NonNull ImageButton ibTakePhoto,
      @NonNull ImageView ivGallery, @NonNull ImageView ivPreview, @NonNull ImageView ivToolbarLeft,
      @NonNull PreviewView pvCamera, @NonNull MaterialToolbar toolbarCommon,
      @NonNull TextView tvTitle, @NonNull TextView tvToolbarRight, @NonNull AppBarLayout vToolbar) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.clButton = clButton;
    this.ibTakePhoto = ibTakePhoto;
    this.ivGallery = ivGallery;
    this.ivPreview = ivPreview;
    this.ivToolbarLeft = ivToolbarLeft;
    this.pvCamera = pvCamera;
    this.toolbarCommon = toolbarCommon;
    this.tvTitle = tvTitle;
    this.tvToolbarRight = tvToolbarRight;
    this.vToolbar = vToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportIssueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true the inflater would return the parent
    // instead of the layout root; the parent only supplies layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_report_issue, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportIssueBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a failed lookup it still holds the id that was not
    // found, for the error message below.
    int id;
    // Each failed lookup breaks out of this labeled block; only a run through every check returns
    // a binding. Checking stops at the first missing view, so only that one is reported.
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.clButton;
      ConstraintLayout clButton = ViewBindings.findChildViewById(rootView, id);
      if (clButton == null) {
        break missingId;
      }

      id = R.id.ibTakePhoto;
      ImageButton ibTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ibTakePhoto == null) {
        break missingId;
      }

      id = R.id.ivGallery;
      ImageView ivGallery = ViewBindings.findChildViewById(rootView, id);
      if (ivGallery == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.ivToolbarLeft;
      ImageView ivToolbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarLeft == null) {
        break missingId;
      }

      id = R.id.pvCamera;
      PreviewView pvCamera = ViewBindings.findChildViewById(rootView, id);
      if (pvCamera == null) {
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

      id = R.id.tvToolbarRight;
      TextView tvToolbarRight = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarRight == null) {
        break missingId;
      }

      id = R.id.v_toolbar;
      AppBarLayout vToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vToolbar == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass; a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new ActivityReportIssueBinding((ConstraintLayout) rootView, btnContinue, clButton,
          ibTakePhoto, ivGallery, ivPreview, ivToolbarLeft, pvCamera, toolbarCommon, tvTitle,
          tvToolbarRight, vToolbar);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so a missing pvCamera
    // yields a message ending in id/pvCamera.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
