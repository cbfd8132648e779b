/*
 * Binds the post_input_view layout: an avatar image, two text views and two plain views under a
 * ConstraintLayout root. inflate builds the tree and passes its root to bind. bind requires all
 * five children and throws with the name of the first one it cannot find, so a returned binding
 * never holds a missing view.
 */
package app.binding.shared;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for post_input_view.
 */
public final class PostInputViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The divider is typed as plain View, so any view class with this ID satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvFeedInputHint;

  @NonNull
  public final TextView tvUploadImg;

  /**
   * viewUploadImg is also a plain View, separate from the tvUploadImg text view; both IDs must be
   * present.
   */
  @NonNull
  public final View viewUploadImg;

  private PostInputViewBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView ivAvatar, @NonNull TextView tvFeedInputHint, @NonNull TextView tvUploadImg,
      @NonNull View viewUploadImg) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivAvatar = ivAvatar;
    this.tvFeedInputHint = tvFeedInputHint;
    this.tvUploadImg = tvUploadImg;
    this.viewUploadImg = viewUploadImg;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which bind needs; the root
    // is added to the parent afterwards only when asked. attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.post_input_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostInputViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run divider, iv_avatar, tv_feed_input_hint, tv_upload_img, view_upload_img.
      // For example, a missing iv_avatar stops the search after the divider and is the view named
      // in the error.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_feed_input_hint;
      TextView tvFeedInputHint = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedInputHint == null) {
        break missingId;
      }

      id = R.id.tv_upload_img;
      TextView tvUploadImg = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadImg == null) {
        break missingId;
      }

      id = R.id.view_upload_img;
      View viewUploadImg = ViewBindings.findChildViewById(rootView, id);
      if (viewUploadImg == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new PostInputViewBinding((ConstraintLayout) rootView, divider, ivAvatar,
          tvFeedInputHint, tvUploadImg, viewUploadImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
