/*
 * Binds the simple_listener_item layout: six child views under a ConstraintLayout root. They are
 * the same IDs that ListenerItemBinding uses, but without ivSubIcon, loyaltyIdxBar and tvSubText.
 * inflate creates the tree and passes its root to bind. bind finds each view in a fixed order and
 * throws on the first one that is absent, so every field of a returned binding is set. Code that
 * handles both kinds of list item must not expect the three missing views here.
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
 * View binding for simple_listener_item.
 */
public final class SimpleListenerItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final ImageView ivSubscriberBadge;

  @NonNull
  public final TextView tvManagerLabel;

  @NonNull
  public final TextView tvNickname;

  private SimpleListenerItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnAction,
      @NonNull ImageView ivProfile, @NonNull ImageView ivRank, @NonNull ImageView ivSubscriberBadge,
      @NonNull TextView tvManagerLabel, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.ivProfile = ivProfile;
    this.ivRank = ivRank;
    this.ivSubscriberBadge = ivSubscriberBadge;
    this.tvManagerLabel = tvManagerLabel;
    this.tvNickname = tvNickname;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleListenerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which bind needs; the root
    // is added to the parent afterwards only when asked. attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.simple_listener_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleListenerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup records its ID in id and breaks out on null. For example, a layout lacking
      // tv_manager_label passes the first four lookups, skips tv_nickname, and reports
      // tv_manager_label.
      id = R.id.btn_action;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.iv_subscriber_badge;
      ImageView ivSubscriberBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscriberBadge == null) {
        break missingId;
      }

      id = R.id.tv_manager_label;
      TextView tvManagerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvManagerLabel == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // All six lookups succeeded. The cast requires the layout's root to be a ConstraintLayout.
      return new SimpleListenerItemBinding((ConstraintLayout) rootView, btnAction, ivProfile,
          ivRank, ivSubscriberBadge, tvManagerLabel, tvNickname);
    }
    // getResourceName gives the full package:type/entry name for the message. An ID with no
    // resource would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
