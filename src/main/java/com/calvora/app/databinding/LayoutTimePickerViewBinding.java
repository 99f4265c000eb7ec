/*
 * Wraps the time picker layout: a ConstraintLayout holding hour and minute RecyclerViews, AM and
 * PM TextViews and a vertical center Guideline. inflate creates the views and passes the root to
 * bind, which resolves each child by id in a fixed order and builds the holder only when all five
 * are present, throwing with the first missing id otherwise.
 */
package com.calvora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvora.app.R;

public final class LayoutTimePickerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineVerticalCenter;

  @NonNull
  public final RecyclerView rvHours;

  @NonNull
  public final RecyclerView rvMinutes;

  @NonNull
  public final TextView tvAm;

  @NonNull
  public final TextView tvPm;

  private LayoutTimePickerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineVerticalCenter, @NonNull RecyclerView rvHours,
      @NonNull RecyclerView rvMinutes, @NonNull TextView tvAm, @NonNull TextView tvPm) {
    this.rootView = rootView;
    this.guidelineVerticalCenter = guidelineVerticalCenter;
    this.rvHours = rvHours;
    this.rvMinutes = rvMinutes;
    this.tvAm = tvAm;
    this.tvPm = tvPm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimePickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no layout params from a container and
    // must be attached by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimePickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout params; attaching happens only through addView, so a
    // null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.layout_time_picker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimePickerViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so breaking out of this block leaves id pointing at
    // the first missing view and skips the remaining lookups. For example, if rv_minutes is
    // absent, the guideline and rv_hours succeed, id becomes rv_minutes, and the break skips tv_am
    // and tv_pm.
    missingId: {
      id = R.id.guideline_vertical_center;
      Guideline guidelineVerticalCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalCenter == null) {
        break missingId;
      }

      id = R.id.rv_hours;
      RecyclerView rvHours = ViewBindings.findChildViewById(rootView, id);
      if (rvHours == null) {
        break missingId;
      }

      id = R.id.rv_minutes;
      RecyclerView rvMinutes = ViewBindings.findChildViewById(rootView, id);
      if (rvMinutes == null) {
        break missingId;
      }

      id = R.id.tv_am;
      TextView tvAm = ViewBindings.findChildViewById(rootView, id);
      if (tvAm == null) {
        break missingId;
      }

      id = R.id.tv_pm;
      TextView tvPm = ViewBindings.findChildViewById(rootView, id);
      if (tvPm == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; another root type throws
      // ClassCastException.
      return new LayoutTimePickerViewBinding((ConstraintLayout) rootView, guidelineVerticalCenter,
          rvHours, rvMinutes, tvAm, tvPm);
    }
    // Turns the failing id into its resource name so the exception identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
