/*
 * Binds the post_comment_view layout: ten child views under a ConstraintLayout root, made up of
 * four images and six text views. inflate creates the tree and passes its root to bind. bind looks
 * up each view by ID in a fixed order. It either returns a binding with every field set or throws,
 * naming the first view it could not find. The binding holds no state beyond these final
 * references.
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
 * View binding for post_comment_view.
 */
public final class PostCommentViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnReply is typed as a TextView, not a Button, so bind casts the found view to TextView.
   */
  @NonNull
  public final TextView btnReply;

  /**
   * ivAvatar and ivProfile are separate IDs, and both must exist in the layout for bind to
   * succeed.
   */
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivSubscriberBadge;

  @NonNull
  public final ImageView ivVerifiedBadge;

  @NonNull
  public final TextView tvContents;

  @NonNull
  public final TextView tvCreatedTime;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvWriteReply;

  private PostCommentViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnReply,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivProfile,
      @NonNull ImageView ivSubscriberBadge, @NonNull ImageView ivVerifiedBadge,
      @NonNull TextView tvContents, @NonNull TextView tvCreatedTime, @NonNull TextView tvDate,
      @NonNull TextView tvNickname, @NonNull TextView tvWriteReply) {
    this.rootView = rootView;
    this.btnReply = btnReply;
    this.ivAvatar = ivAvatar;
    this.ivProfile = ivProfile;
    this.ivSubscriberBadge = ivSubscriberBadge;
    this.ivVerifiedBadge = ivVerifiedBadge;
    this.tvContents = tvContents;
    this.tvCreatedTime = tvCreatedTime;
    this.tvDate = tvDate;
    this.tvNickname = tvNickname;
    this.tvWriteReply = tvWriteReply;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostCommentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which bind needs; the root
    // is added to the parent afterwards only when asked. attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.post_comment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostCommentViewBinding bind(@NonNull View rootView) {
    int id;
    // The lookups go from btn_reply to tv_write_reply, and each one stores its ID in id first. If
    // only tv_date is absent, the seven views before it are found, the last two are never
    // searched, and the message names tv_date.
    missingId: {
      id = R.id.btn_reply;
      TextView btnReply = ViewBindings.findChildViewById(rootView, id);
      if (btnReply == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.iv_subscriber_badge;
      ImageView ivSubscriberBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscriberBadge == null) {
        break missingId;
      }

      id = R.id.iv_verified_badge;
      ImageView ivVerifiedBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivVerifiedBadge == null) {
        break missingId;
      }

      id = R.id.tv_contents;
      TextView tvContents = ViewBindings.findChildViewById(rootView, id);
      if (tvContents == null) {
        break missingId;
      }

      id = R.id.tv_created_time;
      TextView tvCreatedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedTime == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_write_reply;
      TextView tvWriteReply = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteReply == null) {
        break missingId;
      }

      // All ten lookups succeeded. The cast requires the layout's root to be a ConstraintLayout.
      return new PostCommentViewBinding((ConstraintLayout) rootView, btnReply, ivAvatar, ivProfile,
          ivSubscriberBadge, ivVerifiedBadge, tvContents, tvCreatedTime, tvDate, tvNickname,
          tvWriteReply);
    }
    // getResourceName gives the full package:type/entry name for the message. An ID with no
    // resource would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
