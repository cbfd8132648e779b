/*
 * Binds the views of a user slot item: a profile image and its border, a nickname, a mute icon, a
 * darkening background view and two Lottie animations, one for loading and one for speaking.
 * inflate builds the layout without attaching it and then calls bind, which looks up every
 * required child by id and throws naming the first one missing. The root itself serves as the
 * container, so container and getRoot return the same object.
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

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class ItemSlotUserBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View darkBg;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivProfileBorder;

  @NonNull
  public final LottieAnimationView lottieGuestLoading;

  @NonNull
  public final LottieAnimationView lottieGuestSpeak;

  @NonNull
  public final TextView tvNickname;

  private ItemSlotUserBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull View darkBg, @NonNull ImageView ivMute, @NonNull ImageView ivProfile,
      @NonNull ImageView ivProfileBorder, @NonNull LottieAnimationView lottieGuestLoading,
      @NonNull LottieAnimationView lottieGuestSpeak, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.container = container;
    this.darkBg = darkBg;
    this.ivMute = ivMute;
    this.ivProfile = ivProfile;
    this.ivProfileBorder = ivProfileBorder;
    this.lottieGuestLoading = lottieGuestLoading;
    this.lottieGuestSpeak = lottieGuestSpeak;
    this.tvNickname = tvNickname;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSlotUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root, which bind
    // needs; adding to the parent happens afterwards, so a null parent is only allowed when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.item_slot_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSlotUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container needs no lookup because it is the root view itself; the cast throws
      // ClassCastException if the root is not a ConstraintLayout, before any id is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // darkBg keeps the plain View type, so unlike the other lookups its result needs no cast.
      id = R.id.dark_bg;
      View darkBg = ViewBindings.findChildViewById(rootView, id);
      if (darkBg == null) {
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

      id = R.id.lottie_guest_loading;
      LottieAnimationView lottieGuestLoading = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieGuestLoading == null) {
        break missingId;
      }

      id = R.id.lottie_guest_speak;
      LottieAnimationView lottieGuestSpeak = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieGuestSpeak == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // Reaching this return means all seven looked-up views were found; the order of the lookups
      // above decides which id is reported when several are missing.
      return new ItemSlotUserBinding((ConstraintLayout) rootView, container, darkBg, ivMute,
          ivProfile, ivProfileBorder, lottieGuestLoading, lottieGuestSpeak, tvNickname);
    }
    // id still holds the value set just before the failed lookup, so if only the dark background
    // were absent, its resource name would go into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
