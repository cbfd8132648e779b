/*
 * Typed view holder for member_invite_item, a row with a profile image, subscriber badge, invite
 * icon, nickname and manager label. inflate creates the views detached, adds them to parent on
 * request, and passes the root to bind. bind looks up all five children in a fixed order and
 * builds the binding only when each one exists. Otherwise it reports the first missing ID through
 * a NullPointerException.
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

import androidx.viewbinding.ViewBindings;

/**
 * View binding for member_invite_item.
 */
public final class MemberInviteItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivInvite;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivSubscriberBadge;

  @NonNull
  public final TextView tvManager;

  @NonNull
  public final TextView tvNickname;

  private MemberInviteItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivInvite,
      @NonNull ImageView ivProfile, @NonNull ImageView ivSubscriberBadge,
      @NonNull TextView tvManager, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.ivInvite = ivInvite;
    this.ivProfile = ivProfile;
    this.ivSubscriberBadge = ivSubscriberBadge;
    this.tvManager = tvManager;
    this.tvNickname = tvNickname;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberInviteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent fails in addView with NullPointerException.
    View root = inflater.inflate(R.layout.member_invite_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberInviteItemBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which ID is reported. With both tv_manager and tv_nickname
    // absent, the message names tv_manager, since it is checked first.
    missingId: {
      id = R.id.iv_invite;
      ImageView ivInvite = ViewBindings.findChildViewById(rootView, id);
      if (ivInvite == null) {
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

      id = R.id.tv_manager;
      TextView tvManager = ViewBindings.findChildViewById(rootView, id);
      if (tvManager == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // The root cast expects a ConstraintLayout at the top of the layout; any other type throws
      // ClassCastException.
      return new MemberInviteItemBinding((ConstraintLayout) rootView, ivInvite, ivProfile,
          ivSubscriberBadge, tvManager, tvNickname);
    }
    // Runs only after a break. getResourceName gives the failing ID's name in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
