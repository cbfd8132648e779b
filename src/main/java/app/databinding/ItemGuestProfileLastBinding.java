/*
 * Binds the last guest-profile row. bind finds the profile image, the extra-size text and a shadow
 * view under the given root, and stores them with the root. It throws as soon as one of them is
 * missing. inflate creates the row layout and then calls bind, so both entry points share the same
 * checks.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import co.elvovik.R;

public final class ItemGuestProfileLastBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivProfile;

  public final TextView tvExtraSize;

  /**
   * Typed as a plain View, so bind takes it without a cast and any view class under view_shadow is
   * accepted.
   */
  public final View viewShadow;

  private ItemGuestProfileLastBinding(ConstraintLayout rootView,
      ImageView ivProfile, TextView tvExtraSize, View viewShadow) {
    this.rootView = rootView;
    this.ivProfile = ivProfile;
    this.tvExtraSize = tvExtraSize;
    this.viewShadow = viewShadow;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemGuestProfileLastBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_guest_profile_last, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemGuestProfileLastBinding bind(View rootView) {
    // Holds the id of the current lookup, so the exception below names the first view that came
    // back null.
    int id;
    missingId: {
      id = R.id.iv_profile;
      ImageView ivProfile = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.tv_extra_size;
      TextView tvExtraSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExtraSize == null) {
        break missingId;
      }

      id = R.id.view_shadow;
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      return new ItemGuestProfileLastBinding((ConstraintLayout) rootView, ivProfile, tvExtraSize,
          viewShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
