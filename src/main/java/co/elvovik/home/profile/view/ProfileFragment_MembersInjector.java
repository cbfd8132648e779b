/*
 * Fills in a ProfileFragment's dependencies. injectMembers sends the instance to its fragment
 * component through ProfileFragmentInjector, and the component then calls the static setters, each
 * storing one value in one field. Nothing is validated or cached, so null is stored as given and a
 * repeated call simply overwrites the field. The setters assign the fields directly, so those
 * fields must be accessible within this package. Several field names differ from both the setter
 * and the parameter type, so map them by the assignment line.
 */
package co.elvovik.home.profile.view;

import co.elvovik.settings.AppSettings;
import co.elvovik.settings.SettingsPrefs;

import account.manager.AuthManager;
import account.manager.FollowUsecase;
import account.manager.ServerUrls;
import account.manager.ShareManager;
import account.manager.UserRelationRepository;

import app.api.ServerConfig2;
import app.cast.GetCasts;
import app.domain.cast.GetCastStorageUseCase;
import app.events.EventBus;
import app.interaction.VisitorLoader;
import app.local.CountryManager;
import app.userlist.sponsor.SnsLinksUseCase;

import io.reactivex.disposables.CompositeDisposable;

import rx.RxSchedulers;

import voiceprofile.VoiceProfileRefresher;
import voiceprofile.VoiceProfileRemover;

public final class ProfileFragment_MembersInjector implements dagger.MembersInjector<ProfileFragment> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(ProfileFragment instance) {
    ((ProfileFragmentInjector) instance.generatedComponent()).injectProfileFragment(instance);
  }

  public static void injectAuthManager(ProfileFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  /**
   * A VoiceProfileRemover is stored in deleteVoiceProfile.
   */
  public static void injectDeleteVoiceProfile(ProfileFragment instance,
      VoiceProfileRemover deleteVoiceProfile) {
    instance.deleteVoiceProfile = deleteVoiceProfile;
  }

  /**
   * Assigns without disposing a CompositeDisposable that the field may already hold.
   */
  public static void injectDisposable(ProfileFragment instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  public static void injectFollowUsecase(ProfileFragment instance, FollowUsecase followUsecase) {
    instance.followUsecase = followUsecase;
  }

  /**
   * The target field is getCastStorage, not castStorage.
   */
  public static void injectCastStorage(ProfileFragment instance,
      GetCastStorageUseCase castStorage) {
    instance.getCastStorage = castStorage;
  }

  public static void injectCasts(ProfileFragment instance, GetCasts casts) {
    instance.getCasts = casts;
  }

  /**
   * A ShareManager goes into spoonUsecase.
   */
  public static void injectSpoonUsecase(ProfileFragment instance, ShareManager spoonUsecase) {
    instance.spoonUsecase = spoonUsecase;
  }

  /**
   * Writes the VisitorLoader into getVisitors.
   */
  public static void injectVisitors(ProfileFragment instance, VisitorLoader visitors) {
    instance.getVisitors = visitors;
  }

  /**
   * likeVoiceProfile receives a VoiceProfileRefresher.
   */
  public static void injectLikeVoiceProfile(ProfileFragment instance,
      VoiceProfileRefresher likeVoiceProfile) {
    instance.likeVoiceProfile = likeVoiceProfile;
  }

  /**
   * The CountryManager goes into the field named local.
   */
  public static void injectLocal(ProfileFragment instance, CountryManager local) {
    instance.local = local;
  }

  public static void injectRxEventBus(ProfileFragment instance, EventBus rxEventBus) {
    instance.rxEventBus = rxEventBus;
  }

  public static void injectRxSchedulers(ProfileFragment instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  /**
   * The AppSettings value is kept in serverCommonSettings, separate from the SettingsPrefs that
   * injectSpoonSettings stores.
   */
  public static void injectServerCommonSettings(ProfileFragment instance,
      AppSettings serverCommonSettings) {
    instance.serverCommonSettings = serverCommonSettings;
  }

  public static void injectSnsUseCase(ProfileFragment instance, SnsLinksUseCase snsUseCase) {
    instance.snsUseCase = snsUseCase;
  }

  /**
   * The ServerConfig2 value goes into spoonServerRepo.
   */
  public static void injectSpoonServerRepo(ProfileFragment instance,
      ServerConfig2 spoonServerRepo) {
    instance.spoonServerRepo = spoonServerRepo;
  }

  public static void injectSpoonSettings(ProfileFragment instance, SettingsPrefs spoonSettings) {
    instance.spoonSettings = spoonSettings;
  }

  public static void injectUrlManager(ProfileFragment instance, ServerUrls urlManager) {
    instance.urlManager = urlManager;
  }

  /**
   * userUsecase holds a UserRelationRepository.
   */
  public static void injectUserUsecase(ProfileFragment instance, UserRelationRepository userUsecase) {
    instance.userUsecase = userUsecase;
  }
}
