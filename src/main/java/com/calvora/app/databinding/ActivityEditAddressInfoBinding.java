/*
 * Binds the edit-address layout, whose root is a ScrollView, to typed references for fifteen
 * views: an address card, three UEditText fields, a Spinner, toolbar parts and TextView labels.
 * Control runs from either inflate overload into bind. bind looks each id up in declaration order
 * and passes the results to the private constructor in that same order. A failed lookup skips
 * construction and throws NullPointerException carrying that id's resource name, so a holder is
 * never built with a null field.
 */
package com.calvora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * Each public field is final and set once, so code that keeps the binding can read its views
 * without further lookups.
 */
public final class ActivityEditAddressInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView cvAddressInfo;

  /**
   * Fields typed UEditText require the layout to declare that class, or a subclass, under the
   * matching id; otherwise bind fails on the cast.
   */
  @NonNull
  public final UEditText etCity;

  @NonNull
  public final UEditText etStreet;

  @NonNull
  public final UEditText etZipCode;

  @NonNull
  public final ImageView ivToolbarLeft;

  @NonNull
  public final Spinner spCountry;

  @NonNull
  public final MaterialToolbar toolbarCommon;

  @NonNull
  public final TextView tvAddressInfo;

  @NonNull
  public final TextView tvCityTitle;

  @NonNull
  public final TextView tvCountryTitle;

  @NonNull
  public final TextView tvRegisterTitle;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvStreetTitle;

  @NonNull
  public final TextView tvZipCodeTitle;

  @NonNull
  public final AppBarLayout vToolbar;

  private ActivityEditAddressInfoBinding(@NonNull ScrollView rootView,
      @NonNull CardView cvAddressInfo, @NonNull UEditText etCity, @NonNull UEditText etStreet,
      @NonNull UEditText etZipCode, @NonNull ImageView ivToolbarLeft, @NonNull Spinner spCountry,
      @NonNull MaterialToolbar toolbarCommon, @NonNull TextView tvAddressInfo,
      @NonNull TextView tvCityTitle, @NonNull TextView tvCountryTitle,
      @NonNull TextView tvRegisterTitle, @NonNull TextView tvSave, @NonNull TextView tvStreetTitle,
      @NonNull TextView tvZipCodeTitle, @NonNull AppBarLayout vToolbar) {
    this.rootView = rootView;
    this.cvAddressInfo = cvAddressInfo;
    this.etCity = etCity;
    this.etStreet = etStreet;
    this.etZipCode = etZipCode;
    this.ivToolbarLeft = ivToolbarLeft;
    this.spCountry = spCountry;
    this.toolbarCommon = toolbarCommon;
    this.tvAddressInfo = tvAddressInfo;
    this.tvCityTitle = tvCityTitle;
    this.tvCountryTitle = tvCountryTitle;
    this.tvRegisterTitle = tvRegisterTitle;
    this.tvSave = tvSave;
    this.tvStreetTitle = tvStreetTitle;
    this.tvZipCodeTitle = tvZipCodeTitle;
    this.vToolbar = vToolbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView that bind passed in as the layout root.
    return rootView;
  }

  @NonNull
  public static ActivityEditAddressInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no container: with a null parent, the inflater has no
    // parent to resolve the root's layout attributes against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditAddressInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; attaching inside the
    // inflater would return the parent and break the lookups in bind.
    View root = inflater.inflate(R.layout.activity_edit_address_info, parent, false);
    if (attachToParent) {
      // Runs before bind, but bind searches only the inflated subtree, so attaching first does not
      // change which views are found.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditAddressInfoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    // Example: if etStreet is missing, id holds R.id.etStreet when the block is left, and none of
    // the twelve later lookups run.
    missingId: {
      id = R.id.cvAddressInfo;
      CardView cvAddressInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvAddressInfo == null) {
        break missingId;
      }

      id = R.id.etCity;
      UEditText etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.etStreet;
      UEditText etStreet = ViewBindings.findChildViewById(rootView, id);
      if (etStreet == null) {
        break missingId;
      }

      id = R.id.etZipCode;
      UEditText etZipCode = ViewBindings.findChildViewById(rootView, id);
      if (etZipCode == null) {
        break missingId;
      }

      id = R.id.ivToolbarLeft;
      ImageView ivToolbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarLeft == null) {
        break missingId;
      }

      id = R.id.spCountry;
      Spinner spCountry = ViewBindings.findChildViewById(rootView, id);
      if (spCountry == null) {
        break missingId;
      }

      // toolbar_common and v_toolbar are the ids spelled with underscores; their fields drop them,
      // so a search for the field name will not find the id.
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

      id = R.id.tvCityTitle;
      TextView tvCityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCityTitle == null) {
        break missingId;
      }

      id = R.id.tvCountryTitle;
      TextView tvCountryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryTitle == null) {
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

      id = R.id.tvStreetTitle;
      TextView tvStreetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStreetTitle == null) {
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

      // Argument order mirrors the constructor's parameter list; the ScrollView cast throws
      // ClassCastException if the layout root is some other class.
      return new ActivityEditAddressInfoBinding((ScrollView) rootView, cvAddressInfo, etCity,
          etStreet, etZipCode, ivToolbarLeft, spCountry, toolbarCommon, tvAddressInfo, tvCityTitle,
          tvCountryTitle, tvRegisterTitle, tvSave, tvStreetTitle, tvZipCodeTitle, vToolbar);
    }
    // Reached only through a break; getResourceName resolves the id to a package:id/name string
    // and itself throws Resources.NotFoundException for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
