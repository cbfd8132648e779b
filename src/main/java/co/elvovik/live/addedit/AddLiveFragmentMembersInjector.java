/*
 * Fills the dependency fields of the screen that creates a live, including account, chat,
 * settings, upload, scheduling and logging collaborators. injectMembers passes the fragment to its
 * component, which calls the 15 static setters. Each setter writes a different field and reads
 * nothing, so the order of calls does not matter. Each field name matches its parameter name.
 */
package co.elvovik.live.addedit;

import account.manager.AuthManager;
import account.manager.LiveInteractor;

import app.api.ServerConfig2;
import app.dao.BroadcastSettingDao;
import app.events.EventBus;
import app.local.CountryManager;
import app.settings.agreement.MarketingAgreementUseCase;
import app.util.AppLogTracker;

import co.elvovik.chat.ChatManager;
import co.elvovik.server.S3Uploader;
import co.elvovik.settings.AppSettings;
import co.elvovik.settings.SettingsPrefs;

import live.CreateLiveUseCase;

import rx.RxSchedulers;

/**
 * Each method assigns one AddLiveFragment field as given, with no null check, and a later call
 * overwrites the field. The fields must stay non-private and the fragment must stay in
 * co.elvovik.live.addedit. The disposable container is supplied from outside rather than created
 * per fragment.
 */
public final class AddLiveFragmentMembersInjector implements dagger.MembersInjector<AddLiveFragment> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(AddLiveFragment instance) {
    ((AddLiveFragmentInjector) instance.generatedComponent()).inject(instance);
  }

  /**
   * A null argument is stored as it is. Nothing here checks that the whole set of fields was
   * filled.
   */
  public static void injectAuthManager(AddLiveFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectBroadcastSettingDao(AddLiveFragment instance,
      BroadcastSettingDao broadcastSettingDao) {
    instance.broadcastSettingDao = broadcastSettingDao;
  }

  public static void injectChatMgr(AddLiveFragment instance, ChatManager chatMgr) {
    instance.chatMgr = chatMgr;
  }

  public static void injectCommonSettings(AddLiveFragment instance, AppSettings commonSettings) {
    instance.commonSettings = commonSettings;
  }

  /**
   * The use case stored here is the collaborator that carries out live creation for this fragment.
   */
  public static void injectCreateLive(AddLiveFragment instance, CreateLiveUseCase createLive) {
    instance.createLive = createLive;
  }

  public static void injectDisposable(AddLiveFragment instance,
      io.reactivex.disposables.CompositeDisposable disposable) {
    // Because the container comes from the caller, the caller decides whether it is shared and
    // when it is cleared.
    instance.disposable = disposable;
  }

  public static void injectLiveUsecase(AddLiveFragment instance, LiveInteractor liveUsecase) {
    instance.liveUsecase = liveUsecase;
  }

  public static void injectLocal(AddLiveFragment instance, CountryManager local) {
    instance.local = local;
  }

  public static void injectRxEventBus(AddLiveFragment instance, EventBus rxEventBus) {
    instance.rxEventBus = rxEventBus;
  }

  public static void injectRxSchedulers(AddLiveFragment instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectS3Uploader(AddLiveFragment instance, S3Uploader s3Uploader) {
    // The uploader is stored as given, in the field of the same name.
    instance.s3Uploader = s3Uploader;
  }

  public static void injectSLogTracker(AddLiveFragment instance, AppLogTracker sLogTracker) {
    instance.sLogTracker = sLogTracker;
  }

  public static void injectServerRepo(AddLiveFragment instance, ServerConfig2 serverRepo) {
    instance.serverRepo = serverRepo;
  }

  public static void injectSettingsPrefs(AddLiveFragment instance, SettingsPrefs settingsPrefs) {
    instance.settingsPrefs = settingsPrefs;
  }

  public static void injectUpdateMarketingTools(AddLiveFragment instance,
      MarketingAgreementUseCase updateMarketingTools) {
    // Like the other setters, a second call replaces the stored use case.
    instance.updateMarketingTools = updateMarketingTools;
  }
}
