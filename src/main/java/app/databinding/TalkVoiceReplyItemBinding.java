/*
 * Wraps the views of the talk_voice_reply_item layout in typed public fields, and the layout's
 * root must be a ConstraintLayout. inflate builds the tree unattached, attaches it when asked, and
 * passes it to bind. bind looks up eleven children by id in a fixed order, then either returns a
 * filled instance or throws a NullPointerException naming the first missing id. The root itself is
 * exposed twice, through getRoot and through the rootLayout field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;
import co.elvovik.view.VoiceBarPlayView;
import co.elvovik.view.common.view.SpoonImageView;

import androidx.viewbinding.ViewBindings;

public final class TalkVoiceReplyItemBinding {
  private final ConstraintLayout rootView;

  /**
   * Bound as VoiceBarPlayView; the cast throws ClassCastException if the view with id bar_play has
   * another type.
   */
  public final VoiceBarPlayView barPlay;

  public final CardView cardView;

  public final ConstraintLayout clVoiceReply;

  /**
   * Not looked up: bind assigns the root view itself, so this is the same object getRoot returns.
   */
  public final ConstraintLayout rootLayout;

  public final SpoonImageView ivProfileImage;

  public final ImageView ivReplyLike;

  public final ImageView ivStatusIc;

  public final LinearLayout llReplyLike;

  public final ProgressBar progressBar;

  public final TextView tvMention;

  public final TextView tvReplyLike;

  public final TextView tvTitle;

  /**
   * The parameters put rootLayout before clVoiceReply, unlike the field declarations. Any new
   * caller must follow this parameter order, because both are ConstraintLayouts and swapping them
   * would still compile.
   */
  private TalkVoiceReplyItemBinding(ConstraintLayout rootView,
      VoiceBarPlayView barPlay, CardView cardView,
      ConstraintLayout rootLayout, ConstraintLayout clVoiceReply,
      SpoonImageView ivProfileImage, ImageView ivReplyLike,
      ImageView ivStatusIc, LinearLayout llReplyLike,
      ProgressBar progressBar, TextView tvMention, TextView tvReplyLike,
      TextView tvTitle) {
    this.rootView = rootView;
    this.barPlay = barPlay;
    this.cardView = cardView;
    this.rootLayout = rootLayout;
    this.clVoiceReply = clVoiceReply;
    this.ivProfileImage = ivProfileImage;
    this.ivReplyLike = ivReplyLike;
    this.ivStatusIc = ivStatusIc;
    this.llReplyLike = llReplyLike;
    this.progressBar = progressBar;
    this.tvMention = tvMention;
    this.tvReplyLike = tvReplyLike;
    this.tvTitle = tvTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating unattached makes inflate return the layout root; when attachToParent is true the
   * root is added by hand, which needs a non-null parent.
   */
  public static TalkVoiceReplyItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.talk_voice_reply_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TalkVoiceReplyItemBinding bind(View rootView) {
    int id;
    // id is set ahead of each lookup so a break leaves it naming the missing view; when several
    // are missing, the earliest in this order, starting with bar_play, is the one reported.
    missingId: {
      id = R.id.bar_play;
      VoiceBarPlayView barPlay = (VoiceBarPlayView) ViewBindings.findChildViewById(rootView, id);
      if (barPlay == null) {
        break missingId;
      }

      // The resource id is named cardview, while the field is cardView.
      id = R.id.cardview;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // No lookup is needed for the root; the cast throws ClassCastException if the layout root is
      // not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.cl_voice_reply;
      ConstraintLayout clVoiceReply = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clVoiceReply == null) {
        break missingId;
      }

      id = R.id.iv_profile_image;
      SpoonImageView ivProfileImage = (SpoonImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProfileImage == null) {
        break missingId;
      }

      id = R.id.iv_reply_like;
      ImageView ivReplyLike = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivReplyLike == null) {
        break missingId;
      }

      id = R.id.iv_status_ic;
      ImageView ivStatusIc = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStatusIc == null) {
        break missingId;
      }

      id = R.id.ll_reply_like;
      LinearLayout llReplyLike = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llReplyLike == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_mention;
      TextView tvMention = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMention == null) {
        break missingId;
      }

      id = R.id.tv_reply_like;
      TextView tvReplyLike = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReplyLike == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new TalkVoiceReplyItemBinding((ConstraintLayout) rootView, barPlay, cardView,
          rootLayout, clVoiceReply, ivProfileImage, ivReplyLike, ivStatusIc, llReplyLike,
          progressBar, tvMention, tvReplyLike, tvTitle);
    }
    // getResourceName converts the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
