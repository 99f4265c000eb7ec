/*
 * Gives callers typed, non-null references to the views of the onboarding layout. The layout is a
 * constraint layout with fifteen required children: one button, four constraint layouts, four
 * images and six text views. Both inflate methods build the tree and hand its root to bind. bind
 * looks up each child by ID, in a fixed order, and stops at the first one that is absent. Once
 * built, an instance holds only these final references.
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

import com.calvora.app.R;

/**
 * The private constructor makes bind the only way to get an instance, so no reference can be null
 * once a caller holds one.
 */
public final class ActivityOnboardingBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout, so a tree with another root type fails
   * only after all fifteen lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ConstraintLayout clOnboardingDescFirst;

  @NonNull
  public final ConstraintLayout clOnboardingDescSecond;

  @NonNull
  public final ConstraintLayout clOnboardingDescThird;

  /**
   * This is a child found by ID beneath the root, not the root itself. The root is never looked up
   * by ID.
   */
  @NonNull
  public final ConstraintLayout clOnboardingMain;

  @NonNull
  public final ImageView ivOnboardingBg;

  @NonNull
  public final ImageView ivOnboardingCircleFirst;

  @NonNull
  public final ImageView ivOnboardingCircleSecond;

  @NonNull
  public final ImageView ivOnboardingCircleThird;

  @NonNull
  public final TextView tvOnboardingDesc;

  @NonNull
  public final TextView tvOnboardingSecondTitle;

  @NonNull
  public final TextView tvOnboardingStepTitleFirst;

  @NonNull
  public final TextView tvOnboardingStepTitleSecond;

  @NonNull
  public final TextView tvOnboardingStepTitleThird;

  @NonNull
  public final TextView tvOnboardingTitle;

  /**
   * Stores the references in the order bind passes them and does no checks of its own.
   */
  private ActivityOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinue, @NonNull ConstraintLayout clOnboardingDescFirst,
      @NonNull ConstraintLayout clOnboardingDescSecond,
      @NonNull ConstraintLayout clOnboardingDescThird,
      @NonNull ConstraintLayout clOnboardingMain, @NonNull ImageView ivOnboardingBg,
      @NonNull ImageView ivOnboardingCircleFirst, @NonNull ImageView ivOnboardingCircleSecond,
      @NonNull ImageView ivOnboardingCircleThird, @NonNull TextView tvOnboardingDesc,
      @NonNull TextView tvOnboardingSecondTitle, @NonNull TextView tvOnboardingStepTitleFirst,
      @NonNull TextView tvOnboardingStepTitleSecond, @NonNull TextView tvOnboardingStepTitleThird,
      @NonNull TextView tvOnboardingTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.clOnboardingDescFirst = clOnboardingDescFirst;
    this.clOnboardingDescSecond = clOnboardingDescSecond;
    this.clOnboardingDescThird = clOnboardingDescThird;
    this.clOnboardingMain = clOnboardingMain;
    this.ivOnboardingBg = ivOnboardingBg;
    this.ivOnboardingCircleFirst = ivOnboardingCircleFirst;
    this.ivOnboardingCircleSecond = ivOnboardingCircleSecond;
    this.ivOnboardingCircleThird = ivOnboardingCircleThird;
    this.tvOnboardingDesc = tvOnboardingDesc;
    this.tvOnboardingSecondTitle = tvOnboardingSecondTitle;
    this.tvOnboardingStepTitleFirst = tvOnboardingStepTitleFirst;
    this.tvOnboardingStepTitleSecond = tvOnboardingStepTitleSecond;
    this.tvOnboardingStepTitleThird = tvOnboardingStepTitleThird;
    this.tvOnboardingTitle = tvOnboardingTitle;
  }

  /**
   * Returns the root as a ConstraintLayout rather than a plain View, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no layout parameters for the root.
   */
  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because it is dereferenced.
   */
  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's root rather than parent. bind needs
    // that root to cast and search. Passing parent still gives the root layout parameters that fit
    // it.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so it stays in parent even if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup either yields a typed child or breaks to the error path. A child of the wrong
   * class under an ID fails with ClassCastException instead.
   */
  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the ID that failed is still known after the break.
    int id;
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.clOnboardingDescFirst;
      ConstraintLayout clOnboardingDescFirst = ViewBindings.findChildViewById(rootView, id);
      if (clOnboardingDescFirst == null) {
        break missingId;
      }

      id = R.id.clOnboardingDescSecond;
      ConstraintLayout clOnboardingDescSecond = ViewBindings.findChildViewById(rootView, id);
      if (clOnboardingDescSecond == null) {
        break missingId;
      }

      id = R.id.clOnboardingDescThird;
      ConstraintLayout clOnboardingDescThird = ViewBindings.findChildViewById(rootView, id);
      if (clOnboardingDescThird == null) {
        break missingId;
      }

      id = R.id.clOnboardingMain;
      ConstraintLayout clOnboardingMain = ViewBindings.findChildViewById(rootView, id);
      if (clOnboardingMain == null) {
        break missingId;
      }

      id = R.id.ivOnboardingBg;
      ImageView ivOnboardingBg = ViewBindings.findChildViewById(rootView, id);
      if (ivOnboardingBg == null) {
        break missingId;
      }

      id = R.id.ivOnboardingCircleFirst;
      ImageView ivOnboardingCircleFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivOnboardingCircleFirst == null) {
        break missingId;
      }

      id = R.id.ivOnboardingCircleSecond;
      ImageView ivOnboardingCircleSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivOnboardingCircleSecond == null) {
        break missingId;
      }

      id = R.id.ivOnboardingCircleThird;
      ImageView ivOnboardingCircleThird = ViewBindings.findChildViewById(rootView, id);
      if (ivOnboardingCircleThird == null) {
        break missingId;
      }

      id = R.id.tvOnboardingDesc;
      TextView tvOnboardingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOnboardingDesc == null) {
        break missingId;
      }

      id = R.id.tvOnboardingSecondTitle;
      TextView tvOnboardingSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOnboardingSecondTitle == null) {
        break missingId;
      }

      id = R.id.tvOnboardingStepTitleFirst;
      TextView tvOnboardingStepTitleFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvOnboardingStepTitleFirst == null) {
        break missingId;
      }

      id = R.id.tvOnboardingStepTitleSecond;
      TextView tvOnboardingStepTitleSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvOnboardingStepTitleSecond == null) {
        break missingId;
      }

      id = R.id.tvOnboardingStepTitleThird;
      TextView tvOnboardingStepTitleThird = ViewBindings.findChildViewById(rootView, id);
      if (tvOnboardingStepTitleThird == null) {
        break missingId;
      }

      id = R.id.tvOnboardingTitle;
      TextView tvOnboardingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOnboardingTitle == null) {
        break missingId;
      }

      // Four ImageView and six TextView arguments sit side by side, so a reordering would compile
      // and bind the wrong views. The order must match the constructor.
      return new ActivityOnboardingBinding((ConstraintLayout) rootView, btnContinue,
          clOnboardingDescFirst, clOnboardingDescSecond, clOnboardingDescThird, clOnboardingMain,
          ivOnboardingBg, ivOnboardingCircleFirst, ivOnboardingCircleSecond, ivOnboardingCircleThird,
          tvOnboardingDesc, tvOnboardingSecondTitle, tvOnboardingStepTitleFirst,
          tvOnboardingStepTitleSecond, tvOnboardingStepTitleThird, tvOnboardingTitle);
    }
    // Example: if ivOnboardingCircleSecond is missing, the lookups from btnContinue through
    // ivOnboardingCircleFirst succeed. id stays R.id.ivOnboardingCircleSecond, and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The views after the failed lookup, such as the third circle and the text views, are never
    // searched, so the message names only that first missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
