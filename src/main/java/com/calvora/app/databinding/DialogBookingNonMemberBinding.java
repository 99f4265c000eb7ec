/*
 * Binds the dialog_booking_non_member layout, which has a title, a description and an OK button.
 * inflate creates the tree, and bind looks up those three children by id and keeps them in final
 * fields, so the dialog code can set the texts and the button's click handler directly.
 */
package com.calvora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvora.app.R;

public final class DialogBookingNonMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView tvHelpDescription;

  @NonNull
  public final TextView tvHelpTitle;

  /**
   * Only bind calls this, after all three lookups succeed.
   */
  private DialogBookingNonMemberBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOk,
      @NonNull TextView tvHelpDescription, @NonNull TextView tvHelpTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.tvHelpDescription = tvHelpDescription;
    this.tvHelpTitle = tvHelpTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBookingNonMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; showing it is the caller's job.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBookingNonMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_booking_non_member, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBookingNonMemberBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups go btnOk, tvHelpDescription, tvHelpTitle; if two are missing, the earlier one in
    // this order is the one named.
    missingId: {
      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tvHelpDescription;
      TextView tvHelpDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpDescription == null) {
        break missingId;
      }

      id = R.id.tvHelpTitle;
      TextView tvHelpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpTitle == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so a layout with another root type fails here
      // with ClassCastException.
      return new DialogBookingNonMemberBinding((ConstraintLayout) rootView, btnOk,
          tvHelpDescription, tvHelpTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
