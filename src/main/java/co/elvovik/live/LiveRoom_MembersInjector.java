/*
 * Fills in a StaffMessageFragment's dependencies. injectMembers sends it to its component through
 * LiveFragmentChildInjector, and the three static setters each store one value directly in a
 * field. They store null as given and overwrite on a repeat call. injectSession writes the
 * StaffMessageDao into staffMessageDao.
 */
package co.elvovik.live;

import app.dao.StaffMessageDao;

import io.reactivex.disposables.CompositeDisposable;

import rx.RxSchedulers;

public final class LiveRoom_MembersInjector implements dagger.MembersInjector<StaffMessageFragment> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(StaffMessageFragment instance) {
    ((LiveFragmentChildInjector) instance.generatedComponent()).injectLiveRoom(instance);
  }

  public static void injectDisposables(StaffMessageFragment instance,
      CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  public static void injectLogger(StaffMessageFragment instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectSession(StaffMessageFragment instance, StaffMessageDao staffMessageDao) {
    instance.staffMessageDao = staffMessageDao;
  }
}
