/*
 * Binds the dialog_relogin layout: email and password labels and inputs, a login button and a
 * ProgressBar. inflate builds the tree, and bind finds all six by id and stores them in final
 * fields. The dialog code then reads etEmail and etPassword, handles btnLogin and reaches loading
 * through those fields. If any view is missing, bind throws rather than return a partial binding.
 */
package com.calvora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvora.app.R;
import com.calvora.app.views.UEditText;

public final class DialogReloginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogin;

  /**
   * The lookup in bind returns this type directly, so the view with id etEmail must be a UEditText
   * or the assignment fails with ClassCastException.
   */
  @NonNull
  public final UEditText etEmail;

  @NonNull
  public final UEditText etPassword;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvPassword;

  /**
   * Only bind calls this, with views it has already checked for null.
   */
  private DialogReloginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin,
      @NonNull UEditText etEmail, @NonNull UEditText etPassword, @NonNull ProgressBar loading,
      @NonNull TextView tvEmail, @NonNull TextView tvPassword) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.loading = loading;
    this.tvEmail = tvEmail;
    this.tvPassword = tvPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReloginBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root detached; the caller attaches or shows it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes this return the layout's root, which bind then searches.
    View root = inflater.inflate(R.layout.dialog_relogin, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReloginBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The six lookups run in this order and stop at the first miss, so only that view's id is
    // reported.
    missingId: {
      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.etEmail;
      UEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etPassword;
      UEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvPassword;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      // Each found view is passed in lookup order; the cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogReloginBinding((ConstraintLayout) rootView, btnLogin, etEmail, etPassword,
          loading, tvEmail, tvPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
