/*
 * Binds cast_single: a ConstraintLayout root holding seven required children. They are a user-info
 * group with a profile image, a name text and two follow texts, plus a toolbar and a ComposeView.
 * The single-argument inflate calls the two-argument form with no parent. Both end in bind, which
 * looks up each child in a fixed order and throws a NullPointerException naming the first one
 * missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for cast_single.
 */
public final class CastSingleBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clUserInfo;

  /**
   * Hosts Jetpack Compose content inside this view-based layout.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvFollowUser;

  @NonNull
  public final TextView tvFollowing;

  @NonNull
  public final TextView userName;

  private CastSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clUserInfo, @NonNull ComposeView composeView,
      @NonNull ImageView ivProfile, @NonNull Toolbar toolbar, @NonNull TextView tvFollowUser,
      @NonNull TextView tvFollowing, @NonNull TextView userName) {
    this.rootView = rootView;
    this.clUserInfo = clUserInfo;
    this.composeView = composeView;
    this.ivProfile = ivProfile;
    this.toolbar = toolbar;
    this.tvFollowUser = tvFollowUser;
    this.tvFollowing = tvFollowing;
    this.userName = userName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CastSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attach set to false means nothing is attached and no container is
    // used when resolving the layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CastSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always searches the layout's own root, and attaching is
    // done explicitly afterwards.
    View root = inflater.inflate(R.layout.cast_single, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CastSingleBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup in progress, so the throw below names the right child.
    int id;
    // Lookups run in this order: cl_user_info, compose_view, iv_profile, toolbar, tv_follow_user,
    // tv_following, user_name. Example: if tv_following is absent, five lookups succeed, id
    // becomes R.id.tv_following, the block breaks, and that name ends up in the exception message.
    // user_name is then never checked.
    missingId: {
      id = R.id.cl_user_info;
      ConstraintLayout clUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (clUserInfo == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_follow_user;
      TextView tvFollowUser = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowUser == null) {
        break missingId;
      }

      id = R.id.tv_following;
      TextView tvFollowing = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowing == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all seven views were found. The root is cast to ConstraintLayout here,
      // so a root of another type throws a ClassCastException.
      return new CastSingleBinding((ConstraintLayout) rootView, clUserInfo, composeView, ivProfile,
          toolbar, tvFollowUser, tvFollowing, userName);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
