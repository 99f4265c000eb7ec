/*
 * Looks up the views of the activity_policy_and_terms layout once and keeps them in typed final
 * fields. Both inflate methods end in bind, which searches each child by id in a fixed order. The
 * first missing child ends bind with an exception naming its id.
 */
package com.calvora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityPolicyAndTermsBinding implements ViewBinding {
  /**
   * The top view of the tree, returned by getRoot; bind obtains it by casting the view it
   * receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivToolbarLeft;

  @NonNull
  public final MaterialToolbar toolbarCommon;

  @NonNull
  public final TextView tvPolicyTerms;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AppBarLayout vToolbar;

  /**
   * Private, so only bind creates instances, and only once all five children have been found.
   */
  private ActivityPolicyAndTermsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivToolbarLeft, @NonNull MaterialToolbar toolbarCommon,
      @NonNull TextView tvPolicyTerms, @NonNull TextView tvTitle, @NonNull AppBarLayout vToolbar) {
    this.rootView = rootView;
    this.ivToolbarLeft = ivToolbarLeft;
    this.toolbarCommon = toolbarCommon;
    this.tvPolicyTerms = tvPolicyTerms;
    this.tvTitle = tvTitle;
    this.vToolbar = vToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPolicyAndTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches the root. It is added to the parent afterwards only when
   * attachToParent is true, so a parent is required in that case.
   */
  @NonNull
  public static ActivityPolicyAndTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_policy_and_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPolicyAndTermsBinding bind(@NonNull View rootView) {
    // Always set before each search, so after a break it identifies the missing view. For example,
    // it holds R.id.tvTitle if that view alone is absent.
    int id;
    missingId: {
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

      id = R.id.tvPolicyTerms;
      TextView tvPolicyTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyTerms == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_toolbar;
      AppBarLayout vToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vToolbar == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the root is not a ConstraintLayout. It runs
      // only after all five lookups have succeeded.
      return new ActivityPolicyAndTermsBinding((ConstraintLayout) rootView, ivToolbarLeft,
          toolbarCommon, tvPolicyTerms, tvTitle, vToolbar);
    }
    // Produces a name such as "com.calvora.app:id/tvTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
