/*
 * Back, forward and refresh availability sent on each history update.
 */
package app.webview.bridge

data class WebViewNavigationStatus(
    val hasPrevPage: Boolean,
    val hasNextPage: Boolean,
    val canRefreshPage: Boolean
)
