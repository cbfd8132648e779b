/*
 * Holds typed references to the views of layout fragment_talk_detail under a CoordinatorLayout
 * root, resolved once so callers can use the fields directly. inflate inflates the layout
 * detached, attaches it to the parent if asked, and hands the root to bind. bind looks up sixteen
 * required views by id in a fixed order. It then either returns a holder whose fields are all
 * non-null or throws a NullPointerException naming the first id that was missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import co.elvovik.R;
import co.elvovik.view.TalkReplyView;
import co.elvovik.view.TalkVoiceRecordLayout;

import com.elvovik.ui.widget.imageview.RoundedImageView;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class FragmentTalkDetailBinding {
  /**
   * The same view that was passed to bind; getRoot returns it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomSheet;

  @NonNull
  public final ComposeView composeView;

  /**
   * Declared as a ConstraintLayout, while cvSendVoiceReply is a CardView. bind casts each lookup
   * to the declared type, so a different view type under these ids throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout cvSendVoice;

  @NonNull
  public final CardView cvSendVoiceReply;

  @NonNull
  public final FrameLayout flVoiceContainer;

  /**
   * The view found under inc_send_voice_reply must be a TalkVoiceRecordLayout, or the cast in bind
   * fails.
   */
  @NonNull
  public final TalkVoiceRecordLayout incSendVoiceReply;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivBackgroundTopCover;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final ProgressBar progLoading;

  @NonNull
  public final TalkReplyView replyVoice;

  @NonNull
  public final TextView tvBsTitle;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final RoundedImageView vTitleBackground;

  /**
   * Typed as plain View, so bind needs no cast here and accepts any view with id v_top.
   */
  @NonNull
  public final View vTop;

  private FragmentTalkDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout clBottomSheet, @NonNull ComposeView composeView,
      @NonNull ConstraintLayout cvSendVoice, @NonNull CardView cvSendVoiceReply,
      @NonNull FrameLayout flVoiceContainer, @NonNull TalkVoiceRecordLayout incSendVoiceReply,
      @NonNull ImageView ivArrow, @NonNull ImageView ivBackground,
      @NonNull ImageView ivBackgroundTopCover, @NonNull LinearLayout llEmpty,
      @NonNull ProgressBar progLoading, @NonNull TalkReplyView replyVoice,
      @NonNull TextView tvBsTitle, @NonNull TextView tvText,
      @NonNull RoundedImageView vTitleBackground, @NonNull View vTop) {
    this.rootView = rootView;
    this.clBottomSheet = clBottomSheet;
    this.composeView = composeView;
    this.cvSendVoice = cvSendVoice;
    this.cvSendVoiceReply = cvSendVoiceReply;
    this.flVoiceContainer = flVoiceContainer;
    this.incSendVoiceReply = incSendVoiceReply;
    this.ivArrow = ivArrow;
    this.ivBackground = ivBackground;
    this.ivBackgroundTopCover = ivBackgroundTopCover;
    this.llEmpty = llEmpty;
    this.progLoading = progLoading;
    this.replyVoice = replyVoice;
    this.tvBsTitle = tvBsTitle;
    this.tvText = tvText;
    this.vTitleBackground = vTitleBackground;
    this.vTop = vTop;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTalkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal false makes inflate return the layout's own root, which bind needs, instead of
    // the parent. When attachToParent is true, parent must be non-null because addView is called
    // on it.
    View root = inflater.inflate(R.layout.fragment_talk_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTalkDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_bottom_sheet;
      // findChildViewById searches the children of rootView and their descendants, so a view
      // carrying this id on rootView itself would not be found.
      ConstraintLayout clBottomSheet = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBottomSheet == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.cv_send_voice;
      ConstraintLayout cvSendVoice = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cvSendVoice == null) {
        break missingId;
      }

      id = R.id.cv_send_voice_reply;
      CardView cvSendVoiceReply = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvSendVoiceReply == null) {
        break missingId;
      }

      id = R.id.fl_voice_container;
      FrameLayout flVoiceContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flVoiceContainer == null) {
        break missingId;
      }

      id = R.id.inc_send_voice_reply;
      TalkVoiceRecordLayout incSendVoiceReply = (TalkVoiceRecordLayout) ViewBindings.findChildViewById(rootView, id);
      if (incSendVoiceReply == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_background_top_cover;
      ImageView ivBackgroundTopCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundTopCover == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.prog_loading;
      ProgressBar progLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progLoading == null) {
        break missingId;
      }

      id = R.id.reply_voice;
      TalkReplyView replyVoice = (TalkReplyView) ViewBindings.findChildViewById(rootView, id);
      if (replyVoice == null) {
        break missingId;
      }

      id = R.id.tv_bs_title;
      TextView tvBsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBsTitle == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.v_title_background;
      RoundedImageView vTitleBackground = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (vTitleBackground == null) {
        break missingId;
      }

      id = R.id.v_top;
      // With no cast, this last lookup can fail only by returning null.
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // All sixteen lookups succeeded. rootView must be a CoordinatorLayout or this cast throws
      // ClassCastException.
      return new FragmentTalkDetailBinding((CoordinatorLayout) rootView, clBottomSheet, composeView,
          cvSendVoice, cvSendVoiceReply, flVoiceContainer, incSendVoiceReply, ivArrow, ivBackground,
          ivBackgroundTopCover, llEmpty, progLoading, replyVoice, tvBsTitle, tvText,
          vTitleBackground, vTop);
    }
    // id still holds the last id tried. For example, if every view through fl_voice_container is
    // found but inc_send_voice_reply is not, the message names inc_send_voice_reply in
    // package:id/name form and the last ten lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
