/*
 * Binds the dialog_home_help layout: a button, an image, a ScrollView and the help title and
 * description texts. The inflate overloads create the tree and pass its root to bind, which
 * resolves all five by id into final fields. The dialog code can then set texts, reach the
 * ScrollView and handle btnAgree without further lookups. A missing view makes bind throw.
 */
package com.calvora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvora.app.R;

public final class DialogHomeHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ScrollView svHomeHelpDialog;

  @NonNull
  public final TextView tvHelpDescription;

  @NonNull
  public final TextView tvHelpTitle;

  /**
   * Called only by bind after every lookup succeeded.
   */
  private DialogHomeHelpBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAgree,
      @NonNull ImageView ivHelp, @NonNull ScrollView svHomeHelpDialog,
      @NonNull TextView tvHelpDescription, @NonNull TextView tvHelpTitle) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.ivHelp = ivHelp;
    this.svHomeHelpDialog = svHomeHelpDialog;
    this.tvHelpDescription = tvHelpDescription;
    this.tvHelpTitle = tvHelpTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout's own root, which bind needs as its search root.
    View root = inflater.inflate(R.layout.dialog_home_help, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeHelpBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Views are checked in the order below and the first miss ends the block, so at most one id is
    // reported per call.
    missingId: {
      id = R.id.btnAgree;
      Button btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.ivHelp;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.svHomeHelpDialog;
      ScrollView svHomeHelpDialog = ViewBindings.findChildViewById(rootView, id);
      if (svHomeHelpDialog == null) {
        break missingId;
      }

      id = R.id.tvHelpDescription;
      TextView tvHelpDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpDescription == null) {
        break missingId;
      }

      id = R.id.tvHelpTitle;
      TextView tvHelpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpTitle == null) {
        break missingId;
      }

      // All five were found; a root that is not a ConstraintLayout fails this cast with
      // ClassCastException.
      return new DialogHomeHelpBinding((ConstraintLayout) rootView, btnAgree, ivHelp,
          svHomeHelpDialog, tvHelpDescription, tvHelpTitle);
    }
    // For example, a missing tvHelpTitle gives a message ending in
    // com.calvora.app:id/tvHelpTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps every field of a returned binding non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
