/*
 * Binds the web view screen's layout. inflate builds the view tree from its resource, and bind
 * resolves the five required children by id into final fields. After that a caller uses getRoot()
 * as the screen content and drives the WebView, title text and toolbar through the fields. bind
 * throws on the first child it cannot find.
 */
package com.calvora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.calvora.app.R;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivToolbarLeft;

  @NonNull
  public final MaterialToolbar toolbarCommon;

  @NonNull
  public final TextView tvWebViewTitle;

  @NonNull
  public final AppBarLayout vToolbar;

  @NonNull
  public final WebView webView;

  private ActivityWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivToolbarLeft, @NonNull MaterialToolbar toolbarCommon,
      @NonNull TextView tvWebViewTitle, @NonNull AppBarLayout vToolbar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.ivToolbarLeft = ivToolbarLeft;
    this.toolbarCommon = toolbarCommon;
    this.tvWebViewTitle = tvWebViewTitle;
    this.vToolbar = vToolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached; the caller must add it to a container or set it as content itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached, so this call returns the layout's own root, never
    // the parent.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // A break skips the return and lands on the throw below, which is the only way out of this
    // method other than a finished binding.
    missingId: {
      id = R.id.ivToolbarLeft;
      ImageView ivToolbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarLeft == null) {
        break missingId;
      }

      id = R.id.toolbar_common;
      MaterialToolbar toolbarCommon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCommon == null) {
        break missingId;
      }

      id = R.id.tvWebViewTitle;
      TextView tvWebViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWebViewTitle == null) {
        break missingId;
      }

      id = R.id.v_toolbar;
      AppBarLayout vToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vToolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so bind throws ClassCastException for a root of another
      // type.
      return new ActivityWebviewBinding((ConstraintLayout) rootView, ivToolbarLeft, toolbarCommon,
          tvWebViewTitle, vToolbar, webView);
    }
    // The name comes back in package:type/entry form, for example com.calvora.app:id/webView.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps every public field non-null, as their @NonNull annotations promise.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
