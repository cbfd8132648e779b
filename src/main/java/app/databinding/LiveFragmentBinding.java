/*
 * Abstract data binding for the fragment_live screen that gives callers direct, typed access to
 * every view in that layout. It declares no bound variables of its own. The generated subclass
 * finds the views and passes them all to the single constructor in a fixed order, and the
 * constructor stores each one in a public final field. Some fields are not views but nested
 * bindings for included layouts, reached through their own fields and getRoot(). The inflate
 * methods go through the data binding library, which creates the concrete subclass for
 * fragment_live.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.R;
import co.elvovik.live.aim.SpoonAimDetailView;
import co.elvovik.live.guide.ActionGuideView;
import co.elvovik.live.like.LikeProgressView;
import co.elvovik.live.view.notice.NoticeView;
import co.elvovik.live.youtube.player.PlayerView;
import co.elvovik.view.BackTrackEditText;
import co.elvovik.view.ComboView;
import co.elvovik.view.FanTopLayout;
import co.elvovik.view.LiveChatView;
import co.elvovik.view.StickerAnimationLayout;
import co.elvovik.view.common.view.SpoonImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.jetradarmobile.snowfall.SnowfallView;

/**
 * UI 형식 상속 클래스, fragment_live.xml 파일의 UI 형식에 따라 자동으로 생성
 */
public abstract class LiveFragmentBinding extends ViewDataBinding {
  /**
   * A Barrier draws nothing. ConstraintLayout places it at the edge of the views it references, so
   * it moves when those views change size or visibility.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button followButton;

  @NonNull
  public final Button giftButton;

  @NonNull
  public final ImageButton backButton;

  /**
   * cameraButton2 and micButton2 are ImageButtons, while cameraButton and micButton further down
   * are declared as ImageView. All four can be handled as ImageView, but only these two are typed
   * as ImageButton.
   */
  @NonNull
  public final ImageButton cameraButton2;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageButton sendButton;

  @NonNull
  public final LikeProgressView likeProgress;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final ImageButton micButton2;

  @NonNull
  public final Button reportButton;

  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final ImageButton reactionButton;

  @NonNull
  public final ImageView boostIcon;

  @NonNull
  public final ImageButton emojiButton;

  @NonNull
  public final ImageButton settingsButton;

  @NonNull
  public final ConstraintLayout chatLayout;

  @NonNull
  public final ConstraintLayout controlLayout;

  @NonNull
  public final ConstraintLayout statusLayout;

  @NonNull
  public final ConstraintLayout countdownLayout;

  @NonNull
  public final ConstraintLayout giftLayout;

  @NonNull
  public final ConstraintLayout seatLayout;

  @NonNull
  public final ConstraintLayout overlayLayout;

  @NonNull
  public final View dimOverlay;

  @NonNull
  public final ConstraintLayout hostInfoLayout;

  @NonNull
  public final ConstraintLayout inputLayout;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ConstraintLayout dimLayout;

  @NonNull
  public final ConstraintLayout bannerLayout;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final ConstraintLayout chattingLayout;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final LinearLayout reactionLayout;

  @NonNull
  public final ComboView comboView;

  /**
   * A ComposeView shows nothing until content is given to it with setContent.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final BackTrackEditText chatInput;

  @NonNull
  public final ConstraintLayout playerLayout;

  /**
   * A Group applies its visibility and elevation to every view it references at layout time. A
   * visibility set directly on one of those views can therefore be overridden by the Group.
   */
  @NonNull
  public final Group hiddenGroup;

  @NonNull
  public final ImageButton chatToggleButton;

  @NonNull
  public final Button startButton;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final FanTopLayout fanTopLayout;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final ImageView crownIcon;

  @NonNull
  public final ImageView crossIcon;

  @NonNull
  public final ImageView heartIcon;

  @NonNull
  public final SpoonImageView thumbnailImage;

  /**
   * Declared as ImageView, unlike cameraButton2, so only ImageView methods are available on it
   * without a cast.
   */
  @NonNull
  public final ImageView cameraButton;

  @NonNull
  public final ImageView emojiIcon;

  @NonNull
  public final ImageView flagImage;

  @NonNull
  public final ImageView flameIcon;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final ImageView micButton;

  @NonNull
  public final ImageView frameImage;

  @NonNull
  public final ImageView muteIcon;

  @NonNull
  public final ImageView rankImage;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ImageView starIcon;

  @NonNull
  public final ImageView pinIcon;

  @NonNull
  public final ImageView sparkIcon;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final ImageView effectIcon;

  @NonNull
  public final ImageView eventIcon;

  /**
   * This field, noticeBar, seatPanel, liveFooter and liveBanner are nested bindings for included
   * layouts, not views. Their views are their own fields, and their getRoot() returns the
   * include's root, which is the view to show, hide or position.
   */
  @NonNull
  public final BaseRecyclerBinding countdownPanel;

  @NonNull
  public final LiveBannerBinding noticeBar;

  @NonNull
  public final ListWithButtonBinding seatPanel;

  @NonNull
  public final LiveChatView chatView;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final LinearLayout rankLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LottieAnimationView confettiAnimation;

  @NonNull
  public final LottieAnimationView entranceAnimation;

  @NonNull
  public final LottieAnimationView fireAnimation;

  @NonNull
  public final LottieAnimationView giftAnimation;

  @NonNull
  public final LottieAnimationView heartAnimation;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final ConstraintLayout aimLayout;

  @NonNull
  public final NoticeView noticeView;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final RecyclerView userList;

  @NonNull
  public final RecyclerView chatList;

  @NonNull
  public final SnowfallView snowfallView;

  @NonNull
  public final StickerAnimationLayout stickerLayout;

  /**
   * A ScrollView accepts only one direct child; adding a second child throws
   * IllegalStateException.
   */
  @NonNull
  public final ScrollView giftScroll;

  @NonNull
  public final ScrollView userScroll;

  @NonNull
  public final ScrollView chatScroll;

  @NonNull
  public final TextView countText;

  /**
   * This is the AppCompat Toolbar, the type that AppCompatActivity.setSupportActionBar accepts,
   * not android.widget.Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView goldText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final TextView statLabel;

  /**
   * countText and countText2 are both TextViews, so only the field chosen separates them; the
   * constructor fills them from different positions.
   */
  @NonNull
  public final TextView countText2;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final TextView pointText;

  @NonNull
  public final TextView viewerCount;

  @NonNull
  public final TextView statValue;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ActionGuideView actionGuide;

  @NonNull
  public final View dividerBottom;

  /**
   * liveFooter and liveBanner share the ProfileHeaderBinding type. They are told apart only by
   * constructor position, so passing them in swapped order still compiles.
   */
  @NonNull
  public final ProfileHeaderBinding liveFooter;

  @NonNull
  public final ConstraintLayout aimContainer;

  @NonNull
  public final ConstraintLayout popupLayout;

  @NonNull
  public final ConstraintLayout pipLayout;

  @NonNull
  public final ConstraintLayout guideLayout;

  @NonNull
  public final SpoonAimDetailView aimDetail;

  @NonNull
  public final View shadowView;

  @NonNull
  public final ProfileHeaderBinding liveBanner;

  @NonNull
  public final View edgeView;

  @NonNull
  public final PlayerView videoPlayer;

  @NonNull
  public final ConstraintLayout clFullLottieContainer;

  @NonNull
  public final ConstraintLayout clItemLottieContainer;

  @NonNull
  public final ConstraintLayout clLiveLoading;

  @NonNull
  public final ConstraintLayout clRightMenu;

  @NonNull
  public final LottieAnimationView lavItemEffect;

  /**
   * The three touch-block fields are plain Views of the same type, filled from the last three
   * constructor arguments in top, middle, bottom order.
   */
  @NonNull
  public final View vTouchBlockTop;

  @NonNull
  public final View vTouchBlockMiddle;

  @NonNull
  public final View vTouchBlockBottom;

  protected LiveFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, Button followButton, Button giftButton, ImageButton backButton,
      ImageButton cameraButton2, ImageView avatarImage, ImageButton closeButton,
      ImageButton sendButton, LikeProgressView likeProgress, Button shareButton,
      ImageButton micButton2, Button reportButton, ImageButton moreButton,
      ImageButton reactionButton, ImageView boostIcon, ImageButton emojiButton,
      ImageButton settingsButton, ConstraintLayout chatLayout, ConstraintLayout controlLayout,
      ConstraintLayout statusLayout, ConstraintLayout countdownLayout, ConstraintLayout giftLayout,
      ConstraintLayout seatLayout, ConstraintLayout overlayLayout, View dimOverlay,
      ConstraintLayout hostInfoLayout, ConstraintLayout inputLayout, LinearLayout bottomBar,
      ConstraintLayout dimLayout, ConstraintLayout bannerLayout, View dividerTop,
      ConstraintLayout chattingLayout, ConstraintLayout loadingLayout, ConstraintLayout infoLayout,
      LinearLayout reactionLayout, ComboView comboView, ComposeView composeView,
      BackTrackEditText chatInput, ConstraintLayout playerLayout, Group hiddenGroup,
      ImageButton chatToggleButton, Button startButton, ConstraintLayout topLayout,
      FanTopLayout fanTopLayout, ImageView badgeIcon, ImageView coinIcon, ImageView crownIcon,
      ImageView crossIcon, ImageView heartIcon, SpoonImageView thumbnailImage,
      ImageView cameraButton, ImageView emojiIcon, ImageView flagImage, ImageView flameIcon,
      ImageView lockIcon, ImageView micButton, ImageView frameImage, ImageView muteIcon,
      ImageView rankImage, ImageView shareIcon, ImageView starIcon, ImageView pinIcon,
      ImageView sparkIcon, ImageView profileImage, ImageView effectIcon, ImageView eventIcon,
      BaseRecyclerBinding countdownPanel, LiveBannerBinding noticeBar,
      ListWithButtonBinding seatPanel, LiveChatView chatView, TextView badgeText,
      LinearLayout rankLayout, CardView cardView, LottieAnimationView confettiAnimation,
      LottieAnimationView entranceAnimation, LottieAnimationView fireAnimation,
      LottieAnimationView giftAnimation, LottieAnimationView heartAnimation,
      LottieAnimationView lottieAnimation, ConstraintLayout aimLayout, NoticeView noticeView,
      ProgressBar loadingProgress, RecyclerView userList, RecyclerView chatList,
      SnowfallView snowfallView, StickerAnimationLayout stickerLayout, ScrollView giftScroll,
      ScrollView userScroll, ScrollView chatScroll, TextView countText, Toolbar toolbar,
      TextView captionText, TextView goldText, TextView footerText, TextView messageText,
      TextView hintText, TextView coinText, TextView statLabel, TextView countText2,
      TextView subtitleText, TextView levelText, TextView noticeText, TextView rankText,
      TextView rewardText, TextView pointText, TextView viewerCount, TextView statValue,
      TextView timeText, TextView tagText, TextView titleText, TextView totalText,
      TextView nameText, ActionGuideView actionGuide, View dividerBottom,
      ProfileHeaderBinding liveFooter, ConstraintLayout aimContainer, ConstraintLayout popupLayout,
      ConstraintLayout pipLayout, ConstraintLayout guideLayout, SpoonAimDetailView aimDetail,
      View shadowView, ProfileHeaderBinding liveBanner, View edgeView, PlayerView videoPlayer,
      ConstraintLayout clFullLottieContainer, ConstraintLayout clItemLottieContainer,
      ConstraintLayout clLiveLoading, ConstraintLayout clRightMenu, LottieAnimationView lavItemEffect,
      View vTouchBlockTop, View vTouchBlockMiddle, View vTouchBlockBottom) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks; this
    // class observes none itself.
    super(_bindingComponent, _root, _localFieldCount);
    // These assignments run only after super(...) returns, so every field is still null while the
    // ViewDataBinding constructor runs.
    this.barrier = barrier;
    this.followButton = followButton;
    this.giftButton = giftButton;
    this.backButton = backButton;
    this.cameraButton2 = cameraButton2;
    this.avatarImage = avatarImage;
    this.closeButton = closeButton;
    this.sendButton = sendButton;
    this.likeProgress = likeProgress;
    this.shareButton = shareButton;
    this.micButton2 = micButton2;
    this.reportButton = reportButton;
    this.moreButton = moreButton;
    this.reactionButton = reactionButton;
    this.boostIcon = boostIcon;
    this.emojiButton = emojiButton;
    this.settingsButton = settingsButton;
    this.chatLayout = chatLayout;
    this.controlLayout = controlLayout;
    this.statusLayout = statusLayout;
    this.countdownLayout = countdownLayout;
    this.giftLayout = giftLayout;
    this.seatLayout = seatLayout;
    this.overlayLayout = overlayLayout;
    this.dimOverlay = dimOverlay;
    this.hostInfoLayout = hostInfoLayout;
    this.inputLayout = inputLayout;
    this.bottomBar = bottomBar;
    this.dimLayout = dimLayout;
    this.bannerLayout = bannerLayout;
    this.dividerTop = dividerTop;
    this.chattingLayout = chattingLayout;
    this.loadingLayout = loadingLayout;
    this.infoLayout = infoLayout;
    this.reactionLayout = reactionLayout;
    this.comboView = comboView;
    this.composeView = composeView;
    this.chatInput = chatInput;
    this.playerLayout = playerLayout;
    this.hiddenGroup = hiddenGroup;
    this.chatToggleButton = chatToggleButton;
    this.startButton = startButton;
    this.topLayout = topLayout;
    this.fanTopLayout = fanTopLayout;
    this.badgeIcon = badgeIcon;
    this.coinIcon = coinIcon;
    this.crownIcon = crownIcon;
    this.crossIcon = crossIcon;
    this.heartIcon = heartIcon;
    this.thumbnailImage = thumbnailImage;
    this.cameraButton = cameraButton;
    this.emojiIcon = emojiIcon;
    this.flagImage = flagImage;
    this.flameIcon = flameIcon;
    this.lockIcon = lockIcon;
    this.micButton = micButton;
    this.frameImage = frameImage;
    this.muteIcon = muteIcon;
    this.rankImage = rankImage;
    this.shareIcon = shareIcon;
    this.starIcon = starIcon;
    this.pinIcon = pinIcon;
    this.sparkIcon = sparkIcon;
    this.profileImage = profileImage;
    this.effectIcon = effectIcon;
    this.eventIcon = eventIcon;
    this.countdownPanel = countdownPanel;
    this.noticeBar = noticeBar;
    this.seatPanel = seatPanel;
    this.chatView = chatView;
    this.badgeText = badgeText;
    this.rankLayout = rankLayout;
    this.cardView = cardView;
    this.confettiAnimation = confettiAnimation;
    this.entranceAnimation = entranceAnimation;
    this.fireAnimation = fireAnimation;
    this.giftAnimation = giftAnimation;
    this.heartAnimation = heartAnimation;
    this.lottieAnimation = lottieAnimation;
    this.aimLayout = aimLayout;
    this.noticeView = noticeView;
    this.loadingProgress = loadingProgress;
    this.userList = userList;
    this.chatList = chatList;
    this.snowfallView = snowfallView;
    this.stickerLayout = stickerLayout;
    this.giftScroll = giftScroll;
    this.userScroll = userScroll;
    this.chatScroll = chatScroll;
    this.countText = countText;
    this.toolbar = toolbar;
    this.captionText = captionText;
    this.goldText = goldText;
    this.footerText = footerText;
    this.messageText = messageText;
    this.hintText = hintText;
    this.coinText = coinText;
    this.statLabel = statLabel;
    this.countText2 = countText2;
    this.subtitleText = subtitleText;
    this.levelText = levelText;
    this.noticeText = noticeText;
    this.rankText = rankText;
    this.rewardText = rewardText;
    this.pointText = pointText;
    this.viewerCount = viewerCount;
    this.statValue = statValue;
    this.timeText = timeText;
    this.tagText = tagText;
    this.titleText = titleText;
    this.totalText = totalText;
    this.nameText = nameText;
    this.actionGuide = actionGuide;
    this.dividerBottom = dividerBottom;
    this.liveFooter = liveFooter;
    this.aimContainer = aimContainer;
    this.popupLayout = popupLayout;
    this.pipLayout = pipLayout;
    this.guideLayout = guideLayout;
    this.aimDetail = aimDetail;
    this.shadowView = shadowView;
    this.liveBanner = liveBanner;
    this.edgeView = edgeView;
    this.videoPlayer = videoPlayer;
    this.clFullLottieContainer = clFullLottieContainer;
    this.clItemLottieContainer = clItemLottieContainer;
    this.clLiveLoading = clLiveLoading;
    this.clRightMenu = clRightMenu;
    this.lavItemEffect = lavItemEffect;
    this.vTouchBlockTop = vTouchBlockTop;
    this.vTouchBlockMiddle = vTouchBlockMiddle;
    this.vTouchBlockBottom = vTouchBlockBottom;
  }

  /**
   * Uses the default component from DataBindingUtil, which is null unless the app registered one,
   * and delegates to the overload below.
   */
  @NonNull
  public static LiveFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library creates the subclass mapped to fragment_live, and the cast narrows the result to
    // this type. With attachToRoot true, the tree is added to root, and getRoot() of the result is
    // still the fragment_live root.
    return (LiveFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_live, root, attachToRoot, component);
  }
}
