/*
 * Binds view_imaged_textview, whose children are inflated straight into an existing parent rather
 * than under a root of their own. inflate adds them to parent and then binds against parent
 * itself. bind needs a card, two images, a progress bar and a title, and throws naming the first
 * one missing.
 */
package com.calvora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvora.app.R;

public final class ViewImagedTextviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView cvLeftImage;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivLeftIcon;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvTitle;

  private ViewImagedTextviewBinding(@NonNull View rootView, @NonNull CardView cvLeftImage,
      @NonNull ImageView ivArrow, @NonNull ImageView ivLeftIcon, @NonNull ProgressBar pbLoading,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvLeftImage = cvLeftImage;
    this.ivArrow = ivArrow;
    this.ivLeftIcon = ivLeftIcon;
    this.pbLoading = pbLoading;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImagedTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the inflated children have no root of their own to live in; null
    // is rejected before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the new children become parent's own; the
    // returned view is ignored and parent is what gets bound.
    inflater.inflate(R.layout.view_imaged_textview, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewImagedTextviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cvLeftImage;
      CardView cvLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (cvLeftImage == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivLeftIcon;
      ImageView ivLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftIcon == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewImagedTextviewBinding(rootView, cvLeftImage, ivArrow, ivLeftIcon, pbLoading,
          tvTitle);
    }
    // id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
