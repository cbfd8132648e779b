package web

import com.google.accompanist.web.AccompanistWebViewClient

/** The app's base web view client: screens' clients extend it and keep the Compose web view's default handling. */
open class WebViewClientBase : AccompanistWebViewClient()
