/*
 * Fills the pre-search screen with popular keywords and with live, cast and talk suggestions.
 * loadSearchBeforeData starts four requests independently, so each section updates on its own and
 * a failure in one leaves the others unchanged. Every list is cut to its first ten items before it
 * reaches the view. The live source depends on sign-in state, and a failed taste-based live
 * request falls back to the recommended lives.
 */
package search.presenter

import android.util.Log
import account.manager.AuthManager
import account.manager.ExploreUsecase
import search3.KeywordView
import search3.SearchResultCallback
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers

class SearchBeforePresenterImpl(
  private val view: SearchResultCallback,
  private val authManager: AuthManager,
  private val searchUseCase: ExploreUsecase,
  private val rxSchedulers: RxSchedulers,
  private val disposable: CompositeDisposable
) : KeywordView {
  companion object {}

  override fun create() {}

  override fun destroy() {
    // Clearing cancels any suggestion requests still running; the composite stays usable for a
    // later refresh.
    disposable.clear()
  }

  override fun clearSearch() {
    // The view is switched to its no-result state first, and then the suggestions are reloaded.
    view.showNoResult()
    loadSearchBeforeData()
  }

  private fun loadPopularKeywords() {
    searchUseCase.getPopularKeywords()
      .subscribeOn(rxSchedulers.io())
      .observeOn(rxSchedulers.ui())
      .subscribe({
        // take(10) keeps at most ten keywords, and a shorter list passes through whole.
        view.setKeywords(
          it.take(10)
        )
      }, { e ->
        Log.e("[APP_SEARCH]", "SearchBeforePresenter loadPopularKeyword - failed: ${e.message}", e)
      })
      .addTo(disposable)
  }

  private fun loadTasteCast() {
    searchUseCase.getTasteCasts()
      .subscribeOn(rxSchedulers.io())
      .observeOn(rxSchedulers.ui())
      .subscribe({
        val items = it.take(10)
        view.setCastResults(items)
      }, { e ->
        Log.e("[APP_SEARCH]", "SearchBeforePresenter loadTasteCast - failed: ${e.message}", e)
      })
      .addTo(disposable)
  }

  private fun loadTasteLive() {
    searchUseCase.getTasteLives()
      .subscribeOn(rxSchedulers.io())
      .observeOn(rxSchedulers.ui())
      .subscribe({
        view.setLiveResults(it.take(10))
      }, { e ->
        Log.e(
          "[APP_SEARCH]",
          "SearchBeforePresenter loadTasteLive - failed: ${e.message}",
          e
        )
        // Falls back to recommended lives, so a signed-in user still gets a live section when the
        // taste request fails.
        loadRecommendedLive()
      })
      .addTo(disposable)
  }

  private fun loadRecommendedLive() {
    searchUseCase.getRecommendLives()
      .subscribeOn(rxSchedulers.io())
      .observeOn(rxSchedulers.ui())
      .subscribe({
        // This runs for signed-out users and as the fallback; its own failure is only logged,
        // leaving the live section as it was.
        view.setLiveResults(it.take(10))
      }, { e ->
        Log.e(
          "[APP_SEARCH]",
          "SearchBeforePresenter loadTasteRecommendLiveProps - failed: ${e.message}",
          e
        )
      })
      .addTo(disposable)
  }

  private fun loadTasteTalk() {
    searchUseCase.getTasteTalks()
      .subscribeOn(rxSchedulers.io())
      .observeOn(rxSchedulers.ui())
      .subscribe({
        view.setTalkResults(it.take(10))
      }, { e ->
        Log.e("[APP_SEARCH]", "SearchBeforePresenter loadTasteTalk - failed: ${e.message}", e)
      })
      .addTo(disposable)
  }

  private fun loadSearchBeforeData() {
    loadPopularKeywords()

    // Signed-in users get taste-based lives, others the recommended ones
    if (authManager.isLoggedIn) {
      loadTasteLive()
    } else {
      loadRecommendedLive()
    }

    loadTasteCast()

    loadTasteTalk()
  }

  override fun refresh() {
    // Reloads all four sections and reads the sign-in state again, so a change since the last load
    // switches the live source.
    loadSearchBeforeData()
  }
}
