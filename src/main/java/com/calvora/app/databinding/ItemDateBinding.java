/*
 * Binds the item_date layout, whose root is a CardView, to typed fields. inflate builds the tree
 * and passes it to bind. bind takes the root itself as cvSelectedDateBg, then looks up the two day
 * TextViews by id, and throws with the first missing id's name if either is absent.
 */
package com.calvora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvora.app.R;

public final class ItemDateBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, because bind assigns both from the one cast root.
   */
  @NonNull
  public final CardView cvSelectedDateBg;

  @NonNull
  public final TextView tvDayNumber;

  @NonNull
  public final TextView tvDayOfWeek;

  private ItemDateBinding(@NonNull CardView rootView, @NonNull CardView cvSelectedDateBg,
      @NonNull TextView tvDayNumber, @NonNull TextView tvDayOfWeek) {
    this.rootView = rootView;
    this.cvSelectedDateBg = cvSelectedDateBg;
    this.tvDayNumber = tvDayNumber;
    this.tvDayOfWeek = tvDayOfWeek;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below when asked, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.item_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDateBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the view that was not found.
    int id;
    missingId: {
      // No search happens here, so this step cannot break out of the block; only the two TextView
      // lookups can set id for the error. The cast throws ClassCastException if the root is not a
      // CardView.
      CardView cvSelectedDateBg = (CardView) rootView;

      id = R.id.tvDayNumber;
      TextView tvDayNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDayNumber == null) {
        break missingId;
      }

      // Reached only once tvDayNumber was found, so a missing tvDayOfWeek is reported only when
      // the first lookup succeeded.
      id = R.id.tvDayOfWeek;
      TextView tvDayOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvDayOfWeek == null) {
        break missingId;
      }

      return new ItemDateBinding((CardView) rootView, cvSelectedDateBg, tvDayNumber, tvDayOfWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
