/*
 * Holds direct references to the views of the video player screen. The inflate overloads build the
 * tree from its layout resource and pass the root to bind. bind finds the seven required child
 * views by id and stores them in final fields, so callers reach the toolbar, its two icons, the
 * two title texts and the PlayerView without further lookups. If any of them is absent, bind
 * throws instead of returning a binding with gaps.
 */
package com.calvora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.calvora.app.R;

public final class ActivityVideoPlayerBinding implements ViewBinding {
  /**
   * The same view object that was passed to bind, cast to ConstraintLayout; getRoot hands it back
   * unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivToolbarLeft;

  @NonNull
  public final ImageView ivToolbarRight;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final MaterialToolbar toolbarCommon;

  @NonNull
  public final TextView tvVideoCategoryTitle;

  @NonNull
  public final TextView tvVideoItemTitle;

  @NonNull
  public final AppBarLayout vToolbar;

  private ActivityVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivToolbarLeft, @NonNull ImageView ivToolbarRight,
      @NonNull PlayerView playerView, @NonNull MaterialToolbar toolbarCommon,
      @NonNull TextView tvVideoCategoryTitle, @NonNull TextView tvVideoItemTitle,
      @NonNull AppBarLayout vToolbar) {
    this.rootView = rootView;
    this.ivToolbarLeft = ivToolbarLeft;
    this.ivToolbarRight = ivToolbarRight;
    this.playerView = playerView;
    this.toolbarCommon = toolbarCommon;
    this.tvVideoCategoryTitle = tvVideoCategoryTitle;
    this.tvVideoItemTitle = tvVideoItemTitle;
    this.vToolbar = vToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent, so the root is left detached and gets no layout params from
    // a container until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the inflated root itself; a given
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The lookups run in this fixed order and the first miss breaks out, so with both playerView
    // and vToolbar absent only playerView is reported.
    missingId: {
      id = R.id.ivToolbarLeft;
      ImageView ivToolbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarLeft == null) {
        break missingId;
      }

      id = R.id.ivToolbarRight;
      ImageView ivToolbarRight = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarRight == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.toolbar_common;
      MaterialToolbar toolbarCommon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCommon == null) {
        break missingId;
      }

      id = R.id.tvVideoCategoryTitle;
      TextView tvVideoCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCategoryTitle == null) {
        break missingId;
      }

      id = R.id.tvVideoItemTitle;
      TextView tvVideoItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoItemTitle == null) {
        break missingId;
      }

      id = R.id.v_toolbar;
      AppBarLayout vToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vToolbar == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityVideoPlayerBinding((ConstraintLayout) rootView, ivToolbarLeft,
          ivToolbarRight, playerView, toolbarCommon, tvVideoCategoryTitle, tvVideoItemTitle,
          vToolbar);
    }
    // Turns the numeric id into its resource name so the message says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
