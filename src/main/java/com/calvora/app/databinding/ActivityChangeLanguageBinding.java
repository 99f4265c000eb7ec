/*
 * Wraps the inflated activity_change_language layout and exposes its eight named child views as
 * non-null public fields. inflate turns the layout resource into a view tree and hands it to bind.
 * bind looks up every view by id in a fixed order and builds the binding only once all of them are
 * found; otherwise it throws, naming the first id that was missing.
 */
package com.calvora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.calvora.app.R;

public final class ActivityChangeLanguageBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout, so the layout's top element must be
   * of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivToolbarLeft;

  @NonNull
  public final RelativeLayout rlSpinnerLanguage;

  @NonNull
  public final Spinner spLanguage;

  @NonNull
  public final MaterialToolbar toolbarCommon;

  @NonNull
  public final TextView tvLanguageTitle;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSelectLanguageTitle;

  @NonNull
  public final AppBarLayout vToolbar;

  private ActivityChangeLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivToolbarLeft, @NonNull RelativeLayout rlSpinnerLanguage,
      @NonNull Spinner spLanguage, @NonNull MaterialToolbar toolbarCommon,
      @NonNull TextView tvLanguageTitle, @NonNull TextView tvSave,
      @NonNull TextView tvSelectLanguageTitle, @NonNull AppBarLayout vToolbar) {
    this.rootView = rootView;
    this.ivToolbarLeft = ivToolbarLeft;
    this.rlSpinnerLanguage = rlSpinnerLanguage;
    this.spLanguage = spLanguage;
    this.toolbarCommon = toolbarCommon;
    this.tvLanguageTitle = tvLanguageTitle;
    this.tvSave = tvSave;
    this.tvSelectLanguageTitle = tvSelectLanguageTitle;
    this.vToolbar = vToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the tree has no parent and stays detached, so the
   * caller must install getRoot itself.
   */
  @NonNull
  public static ActivityChangeLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, but attaching is done
    // separately below, so bind always receives the new root rather than the parent.
    View root = inflater.inflate(R.layout.activity_change_language, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException, so callers
      // asking to attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeLanguageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each step sets id before its lookup, so breaking out leaves id on the first view not found.
    // For example, if the first two views exist but spLanguage does not, control leaves with id
    // equal to R.id.spLanguage and the later views are never searched.
    missingId: {
      id = R.id.ivToolbarLeft;
      ImageView ivToolbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarLeft == null) {
        break missingId;
      }

      id = R.id.rlSpinnerLanguage;
      RelativeLayout rlSpinnerLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rlSpinnerLanguage == null) {
        break missingId;
      }

      id = R.id.spLanguage;
      Spinner spLanguage = ViewBindings.findChildViewById(rootView, id);
      if (spLanguage == null) {
        break missingId;
      }

      id = R.id.toolbar_common;
      MaterialToolbar toolbarCommon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCommon == null) {
        break missingId;
      }

      id = R.id.tvLanguageTitle;
      TextView tvLanguageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageTitle == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvSelectLanguageTitle;
      TextView tvSelectLanguageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectLanguageTitle == null) {
        break missingId;
      }

      id = R.id.v_toolbar;
      AppBarLayout vToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vToolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when every
      // child was found.
      return new ActivityChangeLanguageBinding((LinearLayout) rootView, ivToolbarLeft,
          rlSpinnerLanguage, spLanguage, toolbarCommon, tvLanguageTitle, tvSave, tvSelectLanguageTitle,
          vToolbar);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
