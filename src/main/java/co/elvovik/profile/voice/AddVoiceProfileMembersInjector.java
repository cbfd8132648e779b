/*
 * Fills the injected fields of an AddVoiceProfileActivity. injectMembers() passes the activity to
 * its AddVoiceProfileComponent. Each static setter writes one dependency straight into a field of
 * the activity, with no null check, and overwrites any earlier value. The fields must be visible
 * from this package for those assignments to compile.
 */
package co.elvovik.profile.voice;

import account.manager.AuthManager;

import co.elvovik.cast.model.VoiceRecorder;

import io.reactivex.disposables.CompositeDisposable;

import app.events.EventBus;

import dagger.MembersInjector;

import rx.RxSchedulers;

import voiceprofile.VoiceProfileFetcher;
import voiceprofile.VoiceProfileRemover;
import voiceprofile.VoiceProfileUpdater;

public final class AddVoiceProfileMembersInjector implements MembersInjector<AddVoiceProfileActivity> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(AddVoiceProfileActivity instance) {
    ((AddVoiceProfileComponent) instance.generatedComponent()).injectAddVoiceProfile(instance);
  }

  public static void injectAuthManager(AddVoiceProfileActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  /**
   * The fetcher, updater and remover are stored under getVoiceProfile, saveVoiceProfile and
   * deleteVoiceProfile.
   */
  public static void injectGetVoiceProfile(AddVoiceProfileActivity instance,
      VoiceProfileFetcher getVoiceProfile) {
    instance.getVoiceProfile = getVoiceProfile;
  }

  public static void injectSaveVoiceProfile(AddVoiceProfileActivity instance,
      VoiceProfileUpdater saveVoiceProfile) {
    instance.saveVoiceProfile = saveVoiceProfile;
  }

  public static void injectDeleteVoiceProfile(AddVoiceProfileActivity instance,
      VoiceProfileRemover deleteVoiceProfile) {
    instance.deleteVoiceProfile = deleteVoiceProfile;
  }

  public static void injectDisposable(AddVoiceProfileActivity instance,
      CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  public static void injectRxSchedulers(AddVoiceProfileActivity instance,
      RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectRxEventBus(AddVoiceProfileActivity instance, EventBus rxEventBus) {
    instance.rxEventBus = rxEventBus;
  }

  /**
   * This is the only setter whose field name differs from its parameter: the VoiceRecorder is
   * written to the activity's record field.
   */
  public static void injectVoiceRecorder(AddVoiceProfileActivity instance,
      VoiceRecorder voiceRecorder) {
    instance.record = voiceRecorder;
  }
}
