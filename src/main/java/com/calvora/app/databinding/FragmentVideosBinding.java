/*
 * Binds the fragment_videos layout, whose ConstraintLayout root must contain a ProgressBar, a
 * RecyclerView and a TextView at fixed IDs. Either inflate overload creates the tree and hands its
 * root to bind. bind checks the three IDs in order and builds the binding only if all are present.
 * Otherwise it throws a NullPointerException that names the first missing view.
 */
package com.calvora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvora.app.R;

public final class FragmentVideosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvVideos;

  @NonNull
  public final TextView tvVideosTitle;

  private FragmentVideosBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar pbLoading,
      @NonNull RecyclerView rvVideos, @NonNull TextView tvVideosTitle) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.rvVideos = rvVideos;
    this.tvVideosTitle = tvVideosTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is this layout's root. A non-null parent
    // still provides its layout params, and addView attaches it afterwards only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideosBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its ID.
    int id;
    // Lookups run pbLoading, rvVideos, then tvVideosTitle. If rvVideos and tvVideosTitle are both
    // missing, the break happens with id set to R.id.rvVideos, so only that name is reported.
    missingId: {
      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rvVideos;
      RecyclerView rvVideos = ViewBindings.findChildViewById(rootView, id);
      if (rvVideos == null) {
        break missingId;
      }

      id = R.id.tvVideosTitle;
      TextView tvVideosTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideosTitle == null) {
        break missingId;
      }

      // Reached only with three non-null views; rootView must be a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new FragmentVideosBinding((ConstraintLayout) rootView, pbLoading, rvVideos,
          tvVideosTitle);
    }
    // The resource name, for example "com.calvora.app:id/rvVideos", makes the exception message
    // identify the view rather than give a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
