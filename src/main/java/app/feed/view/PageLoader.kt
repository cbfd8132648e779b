/*
 * Paging contract: load more, refresh, or load a numbered page of a type.
 */
package app.feed.view

interface PageLoader {
    fun loadMore()
    fun refresh()
    fun loadPage(
        page: Int,
        type: String
    )

    val type: String
}
