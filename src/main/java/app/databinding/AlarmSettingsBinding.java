/*
 * View-binding holder for a settings screen whose root is a CoordinatorLayout holding a toolbar,
 * five switches, and rows of titles, guide texts and images. inflate builds the layout and hands
 * the root to bind, which looks up 30 child views by id in a fixed order and stops at the first
 * one that is absent. The holder is built only when every lookup succeeds; otherwise bind throws a
 * NullPointerException naming the missing resource. The public fields are final and set once in
 * the private constructor, so a holder always refers to the views of one inflated layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import co.elvovik.R;
import co.elvovik.view.menu.TwoLineTextMenu;

public final class AlarmSettingsBinding {
   /**
    * The inflated layout's root, returned by getRoot; it is the view that bind received, cast to
    * CoordinatorLayout.
    */
   private final CoordinatorLayout rootView;

   /**
    * Each public field holds the child that bind found under the id spelled like the field name,
    * so none of them is null in a built holder.
    */
   public final SwitchCompat btnAlarmFollow;

   public final SwitchCompat btnAlarmLike;

   public final SwitchCompat btnAlarmLivecallGuest;

   public final SwitchCompat btnAlarmSubscription;

   public final SwitchCompat btnDirectMsg;

   public final ConstraintLayout clAlarmFanBj;

   public final ConstraintLayout clAlarmFollow;

   public final ConstraintLayout clAlarmLike;

   public final ConstraintLayout clAlarmLivecallGuest;

   public final ConstraintLayout clAlarmReply;

   public final ConstraintLayout clAlarmSubscriptionBj;

   public final ConstraintLayout clDirectMsg;

   public final ImageView ivAlarmFanBj;

   public final ImageView ivAlarmReply;

   public final TwoLineTextMenu tmMarketing;

   public final Toolbar toolbar;

   public final TextView tvAlarmFanBjGuide;

   public final TextView tvAlarmFanBjTitle;

   public final TextView tvAlarmFollowGuide;

   public final TextView tvAlarmFollowTitle;

   public final TextView tvAlarmLikeGuide;

   public final TextView tvAlarmLikeTitle;

   public final TextView tvAlarmLivecallGuestGuide;

   public final TextView tvAlarmLivecallGuestTitle;

   public final TextView tvAlarmReplyGuide;

   public final TextView tvAlarmReplyTitle;

   public final TextView tvAlarmSubscriptionBjGuide;

   public final TextView tvAlarmSubscriptionBjTitle;

   public final TextView tvDirectMsgGuide;

   public final TextView tvDirectMsgTitle;

   /**
    * Private, so a holder can only come from bind, which has already checked that each argument is
    * non-null.
    */
   private AlarmSettingsBinding(
      CoordinatorLayout rootView,
      SwitchCompat btnAlarmFollow,
      SwitchCompat btnAlarmLike,
      SwitchCompat btnAlarmLivecallGuest,
      SwitchCompat btnAlarmSubscription,
      SwitchCompat btnDirectMsg,
      ConstraintLayout clAlarmFanBj,
      ConstraintLayout clAlarmFollow,
      ConstraintLayout clAlarmLike,
      ConstraintLayout clAlarmLivecallGuest,
      ConstraintLayout clAlarmReply,
      ConstraintLayout clAlarmSubscriptionBj,
      ConstraintLayout clDirectMsg,
      ImageView ivAlarmFanBj,
      ImageView ivAlarmReply,
      TwoLineTextMenu tmMarketing,
      Toolbar toolbar,
      TextView tvAlarmFanBjGuide,
      TextView tvAlarmFanBjTitle,
      TextView tvAlarmFollowGuide,
      TextView tvAlarmFollowTitle,
      TextView tvAlarmLikeGuide,
      TextView tvAlarmLikeTitle,
      TextView tvAlarmLivecallGuestGuide,
      TextView tvAlarmLivecallGuestTitle,
      TextView tvAlarmReplyGuide,
      TextView tvAlarmReplyTitle,
      TextView tvAlarmSubscriptionBjGuide,
      TextView tvAlarmSubscriptionBjTitle,
      TextView tvDirectMsgGuide,
      TextView tvDirectMsgTitle
  ) {
    this.rootView = rootView;
    this.btnAlarmFollow = btnAlarmFollow;
    this.btnAlarmLike = btnAlarmLike;
    this.btnAlarmLivecallGuest = btnAlarmLivecallGuest;
    this.btnAlarmSubscription = btnAlarmSubscription;
    this.btnDirectMsg = btnDirectMsg;
    this.clAlarmFanBj = clAlarmFanBj;
    this.clAlarmFollow = clAlarmFollow;
    this.clAlarmLike = clAlarmLike;
    this.clAlarmLivecallGuest = clAlarmLivecallGuest;
    this.clAlarmReply = clAlarmReply;
    this.clAlarmSubscriptionBj = clAlarmSubscriptionBj;
    this.clDirectMsg = clDirectMsg;
    this.ivAlarmFanBj = ivAlarmFanBj;
    this.ivAlarmReply = ivAlarmReply;
    this.tmMarketing = tmMarketing;
    this.toolbar = toolbar;
    this.tvAlarmFanBjGuide = tvAlarmFanBjGuide;
    this.tvAlarmFanBjTitle = tvAlarmFanBjTitle;
    this.tvAlarmFollowGuide = tvAlarmFollowGuide;
    this.tvAlarmFollowTitle = tvAlarmFollowTitle;
    this.tvAlarmLikeGuide = tvAlarmLikeGuide;
    this.tvAlarmLikeTitle = tvAlarmLikeTitle;
    this.tvAlarmLivecallGuestGuide = tvAlarmLivecallGuestGuide;
    this.tvAlarmLivecallGuestTitle = tvAlarmLivecallGuestTitle;
    this.tvAlarmReplyGuide = tvAlarmReplyGuide;
    this.tvAlarmReplyTitle = tvAlarmReplyTitle;
    this.tvAlarmSubscriptionBjGuide = tvAlarmSubscriptionBjGuide;
    this.tvAlarmSubscriptionBjTitle = tvAlarmSubscriptionBjTitle;
    this.tvDirectMsgGuide = tvDirectMsgGuide;
    this.tvDirectMsgTitle = tvDirectMsgTitle;
  }

  /**
   * Returns the root held since construction; all the child fields live beneath it.
   */
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static AlarmSettingsBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  public static AlarmSettingsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so its layout params can be generated without
    // attaching. When attaching is requested, addView does it, so bind still receives the inflated
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_alarm_settings, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  public static AlarmSettingsBinding bind(View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    // Every break leaves this labeled block with id still holding the lookup that failed, skipping
    // the return and falling through to the error lines below.
    missingId: {
      id = R.id.btn_alarm_follow;
      // findChildViewById searches only the root's descendants, not the root itself, and yields
      // null when the root is not a ViewGroup. A root that is not a ViewGroup therefore fails at
      // this first lookup, with btn_alarm_follow reported.
      SwitchCompat btnAlarmFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnAlarmFollow == null) {
        break missingId;
      }

      id = R.id.btn_alarm_like;
      // The result type is taken from the variable, so a child with this id but of another class
      // fails the cast here rather than returning null.
      SwitchCompat btnAlarmLike = ViewBindings.findChildViewById(rootView, id);
      if (btnAlarmLike == null) {
        break missingId;
      }

      id = R.id.btn_alarm_livecall_guest;
      SwitchCompat btnAlarmLivecallGuest = ViewBindings.findChildViewById(rootView, id);
      if (btnAlarmLivecallGuest == null) {
        break missingId;
      }

      id = R.id.btn_alarm_subscription;
      SwitchCompat btnAlarmSubscription = ViewBindings.findChildViewById(rootView, id);
      if (btnAlarmSubscription == null) {
        break missingId;
      }

      id = R.id.btn_direct_msg;
      SwitchCompat btnDirectMsg = ViewBindings.findChildViewById(rootView, id);
      if (btnDirectMsg == null) {
        break missingId;
      }

      id = R.id.cl_alarm_fan_bj;
      ConstraintLayout clAlarmFanBj = ViewBindings.findChildViewById(rootView, id);
      if (clAlarmFanBj == null) {
        break missingId;
      }

      id = R.id.cl_alarm_follow;
      ConstraintLayout clAlarmFollow = ViewBindings.findChildViewById(rootView, id);
      if (clAlarmFollow == null) {
        break missingId;
      }

      id = R.id.cl_alarm_like;
      ConstraintLayout clAlarmLike = ViewBindings.findChildViewById(rootView, id);
      if (clAlarmLike == null) {
        break missingId;
      }

      id = R.id.cl_alarm_livecall_guest;
      ConstraintLayout clAlarmLivecallGuest = ViewBindings.findChildViewById(rootView, id);
      if (clAlarmLivecallGuest == null) {
        break missingId;
      }

      id = R.id.cl_alarm_reply;
      ConstraintLayout clAlarmReply = ViewBindings.findChildViewById(rootView, id);
      if (clAlarmReply == null) {
        break missingId;
      }

      id = R.id.cl_alarm_subscription_bj;
      ConstraintLayout clAlarmSubscriptionBj = ViewBindings.findChildViewById(rootView, id);
      if (clAlarmSubscriptionBj == null) {
        break missingId;
      }

      id = R.id.cl_direct_msg;
      ConstraintLayout clDirectMsg = ViewBindings.findChildViewById(rootView, id);
      if (clDirectMsg == null) {
        break missingId;
      }

      id = R.id.iv_alarm_fan_bj;
      ImageView ivAlarmFanBj = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmFanBj == null) {
        break missingId;
      }

      id = R.id.iv_alarm_reply;
      ImageView ivAlarmReply = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmReply == null) {
        break missingId;
      }

      id = R.id.tm_marketing;
      // A custom view type is looked up the same way; any View found under the id is cast to
      // TwoLineTextMenu.
      TwoLineTextMenu tmMarketing = ViewBindings.findChildViewById(rootView, id);
      if (tmMarketing == null) {
        break missingId;
      }

      // findChildViewById returns the first match while walking the root's children in index
      // order, so if two branches share an id, the view in the earlier branch is bound.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_alarm_fan_bj_guide;
      TextView tvAlarmFanBjGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmFanBjGuide == null) {
        break missingId;
      }

      id = R.id.tv_alarm_fan_bj_title;
      TextView tvAlarmFanBjTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmFanBjTitle == null) {
        break missingId;
      }

      id = R.id.tv_alarm_follow_guide;
      TextView tvAlarmFollowGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmFollowGuide == null) {
        break missingId;
      }

      id = R.id.tv_alarm_follow_title;
      TextView tvAlarmFollowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmFollowTitle == null) {
        break missingId;
      }

      id = R.id.tv_alarm_like_guide;
      TextView tvAlarmLikeGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmLikeGuide == null) {
        break missingId;
      }

      id = R.id.tv_alarm_like_title;
      TextView tvAlarmLikeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmLikeTitle == null) {
        break missingId;
      }

      id = R.id.tv_alarm_livecall_guest_guide;
      TextView tvAlarmLivecallGuestGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmLivecallGuestGuide == null) {
        break missingId;
      }

      id = R.id.tv_alarm_livecall_guest_title;
      TextView tvAlarmLivecallGuestTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmLivecallGuestTitle == null) {
        break missingId;
      }

      id = R.id.tv_alarm_reply_guide;
      TextView tvAlarmReplyGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmReplyGuide == null) {
        break missingId;
      }

      id = R.id.tv_alarm_reply_title;
      TextView tvAlarmReplyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmReplyTitle == null) {
        break missingId;
      }

      id = R.id.tv_alarm_subscription_bj_guide;
      TextView tvAlarmSubscriptionBjGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmSubscriptionBjGuide == null) {
        break missingId;
      }

      id = R.id.tv_alarm_subscription_bj_title;
      TextView tvAlarmSubscriptionBjTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmSubscriptionBjTitle == null) {
        break missingId;
      }

      id = R.id.tv_direct_msg_guide;
      TextView tvDirectMsgGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectMsgGuide == null) {
        break missingId;
      }

      // Last of the 30 lookups. When several ids are missing, only the earliest in this order is
      // reported, so fixing one may reveal the next.
      id = R.id.tv_direct_msg_title;
      TextView tvDirectMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectMsgTitle == null) {
        break missingId;
      }

      // The root is cast here without a check, so a root that is not a CoordinatorLayout throws
      // ClassCastException even after all children were found.
      return new AlarmSettingsBinding((CoordinatorLayout) rootView, btnAlarmFollow, btnAlarmLike,
          btnAlarmLivecallGuest, btnAlarmSubscription, btnDirectMsg, clAlarmFanBj, clAlarmFollow,
          clAlarmLike, clAlarmLivecallGuest, clAlarmReply, clAlarmSubscriptionBj, clDirectMsg,
          ivAlarmFanBj, ivAlarmReply, tmMarketing, toolbar, tvAlarmFanBjGuide, tvAlarmFanBjTitle,
          tvAlarmFollowGuide, tvAlarmFollowTitle, tvAlarmLikeGuide, tvAlarmLikeTitle,
          tvAlarmLivecallGuestGuide, tvAlarmLivecallGuestTitle, tvAlarmReplyGuide,
          tvAlarmReplyTitle, tvAlarmSubscriptionBjGuide, tvAlarmSubscriptionBjTitle,
          tvDirectMsgGuide, tvDirectMsgTitle);
    }
    // getResourceName gives the full package:type/entry name of the failed id, which makes the
    // message point at the exact resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is left partly bound, since the holder is never created when a lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
