/*
 * Holds the views of a profile list item layout: a SpoonImageView, an ImageView and a TextView,
 * plus the root ConstraintLayout exposed a second time as userLayout. inflate builds the tree from
 * R.layout.profile_like_live_item. bind resolves the three child views by id in order and throws
 * NullPointerException with the name of the first one it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;
import co.elvovik.view.common.view.SpoonImageView;

import androidx.viewbinding.ViewBindings;

public final class ProfileLikeLiveItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SpoonImageView ivUserImage;

  @NonNull
  public final ImageView ivUserStroke;

  /**
   * Refers to the root view itself, not to a separate child.
   */
  @NonNull
  public final ConstraintLayout userLayout;

  @NonNull
  public final TextView tvUserName;

  private ProfileLikeLiveItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SpoonImageView ivUserImage, @NonNull ImageView ivUserStroke,
      @NonNull ConstraintLayout userLayout, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivUserImage = ivUserImage;
    this.ivUserStroke = ivUserStroke;
    this.userLayout = userLayout;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileLikeLiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated item stays the value handed to bind. The parent may
    // be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.profile_like_live_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileLikeLiveItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_user_image;
      // The result is typed as SpoonImageView, so a view of another class under this id makes the
      // assignment throw ClassCastException.
      SpoonImageView ivUserImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUserImage == null) {
        break missingId;
      }

      id = R.id.iv_user_user_stroke;
      ImageView ivUserStroke = ViewBindings.findChildViewById(rootView, id);
      if (ivUserStroke == null) {
        break missingId;
      }

      // The root doubles as userLayout. id is left unchanged, so a later failure still reports the
      // id actually being looked up.
      ConstraintLayout userLayout = (ConstraintLayout) rootView;

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new ProfileLikeLiveItemBinding((ConstraintLayout) rootView, ivUserImage, ivUserStroke,
          userLayout, tvUserName);
    }
    // Resolves id to its full resource name for the message, for example one ending in
    // id/tv_user_name when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
