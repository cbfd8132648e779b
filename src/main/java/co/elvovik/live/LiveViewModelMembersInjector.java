/*
 * Fills the dependency fields that LiveFragment declares, for both live screen subclasses.
 * injectMembers picks the component entry point from the fragment's runtime class, and that
 * component then calls the static setters. Each of the 38 setters writes a different field and
 * reads none, so the setters can run in any order. Several setters store into a field whose name
 * differs from the method's, so look for the field named in the assignment, not the method name.
 */
package co.elvovik.live;

import account.manager.AuthManager;
import account.manager.LiveInteractor;
import account.manager.QuickMessageUsecase;
import account.manager.ServerUrls;
import account.manager.FollowUsecase;
import account.manager.ShareManager;

import app.api.ServerConfig2;
import app.dao.BroadcastSettingDao;
import app.dao.LiveDao;
import app.events.EventBus;
import app.events.cu.LiveCallEventBus;
import app.experiments.ExperimentManager;
import app.live.LiveItemUseCase;
import app.live.RespLiveUseCase;
import app.live.rank.LiveRankUseCase;
import app.listeners.domain.LiveManagerIdLoader;
import app.local.CountryManager;
import app.sticker.GetRewardStickerInventory;
import app.sticker2.StickerCountChecker;
import app.sticker2.StickerItemLoader;
import app.sticker2.StickerUpdater;
import app.userlist.sponsor.BlockedUsersLoader;
import app.util.AppLogTracker;

import live.usecase.BlockAndLeaveUseCase;

import co.elvovik.chat.ChatManager;
import co.elvovik.live.service.LivePlayerController;
import co.elvovik.settings.AppSettings;
import co.elvovik.settings.SettingsPrefs;
import co.elvovik.store.StoreManager;

import live.ListenLiveUseCase;
import live.LiveAimsLoader;
import live.StickerDonationSender;
import live.data.LiveFreezeUseCase;
import live.usecase.BanUserUseCase;
import live.usecase.JoinChatUseCase;
import live.usecase.SendMessageUseCase;
import youtube.video.YoutubePlayerUseCase;

import rx.RxSchedulers;

/**
 * Each method writes one field of an already-built LiveFragment. Nothing is checked: a null
 * argument is stored as given, and calling a method again replaces the earlier value. The
 * assignments compile only while LiveFragment stays in co.elvovik.live and these fields stay
 * non-private. Each parameter type must match its field type exactly, so changing a field's type
 * means changing the method here too.
 */
public final class LiveViewModelMembersInjector implements dagger.MembersInjector<LiveFragment> {
  /**
   * Hands the fragment to the Hilt component of the concrete screen, which calls the setters below.
   */
  @Override
  public void injectMembers(LiveFragment instance) {
    // The cast fails with a ClassCastException if the fragment does not implement
    // GeneratedComponentManager.
    Object component = ((dagger.hilt.internal.GeneratedComponentManager<?>) instance).generatedComponent();
    // A LiveCallFragment goes to LiveInjector and a LiveSubscribeFragment goes to
    // LiveFragmentInjector2. Any other LiveFragment subclass matches neither branch, and no field
    // is set.
    if (instance instanceof LiveCallFragment) {
      ((LiveInjector) component).inject((LiveCallFragment) instance);
    } else if (instance instanceof LiveSubscribeFragment) {
      ((LiveFragmentInjector2) component).inject((LiveSubscribeFragment) instance);
    }
  }

  /**
   * Each setter takes the base type LiveFragment, so one method serves every subclass that the
   * dispatch above reaches.
   */
  public static void injectRxEventBus(LiveFragment instance, EventBus rxEventBus) {
    instance.rxEventBus = rxEventBus;
  }

  public static void injectRxSchedulers(LiveFragment instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectSLogTracker(LiveFragment instance, AppLogTracker sLogTracker) {
    instance.sLogTracker = sLogTracker;
  }

  public static void injectSendChat(LiveFragment instance, SendMessageUseCase sendChat) {
    instance.sendChat = sendChat;
  }

  public static void injectSendDonationMessage(LiveFragment instance,
      StickerDonationSender sendDonationMessage) {
    instance.sendDonationMessage = sendDonationMessage;
  }

  public static void injectSendLike(LiveFragment instance, LiveItemUseCase sendLike) {
    instance.sendLike = sendLike;
  }

  public static void injectSendYoutube(LiveFragment instance, YoutubePlayerUseCase sendYoutube) {
    instance.sendYoutube = sendYoutube;
  }

  public static void injectServerRepo(LiveFragment instance, ServerConfig2 serverRepo) {
    // The parameter serverRepo is stored in the field spoonServerRepo.
    instance.spoonServerRepo = serverRepo;
  }

  public static void injectSettingsPrefs(LiveFragment instance, SettingsPrefs settingsPrefs) {
    // The parameter settingsPrefs is stored in the field spoonSettings.
    instance.spoonSettings = settingsPrefs;
  }

  public static void injectStoreManager(LiveFragment instance, StoreManager storeManager) {
    // The parameter storeManager is stored in the field spoonStore.
    instance.spoonStore = storeManager;
  }

  public static void injectUpdateLatestStickers(LiveFragment instance,
      StickerUpdater updateLatestStickers) {
    instance.updateLatestStickers = updateLatestStickers;
  }

  public static void injectUrlManager(LiveFragment instance, ServerUrls urlManager) {
    instance.urlManager = urlManager;
  }

  public static void injectAuthManager(LiveFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectBanChat(LiveFragment instance, BanUserUseCase banChat) {
    instance.banChat = banChat;
  }

  public static void injectBlockDao(LiveFragment instance, LiveDao blockDao) {
    instance.blockDao = blockDao;
  }

  public static void injectBroadcastSettingDao(LiveFragment instance,
      BroadcastSettingDao broadcastSettingDao) {
    instance.broadcastSettingDao = broadcastSettingDao;
  }

  public static void injectChatMgr(LiveFragment instance, ChatManager chatMgr) {
    instance.chatMgr = chatMgr;
  }

  public static void injectCommonSettings(LiveFragment instance, AppSettings commonSettings) {
    instance.commonSettings = commonSettings;
  }

  public static void injectCuEventBus(LiveFragment instance, LiveCallEventBus cuEventBus) {
    instance.cuEventBus = cuEventBus;
  }

  public static void injectFollowUsecase(LiveFragment instance, FollowUsecase followUsecase) {
    instance.followUsecase = followUsecase;
  }

  public static void injectFreezeLive(LiveFragment instance, LiveFreezeUseCase freezeLive) {
    instance.freezeLive = freezeLive;
  }

  public static void injectBlockedUsers(LiveFragment instance, BlockedUsersLoader blockedUsers) {
    // The parameter blockedUsers is stored in the field getBlockedUsers.
    instance.getBlockedUsers = blockedUsers;
  }

  public static void injectExperiments(LiveFragment instance, ExperimentManager experiments) {
    // The parameter experiments is stored in the field getExperiments.
    instance.getExperiments = experiments;
  }

  public static void injectLikeValidTime(LiveFragment instance, RespLiveUseCase likeValidTime) {
    // The parameter likeValidTime is stored in the field getLikeValidTime.
    instance.getLikeValidTime = likeValidTime;
  }

  public static void injectLive(LiveFragment instance, ListenLiveUseCase live) {
    // The parameter live is stored in the field getLive.
    instance.getLive = live;
  }

  public static void injectManager(LiveFragment instance, LiveManagerIdLoader manager) {
    // The parameter manager is stored in the field getManager.
    instance.getManager = manager;
  }

  public static void injectRankList(LiveFragment instance, LiveRankUseCase rankList) {
    // The parameter rankList is stored in the field getRanks, not getRankList.
    instance.getRanks = rankList;
  }

  public static void injectRewardSticker(LiveFragment instance,
      GetRewardStickerInventory rewardSticker) {
    // The parameter rewardSticker is stored in the field getRewardSticker.
    instance.getRewardSticker = rewardSticker;
  }

  public static void injectShareLink(LiveFragment instance, ShareManager shareLink) {
    // The parameter shareLink is stored in the field getShareLink.
    instance.getShareLink = shareLink;
  }

  public static void injectAimsLoader(LiveFragment instance, LiveAimsLoader aimsLoader) {
    // The parameter aimsLoader is stored in the field getSpoon, so a search for aimsLoader will
    // not find the field.
    instance.getSpoon = aimsLoader;
  }

  public static void injectSticker(LiveFragment instance, StickerItemLoader sticker) {
    // The parameter sticker is stored in the field getSticker.
    instance.getSticker = sticker;
  }

  public static void injectHasLatestStickers(LiveFragment instance,
      StickerCountChecker hasLatestStickers) {
    instance.hasLatestStickers = hasLatestStickers;
  }

  public static void injectLeaveRoom(LiveFragment instance, BlockAndLeaveUseCase leaveRoom) {
    instance.leaveRoom = leaveRoom;
  }

  public static void injectLiveUsecase(LiveFragment instance, LiveInteractor liveUsecase) {
    instance.liveUsecase = liveUsecase;
  }

  public static void injectLocal(LiveFragment instance, CountryManager local) {
    instance.local = local;
  }

  public static void injectPlayer(LiveFragment instance, LivePlayerController player) {
    instance.player = player;
  }

  public static void injectQuickMessageUseCase(LiveFragment instance,
      QuickMessageUsecase quickMessageUseCase) {
    instance.quickMessageUseCase = quickMessageUseCase;
  }

  public static void injectRefreshChatToken(LiveFragment instance,
      JoinChatUseCase refreshChatToken) {
    instance.refreshChatToken = refreshChatToken;
  }
}
