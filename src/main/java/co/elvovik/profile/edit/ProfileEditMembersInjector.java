/*
 * Fills the injected fields of a ProfileEditActivity. injectMembers() only forwards the activity
 * to its own ProfileEditComponent. Each static setter assigns one dependency straight into a field
 * of the activity, so those fields cannot be private. The setters do no null checks and overwrite
 * whatever is already there, so calling one again replaces the earlier dependency.
 */
package co.elvovik.profile.edit;

import app.api.FileUploadRepository;
import app.api.ServerConfig2;
import app.events.EventBus;
import app.local.CountryManager;
import app.settings.agreement.MarketingAgreementUseCase;
import app.util.AppLogTracker;

import account.manager.AuthManager;
import account.manager.LiveInteractor;

import co.elvovik.server.S3Uploader;
import co.elvovik.settings.AppSettings;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

import rx.RxSchedulers;

public final class ProfileEditMembersInjector implements MembersInjector<ProfileEditActivity> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(ProfileEditActivity instance) {
    ((ProfileEditComponent) instance.generatedComponent()).injectProfileEdit(instance);
  }

  /**
   * Every setter below has the same shape: it takes one dependency and writes it to the activity
   * field of the same name as its parameter.
   */
  public static void injectAuthManager(ProfileEditActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  /**
   * The setter is named after the field, not the type: a ServerConfig2 is stored as
   * spoonServerRepo.
   */
  public static void injectSpoonServerRepo(ProfileEditActivity instance,
      ServerConfig2 spoonServerRepo) {
    instance.spoonServerRepo = spoonServerRepo;
  }

  /**
   * In the same way, a FileUploadRepository is stored as contentsRepo, and the CountryManager
   * below is stored as local.
   */
  public static void injectContentsRepo(ProfileEditActivity instance,
      FileUploadRepository contentsRepo) {
    instance.contentsRepo = contentsRepo;
  }

  public static void injectLocal(ProfileEditActivity instance, CountryManager local) {
    instance.local = local;
  }

  public static void injectCommonSettings(ProfileEditActivity instance,
      AppSettings commonSettings) {
    instance.commonSettings = commonSettings;
  }

  public static void injectRxEventBus(ProfileEditActivity instance, EventBus rxEventBus) {
    instance.rxEventBus = rxEventBus;
  }

  public static void injectDisposable(ProfileEditActivity instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  public static void injectSLogTracker(ProfileEditActivity instance, AppLogTracker sLogTracker) {
    instance.sLogTracker = sLogTracker;
  }

  public static void injectRxSchedulers(ProfileEditActivity instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectLiveUsecase(ProfileEditActivity instance, LiveInteractor liveUsecase) {
    instance.liveUsecase = liveUsecase;
  }

  public static void injectS3Uploader(ProfileEditActivity instance, S3Uploader s3Uploader) {
    instance.s3Uploader = s3Uploader;
  }

  /**
   * The MarketingAgreementUseCase is stored in the field updateMarketingTools.
   */
  public static void injectUpdateMarketingTools(ProfileEditActivity instance,
      MarketingAgreementUseCase updateMarketingTools) {
    instance.updateMarketingTools = updateMarketingTools;
  }
}
