/*
 * Binds the edit-personal-info layout, rooted in a ScrollView, to typed references for twenty-six
 * views. These are seven UEditText inputs, a Spinner and a RelativeLayout, two cards, two images,
 * toolbar parts and eleven TextViews. inflate produces the root from
 * R.layout.activity_edit_personal_info and hands it to bind. bind resolves each id in a fixed
 * order and either constructs the holder or throws NullPointerException for the first missing id.
 * The long positional constructor is the only place fields are set, and it runs once per binding.
 */
package com.calvora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.calvora.app.R;
import com.calvora.app.views.UEditText;

/**
 * Holds no logic beyond lookup: after bind returns, each field points at the view found for its id
 * and stays fixed.
 */
public final class ActivityEditPersonalInfoBinding implements ViewBinding {
  /**
   * Kept private; getRoot is the only way to reach it, typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView cvDate;

  @NonNull
  public final CardView cvPersonalInfo;

  @NonNull
  public final UEditText etBirthDate;

  @NonNull
  public final UEditText etClubID;

  @NonNull
  public final UEditText etEmail;

  @NonNull
  public final UEditText etEmailRepeat;

  @NonNull
  public final UEditText etFirstName;

  @NonNull
  public final UEditText etLastName;

  @NonNull
  public final UEditText etPhoneNumber;

  @NonNull
  public final ImageView ivDate;

  @NonNull
  public final ImageView ivToolbarLeft;

  /**
   * Looked up by its own id rather than reached through spGender, so the layout must give both
   * views ids whatever their nesting.
   */
  @NonNull
  public final RelativeLayout rlSpinnerGender;

  @NonNull
  public final Spinner spGender;

  @NonNull
  public final MaterialToolbar toolbarCommon;

  @NonNull
  public final TextView tvBirthDateTitle;

  @NonNull
  public final TextView tvClubIDTitle;

  @NonNull
  public final TextView tvEmailRepeatTitle;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final TextView tvFirstNameTitle;

  @NonNull
  public final TextView tvGenderTitle;

  @NonNull
  public final TextView tvLastNameTitle;

  @NonNull
  public final TextView tvPersonalInfo;

  @NonNull
  public final TextView tvPhoneNumberTitle;

  @NonNull
  public final TextView tvRegisterTitle;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final AppBarLayout vToolbar;

  /**
   * Twenty-seven parameters, root first, follow the order of bind's lookups; since many share the
   * types UEditText and TextView, a reordered argument compiles silently and binds the wrong view.
   */
  private ActivityEditPersonalInfoBinding(@NonNull ScrollView rootView, @NonNull CardView cvDate,
      @NonNull CardView cvPersonalInfo, @NonNull UEditText etBirthDate, @NonNull UEditText etClubID,
      @NonNull UEditText etEmail, @NonNull UEditText etEmailRepeat, @NonNull UEditText etFirstName,
      @NonNull UEditText etLastName, @NonNull UEditText etPhoneNumber, @NonNull ImageView ivDate,
      @NonNull ImageView ivToolbarLeft, @NonNull RelativeLayout rlSpinnerGender,
      @NonNull Spinner spGender, @NonNull MaterialToolbar toolbarCommon,
      @NonNull TextView tvBirthDateTitle, @NonNull TextView tvClubIDTitle,
      @NonNull TextView tvEmailRepeatTitle, @NonNull TextView tvEmailTitle,
      @NonNull TextView tvFirstNameTitle, @NonNull TextView tvGenderTitle,
      @NonNull TextView tvLastNameTitle, @NonNull TextView tvPersonalInfo,
      @NonNull TextView tvPhoneNumberTitle, @NonNull TextView tvRegisterTitle,
      @NonNull TextView tvSave, @NonNull AppBarLayout vToolbar) {
    this.rootView = rootView;
    this.cvDate = cvDate;
    this.cvPersonalInfo = cvPersonalInfo;
    this.etBirthDate = etBirthDate;
    this.etClubID = etClubID;
    this.etEmail = etEmail;
    this.etEmailRepeat = etEmailRepeat;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etPhoneNumber = etPhoneNumber;
    this.ivDate = ivDate;
    this.ivToolbarLeft = ivToolbarLeft;
    this.rlSpinnerGender = rlSpinnerGender;
    this.spGender = spGender;
    this.toolbarCommon = toolbarCommon;
    this.tvBirthDateTitle = tvBirthDateTitle;
    this.tvClubIDTitle = tvClubIDTitle;
    this.tvEmailRepeatTitle = tvEmailRepeatTitle;
    this.tvEmailTitle = tvEmailTitle;
    this.tvFirstNameTitle = tvFirstNameTitle;
    this.tvGenderTitle = tvGenderTitle;
    this.tvLastNameTitle = tvLastNameTitle;
    this.tvPersonalInfo = tvPersonalInfo;
    this.tvPhoneNumberTitle = tvPhoneNumberTitle;
    this.tvRegisterTitle = tvRegisterTitle;
    this.tvSave = tvSave;
    this.vToolbar = vToolbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the layout is inflated on its own
    // and added nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens separately below, so bind
    // receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.activity_edit_personal_info, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, before any
      // lookup runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPersonalInfoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    // Lookup order matches field order; with etEmail and etEmailRepeat both missing, only
    // etEmail's name appears in the error, because the block is left at the first null.
    missingId: {
      id = R.id.cvDate;
      // findChildViewById searches the views below rootView, so views nested inside the cards are
      // found too; its generic result is cast on assignment to the declared type.
      CardView cvDate = ViewBindings.findChildViewById(rootView, id);
      if (cvDate == null) {
        break missingId;
      }

      id = R.id.cvPersonalInfo;
      CardView cvPersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvPersonalInfo == null) {
        break missingId;
      }

      id = R.id.etBirthDate;
      // Seven lookups in a row expect UEditText; a plain EditText under one of these ids fails the
      // cast with ClassCastException rather than reaching the missing-id error.
      UEditText etBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (etBirthDate == null) {
        break missingId;
      }

      id = R.id.etClubID;
      UEditText etClubID = ViewBindings.findChildViewById(rootView, id);
      if (etClubID == null) {
        break missingId;
      }

      id = R.id.etEmail;
      UEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etEmailRepeat;
      UEditText etEmailRepeat = ViewBindings.findChildViewById(rootView, id);
      if (etEmailRepeat == null) {
        break missingId;
      }

      id = R.id.etFirstName;
      UEditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.etLastName;
      UEditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      UEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ivDate;
      ImageView ivDate = ViewBindings.findChildViewById(rootView, id);
      if (ivDate == null) {
        break missingId;
      }

      id = R.id.ivToolbarLeft;
      ImageView ivToolbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarLeft == null) {
        break missingId;
      }

      id = R.id.rlSpinnerGender;
      RelativeLayout rlSpinnerGender = ViewBindings.findChildViewById(rootView, id);
      if (rlSpinnerGender == null) {
        break missingId;
      }

      id = R.id.spGender;
      Spinner spGender = ViewBindings.findChildViewById(rootView, id);
      if (spGender == null) {
        break missingId;
      }

      id = R.id.toolbar_common;
      // toolbar_common and v_toolbar keep underscores in the layout while their fields use camel
      // case; renaming either id means updating the R.id reference here.
      MaterialToolbar toolbarCommon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCommon == null) {
        break missingId;
      }

      id = R.id.tvBirthDateTitle;
      TextView tvBirthDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthDateTitle == null) {
        break missingId;
      }

      id = R.id.tvClubIDTitle;
      TextView tvClubIDTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClubIDTitle == null) {
        break missingId;
      }

      id = R.id.tvEmailRepeatTitle;
      TextView tvEmailRepeatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailRepeatTitle == null) {
        break missingId;
      }

      id = R.id.tvEmailTitle;
      TextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.tvFirstNameTitle;
      TextView tvFirstNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstNameTitle == null) {
        break missingId;
      }

      id = R.id.tvGenderTitle;
      TextView tvGenderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderTitle == null) {
        break missingId;
      }

      id = R.id.tvLastNameTitle;
      TextView tvLastNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLastNameTitle == null) {
        break missingId;
      }

      id = R.id.tvPersonalInfo;
      TextView tvPersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalInfo == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumberTitle;
      TextView tvPhoneNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumberTitle == null) {
        break missingId;
      }

      id = R.id.tvRegisterTitle;
      TextView tvRegisterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterTitle == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.v_toolbar;
      AppBarLayout vToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vToolbar == null) {
        break missingId;
      }

      // The argument list follows the constructor's order exactly; the ScrollView cast comes only
      // after every lookup has succeeded.
      return new ActivityEditPersonalInfoBinding((ScrollView) rootView, cvDate, cvPersonalInfo,
          etBirthDate, etClubID, etEmail, etEmailRepeat, etFirstName, etLastName, etPhoneNumber,
          ivDate, ivToolbarLeft, rlSpinnerGender, spGender, toolbarCommon, tvBirthDateTitle,
          tvClubIDTitle, tvEmailRepeatTitle, tvEmailTitle, tvFirstNameTitle, tvGenderTitle,
          tvLastNameTitle, tvPersonalInfo, tvPhoneNumberTitle, tvRegisterTitle, tvSave, vToolbar);
    }
    // Only reached via break; getResourceName expands id into its package:id/name form, for
    // example ending in id/tvSave when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller that catches it gets the full resource name of
    // the missing view in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
