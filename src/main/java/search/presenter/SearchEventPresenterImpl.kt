/*
 * Subscribes to SearchEventBus on create and turns its named events into view calls: a paging
 * count, a refresh, or tearing down its own subscription.
 */
package search.presenter

import search.SearchEventBus
import search3.PagedCountView
import search3.SearchBaseView
import io.reactivex.disposables.CompositeDisposable

/*
 * Routes search events (paging, refresh after main, destroy) to the view.
 */
class SearchEventPresenterImpl(
  private val view: PagedCountView,
  private val disposable: CompositeDisposable
) : SearchBaseView {
  override fun create() {
    // A destroy_view event clears the composite from inside this subscriber, which disposes this
    // same subscription; unknown event names are ignored.
    disposable.add(SearchEventBus.getEvents().subscribe { event ->
      when (event.event) {
        "paging_view" -> view.setCount(event.data as Int)
        "update_after_main" -> view.refresh()
        "destroy_view" -> destroy()
      }
    })
  }

  override fun destroy() {
    disposable.clear()
  }

}
