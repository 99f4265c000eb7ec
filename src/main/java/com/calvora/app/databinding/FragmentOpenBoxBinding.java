/*
 * Holds typed references to the views of the fragment_open_box layout so callers reach them
 * without repeated lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up each of the eighteen required child views by ID in a fixed order, and only when
 * all are found does it create an instance through the private constructor. The first ID that
 * cannot be found ends the lookup with a NullPointerException naming that view, so a returned
 * binding never has a null field.
 */
package com.calvora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvora.app.R;

public final class FragmentOpenBoxBinding implements ViewBinding {
  /**
   * The layout root is private so callers reach it only through getRoot, whose declared return
   * type is ConstraintLayout rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final ConstraintLayout clActiveBooking;

  @NonNull
  public final ConstraintLayout clMyBooking;

  @NonNull
  public final ConstraintLayout clOpenBox;

  @NonNull
  public final CardView cvMyBooking;

  @NonNull
  public final ImageView ivConnect;

  @NonNull
  public final ImageView ivConnectBg;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivLockCurve;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final ProgressBar progressBarConnection;

  @NonNull
  public final TextView tvFAQ;

  @NonNull
  public final TextView tvLock;

  @NonNull
  public final TextView tvMyBookingPlace;

  @NonNull
  public final TextView tvMyBookingTime;

  @NonNull
  public final TextView tvOpenBoxDesc;

  @NonNull
  public final TextView tvOpenBoxTitle;

  @NonNull
  public final TextView tvOpenNow;

  /**
   * Private so that instances come only from bind, which null-checks every argument first; the
   * constructor itself only stores the references.
   */
  private FragmentOpenBoxBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnFinish,
      @NonNull ConstraintLayout clActiveBooking, @NonNull ConstraintLayout clMyBooking,
      @NonNull ConstraintLayout clOpenBox, @NonNull CardView cvMyBooking,
      @NonNull ImageView ivConnect, @NonNull ImageView ivConnectBg, @NonNull ImageView ivLock,
      @NonNull ImageView ivLockCurve, @NonNull ProgressBar pbLoading,
      @NonNull ProgressBar progressBarConnection, @NonNull TextView tvFAQ, @NonNull TextView tvLock,
      @NonNull TextView tvMyBookingPlace, @NonNull TextView tvMyBookingTime,
      @NonNull TextView tvOpenBoxDesc, @NonNull TextView tvOpenBoxTitle,
      @NonNull TextView tvOpenNow) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.clActiveBooking = clActiveBooking;
    this.clMyBooking = clMyBooking;
    this.clOpenBox = clOpenBox;
    this.cvMyBooking = cvMyBooking;
    this.ivConnect = ivConnect;
    this.ivConnectBg = ivConnectBg;
    this.ivLock = ivLock;
    this.ivLockCurve = ivLockCurve;
    this.pbLoading = pbLoading;
    this.progressBarConnection = progressBarConnection;
    this.tvFAQ = tvFAQ;
    this.tvLock = tvLock;
    this.tvMyBookingPlace = tvMyBookingPlace;
    this.tvMyBookingTime = tvMyBookingTime;
    this.tvOpenBoxDesc = tvOpenBoxDesc;
    this.tvOpenBoxTitle = tvOpenBoxTitle;
    this.tvOpenNow = tvOpenNow;
  }

  /**
   * Returns the same object that bind received, now typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so the root's
   * layout attributes are not turned into params and the view is left detached.
   */
  @NonNull
  public static FragmentOpenBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because addView is called on it when
   * attachToParent is true.
   */
  @NonNull
  public static FragmentOpenBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself and not the
    // parent. That root is what bind needs, and a non-null parent still supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.fragment_open_box, parent, false);
    // Attaching is a separate addView call after inflation, which gives the same tree as
    // attachToRoot true while keeping root as the value passed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also binds a tree that was inflated elsewhere. Each ID is searched below rootView with
   * ViewBindings.findChildViewById, and rootView must be a ConstraintLayout or the final cast
   * throws ClassCastException.
   */
  @NonNull
  public static FragmentOpenBoxBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its ID.
    int id;
    // The checks run in field order, so when several views are missing the earliest one is
    // reported. For example, with both tvLock and tvOpenNow absent, id still holds R.id.tvLock at
    // the break and that name appears in the message.
    missingId: {
      id = R.id.btnFinish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.clActiveBooking;
      ConstraintLayout clActiveBooking = ViewBindings.findChildViewById(rootView, id);
      if (clActiveBooking == null) {
        break missingId;
      }

      id = R.id.clMyBooking;
      ConstraintLayout clMyBooking = ViewBindings.findChildViewById(rootView, id);
      if (clMyBooking == null) {
        break missingId;
      }

      id = R.id.clOpenBox;
      ConstraintLayout clOpenBox = ViewBindings.findChildViewById(rootView, id);
      if (clOpenBox == null) {
        break missingId;
      }

      id = R.id.cvMyBooking;
      CardView cvMyBooking = ViewBindings.findChildViewById(rootView, id);
      if (cvMyBooking == null) {
        break missingId;
      }

      id = R.id.ivConnect;
      ImageView ivConnect = ViewBindings.findChildViewById(rootView, id);
      if (ivConnect == null) {
        break missingId;
      }

      id = R.id.ivConnectBg;
      ImageView ivConnectBg = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectBg == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivLockCurve;
      ImageView ivLockCurve = ViewBindings.findChildViewById(rootView, id);
      if (ivLockCurve == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.progressBarConnection;
      ProgressBar progressBarConnection = ViewBindings.findChildViewById(rootView, id);
      if (progressBarConnection == null) {
        break missingId;
      }

      id = R.id.tvFAQ;
      TextView tvFAQ = ViewBindings.findChildViewById(rootView, id);
      if (tvFAQ == null) {
        break missingId;
      }

      id = R.id.tvLock;
      TextView tvLock = ViewBindings.findChildViewById(rootView, id);
      if (tvLock == null) {
        break missingId;
      }

      id = R.id.tvMyBookingPlace;
      TextView tvMyBookingPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvMyBookingPlace == null) {
        break missingId;
      }

      id = R.id.tvMyBookingTime;
      TextView tvMyBookingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMyBookingTime == null) {
        break missingId;
      }

      id = R.id.tvOpenBoxDesc;
      TextView tvOpenBoxDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenBoxDesc == null) {
        break missingId;
      }

      id = R.id.tvOpenBoxTitle;
      TextView tvOpenBoxTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenBoxTitle == null) {
        break missingId;
      }

      id = R.id.tvOpenNow;
      TextView tvOpenNow = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenNow == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned a view, which is what lets every public
      // field carry @NonNull.
      return new FragmentOpenBoxBinding((ConstraintLayout) rootView, btnFinish, clActiveBooking,
          clMyBooking, clOpenBox, cvMyBooking, ivConnect, ivConnectBg, ivLock, ivLockCurve,
          pbLoading, progressBarConnection, tvFAQ, tvLock, tvMyBookingPlace, tvMyBookingTime,
          tvOpenBoxDesc, tvOpenBoxTitle, tvOpenNow);
    }
    // Turns the numeric ID into its resource name, for example "com.calvora.app:id/tvLock", so
    // the message names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing inside bind means a layout that lacks any required view fails when the binding is
    // created, not later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
