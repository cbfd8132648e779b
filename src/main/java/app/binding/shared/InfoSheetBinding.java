/*
 * Binds the info_sheet layout: title and subtitle texts plus four text views named as left and
 * right keys and values, all under a ConstraintLayout root. inflate builds the layout and calls
 * bind. bind finds all six text views by id and returns a binding only when every one exists;
 * otherwise it throws a NullPointerException naming the first absent id.
 */
package app.binding.shared;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for info_sheet.
 */
public final class InfoSheetBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLeftKey;

  @NonNull
  public final TextView tvLeftValue;

  @NonNull
  public final TextView tvRightKey;

  @NonNull
  public final TextView tvRightValue;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private InfoSheetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvLeftKey,
      @NonNull TextView tvLeftValue, @NonNull TextView tvRightKey, @NonNull TextView tvRightValue,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvLeftKey = tvLeftKey;
    this.tvLeftValue = tvLeftValue;
    this.tvRightKey = tvRightKey;
    this.tvRightValue = tvRightValue;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params here, but the view is not yet attached. The add below runs
    // only when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.info_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoSheetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go left key, left value, right key, right value, subtitle, title. id keeps the
    // current one, so a break reports the earliest missing view in that order.
    missingId: {
      id = R.id.tv_left_key;
      TextView tvLeftKey = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftKey == null) {
        break missingId;
      }

      id = R.id.tv_left_value;
      TextView tvLeftValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftValue == null) {
        break missingId;
      }

      id = R.id.tv_right_key;
      TextView tvRightKey = ViewBindings.findChildViewById(rootView, id);
      if (tvRightKey == null) {
        break missingId;
      }

      id = R.id.tv_right_value;
      TextView tvRightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRightValue == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so this layout's root type must match or bind
      // throws.
      return new InfoSheetBinding((ConstraintLayout) rootView, tvLeftKey, tvLeftValue, tvRightKey,
          tvRightValue, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only after a break from the block above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
