/*
 * Wraps the inflated activity_change_pwactivity layout, whose root is a ConstraintLayout, and
 * exposes its button, three UEditText inputs, title texts and toolbar views as non-null public
 * fields. inflate creates the view tree and passes it to bind. bind checks each required child by
 * id in declaration order, then either returns a complete binding or throws naming the first
 * missing id. The root is exposed twice, through getRoot and as clChangePW.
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
import com.calvora.app.views.UEditText;

public final class ActivityChangePwactivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRegister;

  /**
   * Refers to the same object as rootView, because bind assigns the root itself here rather than
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout clChangePW;

  @NonNull
  public final UEditText etCurrentPassword;

  @NonNull
  public final UEditText etNewPassword;

  @NonNull
  public final UEditText etRepeatPassword;

  @NonNull
  public final ImageView ivToolbarLeft;

  @NonNull
  public final MaterialToolbar toolbarCommon;

  @NonNull
  public final TextView tvCurrentPasswordTitle;

  @NonNull
  public final TextView tvNewPasswordTitle;

  @NonNull
  public final TextView tvRegisterTitle;

  @NonNull
  public final TextView tvRepeatPasswordTitle;

  @NonNull
  public final AppBarLayout vToolbar;

  /**
   * Private, so the only way to get an instance is bind, which passes a non-null view for every
   * argument.
   */
  private ActivityChangePwactivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRegister, @NonNull ConstraintLayout clChangePW,
      @NonNull UEditText etCurrentPassword, @NonNull UEditText etNewPassword,
      @NonNull UEditText etRepeatPassword, @NonNull ImageView ivToolbarLeft,
      @NonNull MaterialToolbar toolbarCommon, @NonNull TextView tvCurrentPasswordTitle,
      @NonNull TextView tvNewPasswordTitle, @NonNull TextView tvRegisterTitle,
      @NonNull TextView tvRepeatPasswordTitle, @NonNull AppBarLayout vToolbar) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.clChangePW = clChangePW;
    this.etCurrentPassword = etCurrentPassword;
    this.etNewPassword = etNewPassword;
    this.etRepeatPassword = etRepeatPassword;
    this.ivToolbarLeft = ivToolbarLeft;
    this.toolbarCommon = toolbarCommon;
    this.tvCurrentPasswordTitle = tvCurrentPasswordTitle;
    this.tvNewPasswordTitle = tvNewPasswordTitle;
    this.tvRegisterTitle = tvRegisterTitle;
    this.tvRepeatPasswordTitle = tvRepeatPasswordTitle;
    this.vToolbar = vToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; the caller is responsible for installing getRoot,
   * for example through setContentView.
   */
  @NonNull
  public static ActivityChangePwactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePwactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; passing parent only lets the layout params be resolved
    // against it.
    View root = inflater.inflate(R.layout.activity_change_pwactivity, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePwactivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // id always holds the id of the lookup in progress, so on a break it names the view that was
    // absent. Only the first absence is reported, even if several views are missing.
    missingId: {
      id = R.id.btnRegister;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      // No lookup here: the root is taken as clChangePW, so this entry can never be reported
      // missing. The cast still fails with ClassCastException if the root is another view type.
      ConstraintLayout clChangePW = (ConstraintLayout) rootView;

      // The three password inputs are UEditText. If a view with one of these ids has an unrelated
      // type, the assignment throws ClassCastException instead of breaking out.
      id = R.id.etCurrentPassword;
      UEditText etCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (etCurrentPassword == null) {
        break missingId;
      }

      id = R.id.etNewPassword;
      UEditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.etRepeatPassword;
      UEditText etRepeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (etRepeatPassword == null) {
        break missingId;
      }

      id = R.id.ivToolbarLeft;
      ImageView ivToolbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarLeft == null) {
        break missingId;
      }

      id = R.id.toolbar_common;
      MaterialToolbar toolbarCommon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCommon == null) {
        break missingId;
      }

      id = R.id.tvCurrentPasswordTitle;
      TextView tvCurrentPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPasswordTitle == null) {
        break missingId;
      }

      id = R.id.tvNewPasswordTitle;
      TextView tvNewPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPasswordTitle == null) {
        break missingId;
      }

      id = R.id.tvRegisterTitle;
      TextView tvRegisterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterTitle == null) {
        break missingId;
      }

      id = R.id.tvRepeatPasswordTitle;
      TextView tvRepeatPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatPasswordTitle == null) {
        break missingId;
      }

      id = R.id.v_toolbar;
      AppBarLayout vToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vToolbar == null) {
        break missingId;
      }

      return new ActivityChangePwactivityBinding((ConstraintLayout) rootView, btnRegister,
          clChangePW, etCurrentPassword, etNewPassword, etRepeatPassword, ivToolbarLeft,
          toolbarCommon, tvCurrentPasswordTitle, tvNewPasswordTitle, tvRegisterTitle,
          tvRepeatPasswordTitle, vToolbar);
    }
    // Turns the id left by the block into its resource name; a layout without tvRegisterTitle, for
    // instance, produces a message ending in id/tvRegisterTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
