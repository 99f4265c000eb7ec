/*
 * Binds the views of the fragment_box_open_faq layout to typed, non-null fields: a reset button, a
 * toolbar container, a close image, a scroll view, a title and six description texts. Callers
 * either inflate the layout through one of the two inflate methods, which both end in bind, or
 * pass an already inflated root straight to bind. bind looks up every view by id and throws,
 * naming the first id it cannot find, before the private constructor is reached, so any instance
 * holds a complete set.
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

public final class FragmentBoxOpenFaqBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; it is the view given to bind itself, not one of the looked-up
   * children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnResetBox;

  @NonNull
  public final ConstraintLayout clOpenBoxDialogToolbar;

  @NonNull
  public final ImageView ivBoxClose;

  @NonNull
  public final ScrollView svOpenBoxDialog;

  @NonNull
  public final TextView tvBoxOpenDesc1;

  @NonNull
  public final TextView tvBoxOpenDesc2;

  @NonNull
  public final TextView tvBoxOpenDesc3;

  @NonNull
  public final TextView tvBoxOpenDesc4;

  @NonNull
  public final TextView tvBoxOpenDesc5;

  @NonNull
  public final TextView tvBoxOpenDesc6;

  @NonNull
  public final TextView tvBoxOpenTitle;

  /**
   * Private, so bind is the only way in, and bind calls it only after all eleven child lookups
   * returned non-null views.
   */
  private FragmentBoxOpenFaqBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnResetBox, @NonNull ConstraintLayout clOpenBoxDialogToolbar,
      @NonNull ImageView ivBoxClose, @NonNull ScrollView svOpenBoxDialog,
      @NonNull TextView tvBoxOpenDesc1, @NonNull TextView tvBoxOpenDesc2,
      @NonNull TextView tvBoxOpenDesc3, @NonNull TextView tvBoxOpenDesc4,
      @NonNull TextView tvBoxOpenDesc5, @NonNull TextView tvBoxOpenDesc6,
      @NonNull TextView tvBoxOpenTitle) {
    this.rootView = rootView;
    this.btnResetBox = btnResetBox;
    this.clOpenBoxDialogToolbar = clOpenBoxDialogToolbar;
    this.ivBoxClose = ivBoxClose;
    this.svOpenBoxDialog = svOpenBoxDialog;
    this.tvBoxOpenDesc1 = tvBoxOpenDesc1;
    this.tvBoxOpenDesc2 = tvBoxOpenDesc2;
    this.tvBoxOpenDesc3 = tvBoxOpenDesc3;
    this.tvBoxOpenDesc4 = tvBoxOpenDesc4;
    this.tvBoxOpenDesc5 = tvBoxOpenDesc5;
    this.tvBoxOpenDesc6 = tvBoxOpenDesc6;
    this.tvBoxOpenTitle = tvBoxOpenTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoxOpenFaqBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoxOpenFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent while still returning the layout root rather than the parent; the view is then added
    // explicitly below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_box_open_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoxOpenFaqBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the throw below, with id still holding that
    // lookup's id; e.g. if tvBoxOpenDesc3 is absent, the six views found before it are dropped and
    // the message names tvBoxOpenDesc3.
    missingId: {
      id = R.id.btnResetBox;
      Button btnResetBox = ViewBindings.findChildViewById(rootView, id);
      if (btnResetBox == null) {
        break missingId;
      }

      id = R.id.clOpenBoxDialogToolbar;
      ConstraintLayout clOpenBoxDialogToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clOpenBoxDialogToolbar == null) {
        break missingId;
      }

      id = R.id.ivBoxClose;
      ImageView ivBoxClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBoxClose == null) {
        break missingId;
      }

      id = R.id.svOpenBoxDialog;
      ScrollView svOpenBoxDialog = ViewBindings.findChildViewById(rootView, id);
      if (svOpenBoxDialog == null) {
        break missingId;
      }

      id = R.id.tvBoxOpenDesc1;
      TextView tvBoxOpenDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxOpenDesc1 == null) {
        break missingId;
      }

      id = R.id.tvBoxOpenDesc2;
      TextView tvBoxOpenDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxOpenDesc2 == null) {
        break missingId;
      }

      id = R.id.tvBoxOpenDesc3;
      TextView tvBoxOpenDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxOpenDesc3 == null) {
        break missingId;
      }

      id = R.id.tvBoxOpenDesc4;
      TextView tvBoxOpenDesc4 = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxOpenDesc4 == null) {
        break missingId;
      }

      id = R.id.tvBoxOpenDesc5;
      TextView tvBoxOpenDesc5 = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxOpenDesc5 == null) {
        break missingId;
      }

      id = R.id.tvBoxOpenDesc6;
      TextView tvBoxOpenDesc6 = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxOpenDesc6 == null) {
        break missingId;
      }

      id = R.id.tvBoxOpenTitle;
      TextView tvBoxOpenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxOpenTitle == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the cast throws ClassCastException if the
      // root passed to bind is not a ConstraintLayout.
      return new FragmentBoxOpenFaqBinding((ConstraintLayout) rootView, btnResetBox,
          clOpenBoxDialogToolbar, ivBoxClose, svOpenBoxDialog, tvBoxOpenDesc1, tvBoxOpenDesc2,
          tvBoxOpenDesc3, tvBoxOpenDesc4, tvBoxOpenDesc5, tvBoxOpenDesc6, tvBoxOpenTitle);
    }
    // getResourceName gives the full package:type/entry name for the id, so the error says which
    // entry is absent; only the first missing id is reported, even if several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
