/*
 * Turns the activity_forgot_pwactivity layout into typed references to its send button, e-mail
 * field and back arrow. inflate creates the view tree and bind resolves the children. A screen
 * reads the e-mail from etEmail and wires btnForgot and ivToolbarLeft. Every field is required, so
 * a layout without one of these ids fails in bind and never yields a half-filled binding.
 */
package com.calvora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvora.app.R;
import com.calvora.app.views.UEditText;

/**
 * Binding for activity_forgot_pwactivity, rooted at a LinearLayout: the email field, the send
 * button and the back arrow.
 */
public final class ActivityForgotPwactivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnForgot;

  @NonNull
  public final UEditText etEmail;

  @NonNull
  public final ImageView ivToolbarLeft;

  private ActivityForgotPwactivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnForgot, @NonNull UEditText etEmail, @NonNull ImageView ivToolbarLeft) {
    this.rootView = rootView;
    this.btnForgot = btnForgot;
    this.etEmail = etEmail;
    this.ivToolbarLeft = ivToolbarLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPwactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPwactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding afterwards keeps one code path for bind. With
    // a null parent, attachToParent must be false.
    View root = inflater.inflate(R.layout.activity_forgot_pwactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPwactivityBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the missing view, so the error names that
    // exact view. The order is btnForgot, etEmail, then ivToolbarLeft.
    missingId: {
      id = R.id.btnForgot;
      Button btnForgot = ViewBindings.findChildViewById(rootView, id);
      if (btnForgot == null) {
        break missingId;
      }

      id = R.id.etEmail;
      // The lookup is generic, so the layout must declare this id on a UEditText or a subclass;
      // another view type fails with a ClassCastException, not the missing-view error.
      UEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.ivToolbarLeft;
      ImageView ivToolbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarLeft == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which the layout's root element must be.
      return new ActivityForgotPwactivityBinding((LinearLayout) rootView, btnForgot, etEmail,
          ivToolbarLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
