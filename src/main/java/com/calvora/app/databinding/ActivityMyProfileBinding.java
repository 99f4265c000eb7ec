/*
 * Gives callers typed, non-null references to the views of the profile layout: a scroll view with
 * a toolbar, three cards, a newsletter check box, a back image and many text views. Both inflate
 * methods build the view tree and then pass its root to bind. bind looks up each required child by
 * ID and stops at the first one it cannot find. An instance holds only final references to views
 * in one tree, so it is tied to that tree for as long as the tree is in use.
 */
package com.calvora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.calvora.app.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and every reference is
 * checked for null before any caller can read it.
 */
public final class ActivityMyProfileBinding implements ViewBinding {
  /**
   * The layout's top-level view, exposed through getRoot. bind casts the view it receives to
   * ScrollView, so binding a tree with another root type fails with ClassCastException, and only
   * after every child lookup has succeeded.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Callers read these public final handles directly. Each one is found under the root by the R.id
   * entry of the same name; toolbarCommon and vToolbar are the exceptions.
   */
  @NonNull
  public final CheckBox cbNewsletter;

  @NonNull
  public final CardView cvAddressInfo;

  @NonNull
  public final CardView cvNewsletterInfo;

  @NonNull
  public final CardView cvPersonalInfo;

  @NonNull
  public final ImageView ivBack;

  /**
   * Looked up by R.id.toolbar_common, so the layout ID and this field name are spelled
   * differently.
   */
  @NonNull
  public final MaterialToolbar toolbarCommon;

  /**
   * Nothing in this class sets or reads text. The Title and Field naming of the text views below
   * is only a naming scheme, and this class does nothing to link one to the other.
   */
  @NonNull
  public final TextView tvAddressInfo;

  @NonNull
  public final TextView tvBirthDateField;

  @NonNull
  public final TextView tvBirthDateTitle;

  @NonNull
  public final TextView tvCityField;

  @NonNull
  public final TextView tvCityTitle;

  @NonNull
  public final TextView tvClubIDField;

  @NonNull
  public final TextView tvClubIDTitle;

  @NonNull
  public final TextView tvCountryField;

  @NonNull
  public final TextView tvCountryTitle;

  @NonNull
  public final TextView tvDeleteAccount;

  @NonNull
  public final TextView tvEditAddress;

  @NonNull
  public final TextView tvEditProfile;

  @NonNull
  public final TextView tvEmailField;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final TextView tvMyProfileTitle;

  @NonNull
  public final TextView tvNameField;

  @NonNull
  public final TextView tvNameTitle;

  @NonNull
  public final TextView tvNewsletterTitle;

  @NonNull
  public final TextView tvPersonalInfo;

  @NonNull
  public final TextView tvPhoneNumberField;

  @NonNull
  public final TextView tvPhoneNumberTitle;

  @NonNull
  public final TextView tvStreetField;

  @NonNull
  public final TextView tvStreetTitle;

  @NonNull
  public final TextView tvZipCodeField;

  @NonNull
  public final TextView tvZipCodeTitle;

  /**
   * Looked up by R.id.v_toolbar, which is spelled differently from this field name.
   */
  @NonNull
  public final AppBarLayout vToolbar;

  /**
   * Only stores what bind passes, with no checks of its own. Its parameter order must stay in step
   * with the argument order in bind.
   */
  private ActivityMyProfileBinding(@NonNull ScrollView rootView, @NonNull CheckBox cbNewsletter,
      @NonNull CardView cvAddressInfo, @NonNull CardView cvNewsletterInfo,
      @NonNull CardView cvPersonalInfo, @NonNull ImageView ivBack,
      @NonNull MaterialToolbar toolbarCommon, @NonNull TextView tvAddressInfo,
      @NonNull TextView tvBirthDateField, @NonNull TextView tvBirthDateTitle,
      @NonNull TextView tvCityField, @NonNull TextView tvCityTitle,
      @NonNull TextView tvClubIDField, @NonNull TextView tvClubIDTitle,
      @NonNull TextView tvCountryField, @NonNull TextView tvCountryTitle,
      @NonNull TextView tvDeleteAccount, @NonNull TextView tvEditAddress,
      @NonNull TextView tvEditProfile, @NonNull TextView tvEmailField,
      @NonNull TextView tvEmailTitle, @NonNull TextView tvMyProfileTitle,
      @NonNull TextView tvNameField, @NonNull TextView tvNameTitle,
      @NonNull TextView tvNewsletterTitle, @NonNull TextView tvPersonalInfo,
      @NonNull TextView tvPhoneNumberField, @NonNull TextView tvPhoneNumberTitle,
      @NonNull TextView tvStreetField, @NonNull TextView tvStreetTitle,
      @NonNull TextView tvZipCodeField, @NonNull TextView tvZipCodeTitle,
      @NonNull AppBarLayout vToolbar) {
    this.rootView = rootView;
    this.cbNewsletter = cbNewsletter;
    this.cvAddressInfo = cvAddressInfo;
    this.cvNewsletterInfo = cvNewsletterInfo;
    this.cvPersonalInfo = cvPersonalInfo;
    this.ivBack = ivBack;
    this.toolbarCommon = toolbarCommon;
    this.tvAddressInfo = tvAddressInfo;
    this.tvBirthDateField = tvBirthDateField;
    this.tvBirthDateTitle = tvBirthDateTitle;
    this.tvCityField = tvCityField;
    this.tvCityTitle = tvCityTitle;
    this.tvClubIDField = tvClubIDField;
    this.tvClubIDTitle = tvClubIDTitle;
    this.tvCountryField = tvCountryField;
    this.tvCountryTitle = tvCountryTitle;
    this.tvDeleteAccount = tvDeleteAccount;
    this.tvEditAddress = tvEditAddress;
    this.tvEditProfile = tvEditProfile;
    this.tvEmailField = tvEmailField;
    this.tvEmailTitle = tvEmailTitle;
    this.tvMyProfileTitle = tvMyProfileTitle;
    this.tvNameField = tvNameField;
    this.tvNameTitle = tvNameTitle;
    this.tvNewsletterTitle = tvNewsletterTitle;
    this.tvPersonalInfo = tvPersonalInfo;
    this.tvPhoneNumberField = tvPhoneNumberField;
    this.tvPhoneNumberTitle = tvPhoneNumberTitle;
    this.tvStreetField = tvStreetField;
    this.tvStreetTitle = tvStreetTitle;
    this.tvZipCodeField = tvZipCodeField;
    this.tvZipCodeTitle = tvZipCodeTitle;
    this.vToolbar = vToolbar;
  }

  /**
   * Narrows the View type declared by ViewBinding to ScrollView, so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. Without a parent, the inflater does not turn the
   * root's layout attributes into layout parameters.
   */
  @NonNull
  public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one step. If attachToParent is true, parent must not be null, because it
   * is dereferenced.
   */
  @NonNull
  public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters that fit it. Passing false makes the
    // inflater return the layout's own root rather than parent, and bind needs that root to cast
    // it and search beneath it.
    View root = inflater.inflate(R.layout.activity_my_profile, parent, false);
    if (attachToParent) {
      // Attaching happens before bind runs. So if a required view is missing, the exception is
      // thrown after the view has already been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds all 32 required children beneath rootView, one at a time in a fixed order. It builds the
   * binding only if every lookup succeeds; otherwise it throws, naming the first ID it did not
   * find.
   */
  @NonNull
  public static ActivityMyProfileBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the view
    // that was not found.
    int id;
    // A null lookup breaks out of this block, skips the return and falls through to the error
    // path. Construction happens only when control reaches the end of the block with every local
    // set.
    missingId: {
      id = R.id.cbNewsletter;
      // The found view is cast to the type of the variable it is assigned to. A view of the wrong
      // class under this ID fails with ClassCastException, not with the missing-ID error.
      CheckBox cbNewsletter = ViewBindings.findChildViewById(rootView, id);
      if (cbNewsletter == null) {
        break missingId;
      }

      id = R.id.cvAddressInfo;
      CardView cvAddressInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvAddressInfo == null) {
        break missingId;
      }

      id = R.id.cvNewsletterInfo;
      CardView cvNewsletterInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvNewsletterInfo == null) {
        break missingId;
      }

      id = R.id.cvPersonalInfo;
      CardView cvPersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvPersonalInfo == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.toolbar_common;
      MaterialToolbar toolbarCommon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCommon == null) {
        break missingId;
      }

      id = R.id.tvAddressInfo;
      TextView tvAddressInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressInfo == null) {
        break missingId;
      }

      id = R.id.tvBirthDateField;
      TextView tvBirthDateField = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthDateField == null) {
        break missingId;
      }

      id = R.id.tvBirthDateTitle;
      TextView tvBirthDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthDateTitle == null) {
        break missingId;
      }

      id = R.id.tvCityField;
      TextView tvCityField = ViewBindings.findChildViewById(rootView, id);
      if (tvCityField == null) {
        break missingId;
      }

      id = R.id.tvCityTitle;
      TextView tvCityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCityTitle == null) {
        break missingId;
      }

      id = R.id.tvClubIDField;
      TextView tvClubIDField = ViewBindings.findChildViewById(rootView, id);
      if (tvClubIDField == null) {
        break missingId;
      }

      id = R.id.tvClubIDTitle;
      TextView tvClubIDTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClubIDTitle == null) {
        break missingId;
      }

      id = R.id.tvCountryField;
      TextView tvCountryField = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryField == null) {
        break missingId;
      }

      id = R.id.tvCountryTitle;
      TextView tvCountryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryTitle == null) {
        break missingId;
      }

      id = R.id.tvDeleteAccount;
      TextView tvDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAccount == null) {
        break missingId;
      }

      id = R.id.tvEditAddress;
      TextView tvEditAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvEditAddress == null) {
        break missingId;
      }

      id = R.id.tvEditProfile;
      TextView tvEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfile == null) {
        break missingId;
      }

      id = R.id.tvEmailField;
      TextView tvEmailField = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailField == null) {
        break missingId;
      }

      id = R.id.tvEmailTitle;
      TextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.tvMyProfileTitle;
      TextView tvMyProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMyProfileTitle == null) {
        break missingId;
      }

      id = R.id.tvNameField;
      TextView tvNameField = ViewBindings.findChildViewById(rootView, id);
      if (tvNameField == null) {
        break missingId;
      }

      id = R.id.tvNameTitle;
      TextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitle == null) {
        break missingId;
      }

      id = R.id.tvNewsletterTitle;
      TextView tvNewsletterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsletterTitle == null) {
        break missingId;
      }

      id = R.id.tvPersonalInfo;
      TextView tvPersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalInfo == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumberField;
      TextView tvPhoneNumberField = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumberField == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumberTitle;
      TextView tvPhoneNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumberTitle == null) {
        break missingId;
      }

      id = R.id.tvStreetField;
      TextView tvStreetField = ViewBindings.findChildViewById(rootView, id);
      if (tvStreetField == null) {
        break missingId;
      }

      id = R.id.tvStreetTitle;
      TextView tvStreetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStreetTitle == null) {
        break missingId;
      }

      id = R.id.tvZipCodeField;
      TextView tvZipCodeField = ViewBindings.findChildViewById(rootView, id);
      if (tvZipCodeField == null) {
        break missingId;
      }

      id = R.id.tvZipCodeTitle;
      TextView tvZipCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvZipCodeTitle == null) {
        break missingId;
      }

      id = R.id.v_toolbar;
      AppBarLayout vToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vToolbar == null) {
        break missingId;
      }

      // All lookups have passed, and the root cast is the last check. Many neighbouring arguments
      // share the TextView type, so swapping two of them would still compile but would bind the
      // wrong views.
      return new ActivityMyProfileBinding((ScrollView) rootView, cbNewsletter, cvAddressInfo,
          cvNewsletterInfo, cvPersonalInfo, ivBack, toolbarCommon, tvAddressInfo, tvBirthDateField,
          tvBirthDateTitle, tvCityField, tvCityTitle, tvClubIDField, tvClubIDTitle, tvCountryField,
          tvCountryTitle, tvDeleteAccount, tvEditAddress, tvEditProfile, tvEmailField, tvEmailTitle,
          tvMyProfileTitle, tvNameField, tvNameTitle, tvNewsletterTitle, tvPersonalInfo,
          tvPhoneNumberField, tvPhoneNumberTitle, tvStreetField, tvStreetTitle, tvZipCodeField,
          tvZipCodeTitle, vToolbar);
    }
    // Turns the numeric ID into its resource name for the message. For example, if tvCityField is
    // absent, the lookups stop with id set to R.id.tvCityField. The message then ends with a name
    // of the form package:id/tvCityField.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, which keeps the @NonNull return. Lookups after the
    // failing one never run, so only the first missing view is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
