/*
 * Gives typed access to the views of the item_callu_guest layout: a profile image with border and
 * subscriber badge, kick and mute icons, a manager label, a nickname and a guideline. inflate
 * creates the layout and attaches it only when asked, then hands the root to bind. bind finds all
 * eight child views by id and throws, naming the first one that is absent. The object only keeps
 * references, so callers set content through the public fields and add getRoot to a list or
 * container.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import co.elvovik.R;

/**
 * Constructed only by bind, so a live instance has every field non-null.
 */
public final class ItemCalluGuestBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineNickname;

  @NonNull
  public final ImageView ivKick;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivProfileBorder;

  @NonNull
  public final ImageView ivSubscriberBadge;

  @NonNull
  public final TextView tvManager;

  @NonNull
  public final TextView tvNickname;

  private ItemCalluGuestBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineNickname, @NonNull ImageView ivKick, @NonNull ImageView ivMute,
      @NonNull ImageView ivProfile, @NonNull ImageView ivProfileBorder,
      @NonNull ImageView ivSubscriberBadge, @NonNull TextView tvManager,
      @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.guidelineNickname = guidelineNickname;
    this.ivKick = ivKick;
    this.ivMute = ivMute;
    this.ivProfile = ivProfile;
    this.ivProfileBorder = ivProfileBorder;
    this.ivSubscriberBadge = ivSubscriberBadge;
    this.tvManager = tvManager;
    this.tvNickname = tvNickname;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists, so callers always choose a parent; pass null with
   * attachToParent false to get a detached row.
   */
  @NonNull
  public static ItemCalluGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params to the new root even though attaching waits for the next
    // lines. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_callu_guest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalluGuestBinding bind(@NonNull View rootView) {
    // Remembers the id under test so the exception after a labeled break can name it. For example,
    // if only iv_mute is absent, guideline_nickname and iv_kick pass and the message ends with
    // iv_mute's resource name.
    int id;
    missingId: {
      id = R.id.guideline_nickname;
      Guideline guidelineNickname = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineNickname == null) {
        break missingId;
      }

      id = R.id.iv_kick;
      ImageView ivKick = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivKick == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      ImageView ivMute = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.iv_profile_border;
      ImageView ivProfileBorder = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProfileBorder == null) {
        break missingId;
      }

      id = R.id.iv_subscriber_badge;
      ImageView ivSubscriberBadge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSubscriberBadge == null) {
        break missingId;
      }

      id = R.id.tv_manager;
      TextView tvManager = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvManager == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemCalluGuestBinding((ConstraintLayout) rootView, guidelineNickname, ivKick,
          ivMute, ivProfile, ivProfileBorder, ivSubscriberBadge, tvManager, tvNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
