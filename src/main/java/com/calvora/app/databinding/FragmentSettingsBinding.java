/*
 * Gives typed access to the nineteen required child views of the fragment_settings layout, whose
 * root is a ScrollView. An inflate overload creates the tree and forwards its root to bind. bind
 * finds each view by ID in declaration order and stops at the first one that is absent.
 * Construction happens only after every lookup succeeds, so callers may use any field without a
 * null check; a missing view instead surfaces as a NullPointerException naming its resource.
 */
package com.calvora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calvora.app.R;
import com.calvora.app.views.ImagedTextView;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as a ScrollView, the type the final cast in bind
   * requires.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnLogout;

  @NonNull
  public final CardView cvContact;

  @NonNull
  public final CardView cvLegal;

  @NonNull
  public final CardView cvProfile;

  @NonNull
  public final CardView cvSupport;

  /**
   * Nine fields use the app's ImagedTextView type. bind assigns the result of the generic lookup
   * to that type, so the view at each of these IDs must be an ImagedTextView or the assignment
   * throws ClassCastException.
   */
  @NonNull
  public final ImagedTextView itvChangeLanguage;

  @NonNull
  public final ImagedTextView itvChangePassword;

  @NonNull
  public final ImagedTextView itvContactCalvoRa;

  @NonNull
  public final ImagedTextView itvFAQ;

  @NonNull
  public final ImagedTextView itvMyProfile;

  @NonNull
  public final ImagedTextView itvPrivacyPolicy;

  @NonNull
  public final ImagedTextView itvReport;

  @NonNull
  public final ImagedTextView itvSendFeedback;

  @NonNull
  public final ImagedTextView itvTerms;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvLegal;

  @NonNull
  public final TextView tvProfile;

  @NonNull
  public final TextView tvSettingsTitle;

  @NonNull
  public final TextView tvSupport;

  /**
   * Only bind calls this, after each argument has passed its null check; nothing here validates or
   * copies the views.
   */
  private FragmentSettingsBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnLogout,
      @NonNull CardView cvContact, @NonNull CardView cvLegal, @NonNull CardView cvProfile,
      @NonNull CardView cvSupport, @NonNull ImagedTextView itvChangeLanguage,
      @NonNull ImagedTextView itvChangePassword, @NonNull ImagedTextView itvContactCalvoRa,
      @NonNull ImagedTextView itvFAQ, @NonNull ImagedTextView itvMyProfile,
      @NonNull ImagedTextView itvPrivacyPolicy, @NonNull ImagedTextView itvReport,
      @NonNull ImagedTextView itvSendFeedback, @NonNull ImagedTextView itvTerms,
      @NonNull TextView tvContact, @NonNull TextView tvLegal, @NonNull TextView tvProfile,
      @NonNull TextView tvSettingsTitle, @NonNull TextView tvSupport) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.cvContact = cvContact;
    this.cvLegal = cvLegal;
    this.cvProfile = cvProfile;
    this.cvSupport = cvSupport;
    this.itvChangeLanguage = itvChangeLanguage;
    this.itvChangePassword = itvChangePassword;
    this.itvContactCalvoRa = itvContactCalvoRa;
    this.itvFAQ = itvFAQ;
    this.itvMyProfile = itvMyProfile;
    this.itvPrivacyPolicy = itvPrivacyPolicy;
    this.itvReport = itvReport;
    this.itvSendFeedback = itvSendFeedback;
    this.itvTerms = itvTerms;
    this.tvContact = tvContact;
    this.tvLegal = tvLegal;
    this.tvProfile = tvProfile;
    this.tvSettingsTitle = tvSettingsTitle;
    this.tvSupport = tvSupport;
  }

  /**
   * Returns exactly the view handed to bind, typed as ScrollView.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Equivalent to passing a null parent and false. The root therefore gets no parent-derived
   * layout params and stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true with a null parent fails at the addView call, so a container
   * must be supplied whenever attachment is requested.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root, not the parent, and
    // that root is the value bind expects.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // Adding the view by hand after inflation reproduces attachment without changing which view is
    // returned.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ScrollView, or the cast before the constructor call throws
   * ClassCastException. The lookup uses ViewBindings.findChildViewById, which searches rootView's
   * children rather than matching rootView itself.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its ID.
    int id;
    // Because id is reassigned before each lookup, it always holds the ID that was just searched.
    // A break therefore leaves the failing ID in place; for example, a layout missing cvLegal
    // reports cvLegal even if later views are also missing.
    missingId: {
      id = R.id.btnLogout;
      MaterialButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.cvContact;
      CardView cvContact = ViewBindings.findChildViewById(rootView, id);
      if (cvContact == null) {
        break missingId;
      }

      id = R.id.cvLegal;
      CardView cvLegal = ViewBindings.findChildViewById(rootView, id);
      if (cvLegal == null) {
        break missingId;
      }

      id = R.id.cvProfile;
      CardView cvProfile = ViewBindings.findChildViewById(rootView, id);
      if (cvProfile == null) {
        break missingId;
      }

      id = R.id.cvSupport;
      CardView cvSupport = ViewBindings.findChildViewById(rootView, id);
      if (cvSupport == null) {
        break missingId;
      }

      id = R.id.itvChangeLanguage;
      ImagedTextView itvChangeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (itvChangeLanguage == null) {
        break missingId;
      }

      id = R.id.itvChangePassword;
      ImagedTextView itvChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (itvChangePassword == null) {
        break missingId;
      }

      id = R.id.itvContactCalvoRa;
      ImagedTextView itvContactCalvoRa = ViewBindings.findChildViewById(rootView, id);
      if (itvContactCalvoRa == null) {
        break missingId;
      }

      id = R.id.itvFAQ;
      ImagedTextView itvFAQ = ViewBindings.findChildViewById(rootView, id);
      if (itvFAQ == null) {
        break missingId;
      }

      id = R.id.itvMyProfile;
      ImagedTextView itvMyProfile = ViewBindings.findChildViewById(rootView, id);
      if (itvMyProfile == null) {
        break missingId;
      }

      id = R.id.itvPrivacyPolicy;
      ImagedTextView itvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (itvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.itvReport;
      ImagedTextView itvReport = ViewBindings.findChildViewById(rootView, id);
      if (itvReport == null) {
        break missingId;
      }

      id = R.id.itvSendFeedback;
      ImagedTextView itvSendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (itvSendFeedback == null) {
        break missingId;
      }

      id = R.id.itvTerms;
      ImagedTextView itvTerms = ViewBindings.findChildViewById(rootView, id);
      if (itvTerms == null) {
        break missingId;
      }

      id = R.id.tvContact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tvLegal;
      TextView tvLegal = ViewBindings.findChildViewById(rootView, id);
      if (tvLegal == null) {
        break missingId;
      }

      id = R.id.tvProfile;
      TextView tvProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvProfile == null) {
        break missingId;
      }

      id = R.id.tvSettingsTitle;
      TextView tvSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsTitle == null) {
        break missingId;
      }

      id = R.id.tvSupport;
      TextView tvSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvSupport == null) {
        break missingId;
      }

      // Reached only after all nineteen views were found, which is the guarantee behind the
      // @NonNull fields.
      return new FragmentSettingsBinding((ScrollView) rootView, btnLogout, cvContact, cvLegal,
          cvProfile, cvSupport, itvChangeLanguage, itvChangePassword, itvContactCalvoRa, itvFAQ,
          itvMyProfile, itvPrivacyPolicy, itvReport, itvSendFeedback, itvTerms, tvContact, tvLegal,
          tvProfile, tvSettingsTitle, tvSupport);
    }
    // Converts the numeric ID into a name such as "com.calvora.app:id/btnLogout", so the message
    // identifies the view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here surfaces a layout mismatch as soon as the binding is created rather than at the
    // first field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
