/*
 * Binds the item_faq layout, whose root is a LinearLayout holding a ConstraintLayout, an arrow
 * ImageView, and title and description TextViews. inflate builds the tree and hands it to bind.
 * bind looks up those four views by id in order, takes the root itself as llFaq, and throws naming
 * the first id it cannot find.
 */
package com.calvora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvora.app.R;

public final class ItemFaqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clFaq;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Refers to the same LinearLayout as rootView, since bind assigns both from the cast root.
   */
  @NonNull
  public final LinearLayout llFaq;

  @NonNull
  public final TextView tvFaqDesc;

  @NonNull
  public final TextView tvFaqTitle;

  private ItemFaqBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clFaq,
      @NonNull ImageView ivArrow, @NonNull LinearLayout llFaq, @NonNull TextView tvFaqDesc,
      @NonNull TextView tvFaqTitle) {
    this.rootView = rootView;
    this.clFaq = clFaq;
    this.ivArrow = ivArrow;
    this.llFaq = llFaq;
    this.tvFaqDesc = tvFaqDesc;
    this.tvFaqTitle = tvFaqTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params. When attachToParent is true, the root is added by
    // hand below, and parent must not be null.
    View root = inflater.inflate(R.layout.item_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaqBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the view that was not found.
    int id;
    // If tvFaqTitle is missing, clFaq, ivArrow and tvFaqDesc are found first, id ends as
    // R.id.tvFaqTitle, and the error names that view.
    missingId: {
      id = R.id.clFaq;
      ConstraintLayout clFaq = ViewBindings.findChildViewById(rootView, id);
      if (clFaq == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // Taken from the root without a search, so it cannot trigger the break. id still holds
      // R.id.ivArrow here but is reassigned before the next lookup. A root that is not a
      // LinearLayout throws ClassCastException at this cast, before tvFaqDesc is searched.
      LinearLayout llFaq = (LinearLayout) rootView;

      id = R.id.tvFaqDesc;
      TextView tvFaqDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFaqDesc == null) {
        break missingId;
      }

      id = R.id.tvFaqTitle;
      TextView tvFaqTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFaqTitle == null) {
        break missingId;
      }

      return new ItemFaqBinding((LinearLayout) rootView, clFaq, ivArrow, llFaq, tvFaqDesc,
          tvFaqTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
