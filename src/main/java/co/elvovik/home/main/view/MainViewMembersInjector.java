package co.elvovik.home.main.view;

import account.manager.ExploreUsecase;

import po.a_2;

import rx.RxSchedulers;

/**
 * Each setter assigns one SearchFragment field as given, with no null check. The fields must stay
 * visible from this package.
 */
public final class MainViewMembersInjector implements a_2<SearchFragment> {

  public static void setDisposable(SearchFragment instance, io.reactivex.disposables.a_2 disposable) {
    instance.disposable = disposable;
  }

  public static void setEventTracker(SearchFragment instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void setRepository(SearchFragment instance, ExploreUsecase exploreUsecase) {
    instance.searchUseCase = exploreUsecase;
  }
}
