/*
 * Gives typed access to the activity_box_details layout, which holds one looked-up child,
 * tvBoxDetails, plus its ConstraintLayout root. The inflate overloads build the tree and pass its
 * root to bind, which throws if the child is absent.
 */
package com.calvora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvora.app.R;

public final class ActivityBoxDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBoxDetails;

  private ActivityBoxDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvBoxDetails) {
    this.rootView = rootView;
    this.tvBoxDetails = tvBoxDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoxDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoxDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated view, not the parent, reaches bind; a non-null
    // parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_box_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoxDetailsBinding bind(@NonNull View rootView) {
    // With a single view, a direct null check stands in for the labeled block the other bindings
    // use; the message has the same form.
    int id = R.id.tvBoxDetails;
    TextView tvBoxDetails = ViewBindings.findChildViewById(rootView, id);
    if (tvBoxDetails == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException if the layout's root element is not a ConstraintLayout.
    return new ActivityBoxDetailsBinding((ConstraintLayout) rootView, tvBoxDetails);
  }
}
