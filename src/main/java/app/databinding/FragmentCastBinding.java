/*
 * Gives typed access to the views of the fragment_cast layout. inflate builds the view tree and
 * delegates to bind, which looks up each required view by id beneath the root, wraps the sponsor
 * view in its own IncSponsorBinding, and passes everything to the private constructor. Any lookup
 * that comes back null aborts with a NullPointerException naming the missing id. The resulting
 * object only stores final references and exposes the root through getRoot, so it holds no state
 * beyond the views it was built with.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import co.elvovik.R;
import co.elvovik.view.BottomAnimationLayout;
import co.elvovik.view.CastPlayLayout;
import co.elvovik.view.SpoonHashtagView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class FragmentCastBinding {
  /**
   * Kept private and returned by getRoot; bind casts the view it receives to ConstraintLayout, so
   * a root of another type fails with ClassCastException before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as BottomAnimationLayout, while bind only checks the lookup for null; a view of another
   * type under that id fails with ClassCastException where the generic result is assigned.
   */
  @NonNull
  public final BottomAnimationLayout animationLayout;

  @NonNull
  public final ImageButton btnGift;

  @NonNull
  public final ImageButton btnLike;

  @NonNull
  public final ImageButton btnPlaylist;

  @NonNull
  public final ImageButton btnShare;

  @NonNull
  public final ImageButton btnVoicePlay;

  @NonNull
  public final CardView cardInfo;

  @NonNull
  public final LottieAnimationView castLottieSticker;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clLiveInfo;

  @NonNull
  public final ConstraintLayout clOptions;

  /**
   * A Guideline is a constraint helper rather than a visible widget, but it is looked up and
   * required like any other view.
   */
  @NonNull
  public final Guideline guideHeart;

  @NonNull
  public final SpoonHashtagView hsvTags;

  @NonNull
  public final ImageButton ibNext;

  @NonNull
  public final ImageButton ibPrevious;

  @NonNull
  public final ImageButton ibRepeat;

  @NonNull
  public final ImageButton ibSave;

  /**
   * Looked up as a CastPlayLayout directly from inc_controls, without a nested binding object.
   */
  @NonNull
  public final CastPlayLayout incControls;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivBackgroundBottomCover;

  @NonNull
  public final ImageView ivBackgroundCover;

  @NonNull
  public final ImageView ivCoverBg;

  @NonNull
  public final ImageView ivGiftCount;

  @NonNull
  public final ImageView ivLiveProfileImage;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivPlayCount;

  /**
   * This class only exposes the SeekBar; it sets no range or listener on it.
   */
  @NonNull
  public final SeekBar playBar;

  @NonNull
  public final ProgressBar progLoading;

  /**
   * Unlike the other fields, this is a binding of its own wrapping the sponsor view, built in bind
   * with IncSponsorBinding.bind.
   */
  @NonNull
  public final IncSponsorBinding sponsor;

  @NonNull
  public final TextView tvGiftCount;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvLiveName;

  @NonNull
  public final TextView tvLiveUser;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvPlayTime;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvTitleDetail;

  @NonNull
  public final TextView tvTotalPlayTime;

  /**
   * Takes views already resolved; it is private so instances come only from bind, which
   * null-checks each looked-up view first.
   */
  private FragmentCastBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomAnimationLayout animationLayout, @NonNull ImageButton btnGift,
      @NonNull ImageButton btnLike, @NonNull ImageButton btnPlaylist, @NonNull ImageButton btnShare,
      @NonNull ImageButton btnVoicePlay, @NonNull CardView cardInfo,
      @NonNull LottieAnimationView castLottieSticker, @NonNull ConstraintLayout clContainer,
      @NonNull ConstraintLayout clLiveInfo, @NonNull ConstraintLayout clOptions,
      @NonNull Guideline guideHeart, @NonNull SpoonHashtagView hsvTags, @NonNull ImageButton ibNext,
      @NonNull ImageButton ibPrevious, @NonNull ImageButton ibRepeat, @NonNull ImageButton ibSave,
      @NonNull CastPlayLayout incControls, @NonNull ImageView ivBackground,
      @NonNull ImageView ivBackgroundBottomCover, @NonNull ImageView ivBackgroundCover,
      @NonNull ImageView ivCoverBg, @NonNull ImageView ivGiftCount,
      @NonNull ImageView ivLiveProfileImage, @NonNull ImageView ivLoading,
      @NonNull ImageView ivPlayCount, @NonNull SeekBar playBar, @NonNull ProgressBar progLoading,
      @NonNull IncSponsorBinding sponsor, @NonNull TextView tvGiftCount, @NonNull TextView tvLike,
      @NonNull TextView tvLiveName, @NonNull TextView tvLiveUser, @NonNull TextView tvPlayCount,
      @NonNull TextView tvPlayTime, @NonNull TextView tvReply, @NonNull TextView tvTitleDetail,
      @NonNull TextView tvTotalPlayTime) {
    // Plain field assignment; no listeners are attached and nothing is read from the views here.
    this.rootView = rootView;
    this.animationLayout = animationLayout;
    this.btnGift = btnGift;
    this.btnLike = btnLike;
    this.btnPlaylist = btnPlaylist;
    this.btnShare = btnShare;
    this.btnVoicePlay = btnVoicePlay;
    this.cardInfo = cardInfo;
    this.castLottieSticker = castLottieSticker;
    this.clContainer = clContainer;
    this.clLiveInfo = clLiveInfo;
    this.clOptions = clOptions;
    this.guideHeart = guideHeart;
    this.hsvTags = hsvTags;
    this.ibNext = ibNext;
    this.ibPrevious = ibPrevious;
    this.ibRepeat = ibRepeat;
    this.ibSave = ibSave;
    this.incControls = incControls;
    this.ivBackground = ivBackground;
    this.ivBackgroundBottomCover = ivBackgroundBottomCover;
    this.ivBackgroundCover = ivBackgroundCover;
    this.ivCoverBg = ivCoverBg;
    this.ivGiftCount = ivGiftCount;
    this.ivLiveProfileImage = ivLiveProfileImage;
    this.ivLoading = ivLoading;
    this.ivPlayCount = ivPlayCount;
    this.playBar = playBar;
    this.progLoading = progLoading;
    this.sponsor = sponsor;
    this.tvGiftCount = tvGiftCount;
    this.tvLike = tvLike;
    this.tvLiveName = tvLiveName;
    this.tvLiveUser = tvLiveUser;
    this.tvPlayCount = tvPlayCount;
    this.tvPlayTime = tvPlayTime;
    this.tvReply = tvReply;
    this.tvTitleDetail = tvTitleDetail;
    this.tvTotalPlayTime = tvTotalPlayTime;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, that is, the inflated layout root.
    return rootView;
  }

  @NonNull
  public static FragmentCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater use the parent for layout
    // parameters without adding the view yet.
    View root = inflater.inflate(R.layout.fragment_cast, parent, false);
    // The view is added by hand only when asked, and parent is then dereferenced, so it must be
    // non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the inflated root means a layout lacking any expected id fails here with the
    // exception thrown by bind.
    return bind(root);
  }

  /**
   * Resolves views in a fixed order, and the first id whose lookup returns null is the one
   * reported; views after it are not searched. Example: if btn_gift were absent, id would hold
   * R.id.btn_gift when the break leaves the block, and the message would carry its resource name.
   */
  @NonNull
  public static FragmentCastBinding bind(@NonNull View rootView) {
    // Any view that cannot be found breaks out with its id, reported below.
    int id;
    // The labeled block lets a single break skip the constructor call and fall through to the
    // error path with id still set.
    missingId: {
      // id is assigned before each search, never after, so at the moment of a break it names the
      // view just looked for.
      id = R.id.animation_layout;
      // findChildViewById searches below rootView and returns null on no match, which is the only
      // failure signal checked here.
      BottomAnimationLayout animationLayout = ViewBindings.findChildViewById(rootView, id);
      if (animationLayout == null) {
        break missingId;
      }

      // Each further step repeats the pattern: set id, search, break on null.
      id = R.id.btn_gift;
      ImageButton btnGift = ViewBindings.findChildViewById(rootView, id);
      if (btnGift == null) {
        break missingId;
      }

      id = R.id.btn_like;
      ImageButton btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.btn_playlist;
      ImageButton btnPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaylist == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_voice_play;
      ImageButton btnVoicePlay = ViewBindings.findChildViewById(rootView, id);
      if (btnVoicePlay == null) {
        break missingId;
      }

      id = R.id.card_info;
      CardView cardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }

      id = R.id.cast_lottie_sticker;
      LottieAnimationView castLottieSticker = ViewBindings.findChildViewById(rootView, id);
      if (castLottieSticker == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cl_live_info;
      ConstraintLayout clLiveInfo = ViewBindings.findChildViewById(rootView, id);
      if (clLiveInfo == null) {
        break missingId;
      }

      id = R.id.cl_options;
      ConstraintLayout clOptions = ViewBindings.findChildViewById(rootView, id);
      if (clOptions == null) {
        break missingId;
      }

      id = R.id.guide_heart;
      Guideline guideHeart = ViewBindings.findChildViewById(rootView, id);
      if (guideHeart == null) {
        break missingId;
      }

      id = R.id.hsv_tags;
      SpoonHashtagView hsvTags = ViewBindings.findChildViewById(rootView, id);
      if (hsvTags == null) {
        break missingId;
      }

      id = R.id.ib_next;
      ImageButton ibNext = ViewBindings.findChildViewById(rootView, id);
      if (ibNext == null) {
        break missingId;
      }

      id = R.id.ib_previous;
      ImageButton ibPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ibPrevious == null) {
        break missingId;
      }

      id = R.id.ib_repeat;
      ImageButton ibRepeat = ViewBindings.findChildViewById(rootView, id);
      if (ibRepeat == null) {
        break missingId;
      }

      id = R.id.ib_save;
      ImageButton ibSave = ViewBindings.findChildViewById(rootView, id);
      if (ibSave == null) {
        break missingId;
      }

      id = R.id.inc_controls;
      CastPlayLayout incControls = ViewBindings.findChildViewById(rootView, id);
      if (incControls == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_background_bottom_cover;
      ImageView ivBackgroundBottomCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundBottomCover == null) {
        break missingId;
      }

      id = R.id.iv_background_cover;
      ImageView ivBackgroundCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundCover == null) {
        break missingId;
      }

      id = R.id.iv_cover_bg;
      ImageView ivCoverBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverBg == null) {
        break missingId;
      }

      id = R.id.iv_gift_count;
      ImageView ivGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftCount == null) {
        break missingId;
      }

      id = R.id.iv_live_profile_image;
      ImageView ivLiveProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveProfileImage == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_play_count;
      ImageView ivPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayCount == null) {
        break missingId;
      }

      id = R.id.play_bar;
      SeekBar playBar = ViewBindings.findChildViewById(rootView, id);
      if (playBar == null) {
        break missingId;
      }

      id = R.id.prog_loading;
      ProgressBar progLoading = ViewBindings.findChildViewById(rootView, id);
      if (progLoading == null) {
        break missingId;
      }

      id = R.id.sponsor;
      // Looked up as a plain View because its typed access comes from the nested binding made on
      // the next step.
      View sponsor = ViewBindings.findChildViewById(rootView, id);
      if (sponsor == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested binding is created from a view known
      // to exist.
      IncSponsorBinding binding_sponsor = IncSponsorBinding.bind(sponsor);

      id = R.id.tv_gift_count;
      TextView tvGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCount == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_live_name;
      TextView tvLiveName = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveName == null) {
        break missingId;
      }

      id = R.id.tv_live_user;
      TextView tvLiveUser = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveUser == null) {
        break missingId;
      }

      id = R.id.tv_play_count;
      TextView tvPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tv_play_time;
      TextView tvPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayTime == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_title_detail;
      TextView tvTitleDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDetail == null) {
        break missingId;
      }

      id = R.id.tv_total_play_time;
      // Last of the lookups; reaching the return below means every view checked in this block was
      // found.
      TextView tvTotalPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPlayTime == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout matches the type of the private root field; the
      // sponsor slot receives the nested binding, not the raw view.
      return new FragmentCastBinding((ConstraintLayout) rootView, animationLayout, btnGift, btnLike,
          btnPlaylist, btnShare, btnVoicePlay, cardInfo, castLottieSticker, clContainer, clLiveInfo,
          clOptions, guideHeart, hsvTags, ibNext, ibPrevious, ibRepeat, ibSave, incControls,
          ivBackground, ivBackgroundBottomCover, ivBackgroundCover, ivCoverBg, ivGiftCount,
          ivLiveProfileImage, ivLoading, ivPlayCount, playBar, progLoading, binding_sponsor,
          tvGiftCount, tvLike, tvLiveName, tvLiveUser, tvPlayCount, tvPlayTime, tvReply,
          tvTitleDetail, tvTotalPlayTime);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view instead of a raw number; it can itself throw Resources.NotFoundException if the id
    // is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here signals a layout that does not match this binding, not a null
    // argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
