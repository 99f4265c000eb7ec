/*
 * Binds the item_video layout: a ConstraintLayout root holding a CardView, two ImageViews and a
 * title TextView. inflate builds the tree and passes its root to bind. bind looks the four views
 * up by id in a fixed order and returns the binding only when all are found; otherwise it throws
 * naming the first missing id.
 */
package com.calvora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvora.app.R;

public final class ItemVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CardView, so the view found under R.id.clVideoImage must be a CardView, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CardView clVideoImage;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivVideoImage;

  @NonNull
  public final TextView tvVideoTitle;

  private ItemVideoBinding(@NonNull ConstraintLayout rootView, @NonNull CardView clVideoImage,
      @NonNull ImageView ivArrow, @NonNull ImageView ivVideoImage, @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.clVideoImage = clVideoImage;
    this.ivArrow = ivArrow;
    this.ivVideoImage = ivVideoImage;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. The root is attached by hand below when asked,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the view that was not found.
    int id;
    missingId: {
      // Order matters for the error. For example, with ivArrow and tvVideoTitle both missing, the
      // second check exits, and the message names ivArrow.
      id = R.id.clVideoImage;
      CardView clVideoImage = ViewBindings.findChildViewById(rootView, id);
      if (clVideoImage == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivVideoImage;
      ImageView ivVideoImage = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoImage == null) {
        break missingId;
      }

      id = R.id.tvVideoTitle;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ItemVideoBinding((ConstraintLayout) rootView, clVideoImage, ivArrow, ivVideoImage,
          tvVideoTitle);
    }
    // id still holds the id of the lookup that returned null, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
