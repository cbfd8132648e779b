package search3

import app.live.model.SearchKeyword

/**
 * Receives talk search outcomes: keyword lists, a single keyword, errors and the end of loading.
 */
interface TalkListCallback {
    fun showSearchError(message: String)
    fun hideLoading()
    fun showTalks(items: List<SearchKeyword>)
    fun showTalk(keyword: SearchKeyword)
}
