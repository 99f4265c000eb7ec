/*
 * Binds the item_phone_code_country layout, a ConstraintLayout root with one tvCountryPrefix
 * TextView. inflate builds the tree and hands the root to bind, which either returns a binding
 * holding both or throws naming the missing id.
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

public final class ItemPhoneCodeCountryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCountryPrefix;

  private ItemPhoneCodeCountryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCountryPrefix) {
    this.rootView = rootView;
    this.tvCountryPrefix = tvCountryPrefix;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneCodeCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneCodeCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params. The root is attached below when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_phone_code_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneCodeCountryBinding bind(@NonNull View rootView) {
    // Only one view is required, so its id is used directly in the search and in the error,
    // without a labelled block.
    TextView tvCountryPrefix = ViewBindings.findChildViewById(rootView, R.id.tvCountryPrefix);
    if (tvCountryPrefix == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tvCountryPrefix);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new ItemPhoneCodeCountryBinding((ConstraintLayout) rootView, tvCountryPrefix);
  }
}
