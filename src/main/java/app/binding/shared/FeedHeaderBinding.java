/*
 * Binds the feed_header layout, whose required children sit under a ConstraintLayout root: a
 * pinned group, an avatar, a more button, two badge images, and nickname and subtitle texts.
 * inflate builds the tree and calls bind. bind fetches the seven views by id in field order, then
 * either returns a binding holding all of them or throws a NullPointerException naming the first
 * id it could not find.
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
import androidx.constraintlayout.widget.Group;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for feed_header.
 */
public final class FeedHeaderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a ConstraintLayout Group, so setting its visibility applies to the views it references
   * rather than to a view of its own.
   */
  @NonNull
  public final Group grpPinned;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivSubscriberBadge;

  @NonNull
  public final ImageView ivVerifiedBadge;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSubtitle;

  private FeedHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull Group grpPinned,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivMore, @NonNull ImageView ivSubscriberBadge,
      @NonNull ImageView ivVerifiedBadge, @NonNull TextView tvNickname,
      @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.grpPinned = grpPinned;
    this.ivAvatar = ivAvatar;
    this.ivMore = ivMore;
    this.ivSubscriberBadge = ivSubscriberBadge;
    this.ivVerifiedBadge = ivVerifiedBadge;
    this.tvNickname = tvNickname;
    this.tvSubtitle = tvSubtitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false during inflation keeps the view out of parent while still using parent
    // for layout params. The view is added below when requested.
    View root = inflater.inflate(R.layout.feed_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before every lookup lets a break carry the absent id out of the block. For
    // example, if iv_more is missing, grp_pinned and iv_avatar are found and the message names
    // iv_more.
    missingId: {
      id = R.id.grp_pinned;
      Group grpPinned = ViewBindings.findChildViewById(rootView, id);
      if (grpPinned == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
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

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // Casting the root here throws ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new FeedHeaderBinding((ConstraintLayout) rootView, grpPinned, ivAvatar, ivMore,
          ivSubscriberBadge, ivVerifiedBadge, tvNickname, tvSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
