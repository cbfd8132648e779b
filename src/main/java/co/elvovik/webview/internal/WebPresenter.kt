package co.elvovik.webview.internal

import core.coroutine.Lifecycle

/**
 * [WebPresenter]
 *
 * Presenter contract exposing lifecycle-aware URL loading operations.
 */
interface WebPresenter : Lifecycle {
    /**
     * Loads [url] with provided [params] appended as query parameters.
     */
    fun loadUrlWithParams(url: String?, params: Map<String, String?>?)
}
