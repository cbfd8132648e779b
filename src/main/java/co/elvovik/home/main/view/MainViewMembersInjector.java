/*
 * Fills a SearchFragment's injectable fields. injectMembers casts the instance's component to
 * MainViewInjector and delegates. Each static setter assigns one value directly to one field,
 * unchecked.
 */
package co.elvovik.home.main.view;

import account.manager.ExploreUsecase;

import dagger.MembersInjector;

import rx.RxSchedulers;

public final class MainViewMembersInjector implements MembersInjector<SearchFragment> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(SearchFragment instance) {
    ((MainViewInjector) instance.generatedComponent()).inject(instance);
  }


  public static void setDisposable(SearchFragment instance, io.reactivex.disposables.CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  /**
   * Sets rxSchedulers.
   */
  public static void setEventTracker(SearchFragment instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  /**
   * Stores the ExploreUsecase in searchUseCase.
   */
  public static void setRepository(SearchFragment instance, ExploreUsecase exploreUsecase) {
    instance.searchUseCase = exploreUsecase;
  }
}
