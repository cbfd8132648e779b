/*
 * Search callbacks, where onSearch defaults to isNext true and a null since.
 */
package live.player.view

interface SearchResultView {

    fun onSearch(keyWord: String, isNext: Boolean = true, since: String? = null)

    fun onResult(startTime: Int, searchText: String)
}
