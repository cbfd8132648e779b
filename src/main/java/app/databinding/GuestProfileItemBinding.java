/*
 * Wraps a layout whose root is itself an ImageView, so rootView and image refer to that same view
 * and bind needs no child lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.elvovik.R;

public final class GuestProfileItemBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView image;

  private GuestProfileItemBinding(@NonNull ImageView rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static GuestProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_guest_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuestProfileItemBinding bind(@NonNull View rootView) {
    // A null root throws with the message "rootView" instead of failing later; a non-null root
    // that is not an ImageView throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView image = (ImageView) rootView;

    return new GuestProfileItemBinding((ImageView) rootView, image);
  }
}
