/*
 * Gives typed access to the views of the activity_booking layout, so callers use fields instead of
 * looking each view up by id. The inflate overloads build the view tree from
 * R.layout.activity_booking and pass its root to bind, or a caller can hand bind a root it already
 * inflated. bind looks up all 28 child views in a fixed order and throws on the first one that is
 * absent, so a returned object never has a null field. The root must be a ConstraintLayout, and
 * getRoot returns it.
 */
package com.calvora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.calvora.app.R;

/**
 * Every public field is final and set once in the constructor, so the references stay fixed for
 * the life of the object.
 */
public final class ActivityBookingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed ConstraintLayout because bind casts
   * the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnBook;

  @NonNull
  public final ConstraintLayout clSelectedBoxView;

  @NonNull
  public final ConstraintLayout clShareBox;

  @NonNull
  public final ConstraintLayout clTimeSelector;

  @NonNull
  public final ImageView ivBoxDetails;

  @NonNull
  public final ImageView ivPinpoint;

  @NonNull
  public final ImageView ivShareBoxInfo;

  @NonNull
  public final ImageView ivToolbarLeft;

  @NonNull
  public final ImageView ivToolbarRight;

  @NonNull
  public final ProgressBar loading;

  /**
   * The binding only holds this MapView reference and makes none of the lifecycle calls a MapView
   * needs; the code using the binding has to make them.
   */
  @NonNull
  public final MapView mapLite;

  @NonNull
  public final NumberPicker npHour;

  @NonNull
  public final NumberPicker npMinute;

  @NonNull
  public final RecyclerView rvDatePicker;

  @NonNull
  public final SwitchCompat swShareBox;

  /**
   * Filled from R.id.toolbar_common, so the field name is the camel-case form of the snake-case
   * id, not the id itself.
   */
  @NonNull
  public final MaterialToolbar toolbarCommon;

  @NonNull
  public final TextView tvBookingTitle;

  @NonNull
  public final TextView tvBoxName;

  @NonNull
  public final TextView tvCheckAvailability;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvIsShared;

  @NonNull
  public final TextView tvSelectDateTitle;

  @NonNull
  public final TextView tvSelectHourTitle;

  @NonNull
  public final TextView tvSelectedDate;

  @NonNull
  public final TextView tvSelectedHour;

  @NonNull
  public final TextView tvShareBoxDesc;

  @NonNull
  public final TextView tvShareBoxTitle;

  /**
   * Filled from R.id.v_toolbar; like toolbarCommon, the field name differs from the id name.
   */
  @NonNull
  public final AppBarLayout vToolbar;

  /**
   * Private, so bind is the only way to build an instance; no null checks are repeated here
   * because bind has already rejected every missing view.
   */
  private ActivityBookingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBook, @NonNull ConstraintLayout clSelectedBoxView,
      @NonNull ConstraintLayout clShareBox, @NonNull ConstraintLayout clTimeSelector,
      @NonNull ImageView ivBoxDetails, @NonNull ImageView ivPinpoint,
      @NonNull ImageView ivShareBoxInfo, @NonNull ImageView ivToolbarLeft,
      @NonNull ImageView ivToolbarRight, @NonNull ProgressBar loading, @NonNull MapView mapLite,
      @NonNull NumberPicker npHour, @NonNull NumberPicker npMinute,
      @NonNull RecyclerView rvDatePicker, @NonNull SwitchCompat swShareBox,
      @NonNull MaterialToolbar toolbarCommon, @NonNull TextView tvBookingTitle,
      @NonNull TextView tvBoxName, @NonNull TextView tvCheckAvailability, @NonNull TextView tvDate,
      @NonNull TextView tvIsShared, @NonNull TextView tvSelectDateTitle,
      @NonNull TextView tvSelectHourTitle, @NonNull TextView tvSelectedDate,
      @NonNull TextView tvSelectedHour, @NonNull TextView tvShareBoxDesc,
      @NonNull TextView tvShareBoxTitle, @NonNull AppBarLayout vToolbar) {
    this.rootView = rootView;
    this.btnBook = btnBook;
    this.clSelectedBoxView = clSelectedBoxView;
    this.clShareBox = clShareBox;
    this.clTimeSelector = clTimeSelector;
    this.ivBoxDetails = ivBoxDetails;
    this.ivPinpoint = ivPinpoint;
    this.ivShareBoxInfo = ivShareBoxInfo;
    this.ivToolbarLeft = ivToolbarLeft;
    this.ivToolbarRight = ivToolbarRight;
    this.loading = loading;
    this.mapLite = mapLite;
    this.npHour = npHour;
    this.npMinute = npMinute;
    this.rvDatePicker = rvDatePicker;
    this.swShareBox = swShareBox;
    this.toolbarCommon = toolbarCommon;
    this.tvBookingTitle = tvBookingTitle;
    this.tvBoxName = tvBoxName;
    this.tvCheckAvailability = tvCheckAvailability;
    this.tvDate = tvDate;
    this.tvIsShared = tvIsShared;
    this.tvSelectDateTitle = tvSelectDateTitle;
    this.tvSelectHourTitle = tvSelectHourTitle;
    this.tvSelectedDate = tvSelectedDate;
    this.tvSelectedHour = tvSelectedHour;
    this.tvShareBoxDesc = tvShareBoxDesc;
    this.tvShareBoxTitle = tvShareBoxTitle;
    this.vToolbar = vToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's layout attributes are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because with true LayoutInflater returns the parent rather than
    // the inflated view, and bind needs the inflated view; parent is passed only so the root's
    // layout params are built for it.
    View root = inflater.inflate(R.layout.activity_booking, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the return and falls through to the error code
    // below, with id still holding the lookup that failed.
    missingId: {
      // Lookups run in declaration order and stop at the first failure. For example, if btnBook
      // and clSelectedBoxView are found but clShareBox is not, id is R.id.clShareBox when the
      // block is left, and the later views are never searched. If a view with this id exists but
      // is not a MaterialButton, the assignment throws ClassCastException instead of reporting the
      // view as missing.
      id = R.id.btnBook;
      MaterialButton btnBook = ViewBindings.findChildViewById(rootView, id);
      if (btnBook == null) {
        break missingId;
      }

      id = R.id.clSelectedBoxView;
      ConstraintLayout clSelectedBoxView = ViewBindings.findChildViewById(rootView, id);
      if (clSelectedBoxView == null) {
        break missingId;
      }

      id = R.id.clShareBox;
      ConstraintLayout clShareBox = ViewBindings.findChildViewById(rootView, id);
      if (clShareBox == null) {
        break missingId;
      }

      id = R.id.clTimeSelector;
      ConstraintLayout clTimeSelector = ViewBindings.findChildViewById(rootView, id);
      if (clTimeSelector == null) {
        break missingId;
      }

      id = R.id.ivBoxDetails;
      ImageView ivBoxDetails = ViewBindings.findChildViewById(rootView, id);
      if (ivBoxDetails == null) {
        break missingId;
      }

      id = R.id.ivPinpoint;
      ImageView ivPinpoint = ViewBindings.findChildViewById(rootView, id);
      if (ivPinpoint == null) {
        break missingId;
      }

      id = R.id.ivShareBoxInfo;
      ImageView ivShareBoxInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivShareBoxInfo == null) {
        break missingId;
      }

      id = R.id.ivToolbarLeft;
      ImageView ivToolbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarLeft == null) {
        break missingId;
      }

      id = R.id.ivToolbarRight;
      ImageView ivToolbarRight = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarRight == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.mapLite;
      MapView mapLite = ViewBindings.findChildViewById(rootView, id);
      if (mapLite == null) {
        break missingId;
      }

      id = R.id.npHour;
      NumberPicker npHour = ViewBindings.findChildViewById(rootView, id);
      if (npHour == null) {
        break missingId;
      }

      id = R.id.npMinute;
      NumberPicker npMinute = ViewBindings.findChildViewById(rootView, id);
      if (npMinute == null) {
        break missingId;
      }

      id = R.id.rvDatePicker;
      RecyclerView rvDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (rvDatePicker == null) {
        break missingId;
      }

      id = R.id.swShareBox;
      SwitchCompat swShareBox = ViewBindings.findChildViewById(rootView, id);
      if (swShareBox == null) {
        break missingId;
      }

      id = R.id.toolbar_common;
      MaterialToolbar toolbarCommon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCommon == null) {
        break missingId;
      }

      id = R.id.tvBookingTitle;
      TextView tvBookingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingTitle == null) {
        break missingId;
      }

      id = R.id.tvBoxName;
      TextView tvBoxName = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxName == null) {
        break missingId;
      }

      id = R.id.tvCheckAvailability;
      TextView tvCheckAvailability = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckAvailability == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvIsShared;
      TextView tvIsShared = ViewBindings.findChildViewById(rootView, id);
      if (tvIsShared == null) {
        break missingId;
      }

      id = R.id.tvSelectDateTitle;
      TextView tvSelectDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDateTitle == null) {
        break missingId;
      }

      id = R.id.tvSelectHourTitle;
      TextView tvSelectHourTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectHourTitle == null) {
        break missingId;
      }

      id = R.id.tvSelectedDate;
      TextView tvSelectedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedDate == null) {
        break missingId;
      }

      id = R.id.tvSelectedHour;
      TextView tvSelectedHour = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedHour == null) {
        break missingId;
      }

      id = R.id.tvShareBoxDesc;
      TextView tvShareBoxDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvShareBoxDesc == null) {
        break missingId;
      }

      id = R.id.tvShareBoxTitle;
      TextView tvShareBoxTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareBoxTitle == null) {
        break missingId;
      }

      id = R.id.v_toolbar;
      AppBarLayout vToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vToolbar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the
      // layout's root element is not a ConstraintLayout, even though all the children were found.
      return new ActivityBookingBinding((ConstraintLayout) rootView, btnBook, clSelectedBoxView,
          clShareBox, clTimeSelector, ivBoxDetails, ivPinpoint, ivShareBoxInfo, ivToolbarLeft,
          ivToolbarRight, loading, mapLite, npHour, npMinute, rvDatePicker, swShareBox,
          toolbarCommon, tvBookingTitle, tvBoxName, tvCheckAvailability, tvDate, tvIsShared,
          tvSelectDateTitle, tvSelectHourTitle, tvSelectedDate, tvSelectedHour, tvShareBoxDesc,
          tvShareBoxTitle, vToolbar);
    }
    // getResourceName gives the package-qualified name, for example "com.calvora.app:id/btnBook",
    // so the message shows which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled by throwing rather than by returning null, which keeps the method's
    // NonNull contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
