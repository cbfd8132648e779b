package co.elvovik.webview.internal

import android.net.Uri

/**
 * [WebPresenterImpl]
 *
 * Default Presenter implementation for appending optional query parameters to URLs.
 *
 * @property view View displaying the WebView content
 */
class WebPresenterImpl(private val view: WebView2) : WebPresenter {
    // Holds no subscriptions or jobs, so there is nothing to start or release.
    override fun create() {}

    override fun destroy() {}

    override fun loadUrlWithParams(baseUrl: String?, params: Map<String, String?>?) {
        val urlWithParams = Uri.parse(baseUrl)
            .buildUpon()
            .apply {
                params?.forEach { (key, value) -> appendQueryParameter(key, value) }
            }
            .build()
            .toString()

        view.loadUrl(urlWithParams)
    }
}
