/*
 * Binds view_uedittext, whose children are added directly into a caller-supplied parent: an
 * EditText, two TextViews, three ImageViews and a LinearLayout. inflate appends the children to
 * parent, and bind resolves all seven by id against that parent, failing on the first that is
 * absent. The holder's root is the parent, not a view of the layout.
 */
package com.calvora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvora.app.R;

public final class ViewUedittextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText etInp;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final LinearLayout llRightDrawable;

  @NonNull
  public final TextView tvInp;

  @NonNull
  public final TextView tvPhoneCode;

  private ViewUedittextBinding(@NonNull View rootView, @NonNull EditText etInp,
      @NonNull ImageView ivIcon, @NonNull ImageView ivLine, @NonNull ImageView ivRightIcon,
      @NonNull LinearLayout llRightDrawable, @NonNull TextView tvInp,
      @NonNull TextView tvPhoneCode) {
    this.rootView = rootView;
    this.etInp = etInp;
    this.ivIcon = ivIcon;
    this.ivLine = ivLine;
    this.ivRightIcon = ivRightIcon;
    this.llRightDrawable = llRightDrawable;
    this.tvInp = tvInp;
    this.tvPhoneCode = tvPhoneCode;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUedittextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a parent the children would have nowhere to attach, so null is rejected up front.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching inflate puts the children inside parent; binding parent then finds them as
    // descendants.
    inflater.inflate(R.layout.view_uedittext, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewUedittextBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and id is updated before each one, so a failure reports the
    // first absent view; for example, a missing llRightDrawable is reported even if tv_inp is also
    // missing.
    missingId: {
      id = R.id.et_inp;
      EditText etInp = ViewBindings.findChildViewById(rootView, id);
      if (etInp == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_rightIcon;
      ImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.llRightDrawable;
      LinearLayout llRightDrawable = ViewBindings.findChildViewById(rootView, id);
      if (llRightDrawable == null) {
        break missingId;
      }

      id = R.id.tv_inp;
      TextView tvInp = ViewBindings.findChildViewById(rootView, id);
      if (tvInp == null) {
        break missingId;
      }

      id = R.id.tv_phoneCode;
      TextView tvPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneCode == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any View type containing these ids is accepted as the
      // root.
      return new ViewUedittextBinding(rootView, etInp, ivIcon, ivLine, ivRightIcon, llRightDrawable,
          tvInp, tvPhoneCode);
    }
    // Converts the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
