/*
 * Binds the fragment_country_code_picker layout's RecyclerView and title TextView to non-null
 * fields. Both inflate methods end in bind, which looks up the two views in order and throws with
 * the id of the first one missing before the private constructor is ever called.
 */
package com.calvora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvora.app.R;

public final class FragmentCountryCodePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvPrefixPicker;

  @NonNull
  public final TextView tvCountryPickerTitle;

  private FragmentCountryCodePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvPrefixPicker, @NonNull TextView tvCountryPickerTitle) {
    this.rootView = rootView;
    this.rvPrefixPicker = rvPrefixPicker;
    this.tvCountryPickerTitle = tvCountryPickerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCountryCodePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCountryCodePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the returned view is the layout root; with
    // attachToParent true, parent must be non-null because it receives the addView call.
    View root = inflater.inflate(R.layout.fragment_country_code_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountryCodePickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If rvPrefixPicker is missing, the block exits at once and the message names it; if only
    // tvCountryPickerTitle is missing, id has already moved on to that id, so the message names
    // the title instead.
    missingId: {
      id = R.id.rvPrefixPicker;
      RecyclerView rvPrefixPicker = ViewBindings.findChildViewById(rootView, id);
      if (rvPrefixPicker == null) {
        break missingId;
      }

      id = R.id.tvCountryPickerTitle;
      TextView tvCountryPickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryPickerTitle == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new FragmentCountryCodePickerBinding((ConstraintLayout) rootView, rvPrefixPicker,
          tvCountryPickerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
