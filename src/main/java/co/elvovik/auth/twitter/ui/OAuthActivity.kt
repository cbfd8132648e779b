/*
 * Hosts a Twitter OAuth sign-in screen. It reads a TwitterAuthConfig from the launching intent,
 * builds an OAuthViewModel over an OAuthRepository and starts authorization with the consumer key.
 * It then draws a WebView and a loading spinner from the view model's state. Closing is driven by
 * the view model's result events: each event with content sets the activity result and finishes.
 */
package co.elvovik.auth.twitter.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.auth.twitter.api.TwitterApi
import co.elvovik.auth.twitter.model.TwitterAuthConfig
import com.google.accompanist.web.WebView as ComposeWebView
import com.google.accompanist.web.rememberWebViewState
import app.auth.twitter.OAuthRepository
import app.twitter.auth.OAuthViewModel

class OAuthActivity : AppCompatActivity() {

    companion object

    private lateinit var vm: OAuthViewModel

    /**
     * Does not call super, so back does not close the screen directly; it reports error code 0 to
     * the view model, and closing is left to the result observer. Since vm is lateinit, this
     * relies on onCreate having already assigned it.
     */
    override fun onBackPressed() {
        vm.postAuthError(0, Exception("Authorization failed, request was canceled."))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // May be null when the extra is absent; the repository then receives null and startAuth
        // receives an empty key.
        val authConfig = intent.getParcelableExtra<TwitterAuthConfig>("auth_config")

        vm = OAuthViewModel(OAuthRepository(TwitterApi.create(), authConfig))
        // Events whose content is null are ignored; a non-null pair supplies the result code and
        // data for setResult.
        vm.resultEvents.observe(this) { event ->
            event.content?.let {
                setResult(it.first, it.second)
                finish()
            }
        }
        vm.startAuth(authConfig?.consumerKey ?: "")

        setContent {

            Box(modifier = Modifier.fillMaxSize()) {
                val authUrl = vm.authUrl.value
                val webViewClient = vm.webViewClient.value

                // The WebView is only built once the view model has produced both a non-blank URL
                // and a client.
                if (authUrl.isNotBlank() && webViewClient != null) {
                    ComposeWebView(
                        state = rememberWebViewState(url = authUrl),
                        onCreated = {
                            with(it.settings) {
                                // File access, JavaScript and form-data saving are turned off on
                                // the WebView before it loads the auth URL.
                                allowFileAccess = false
                                javaScriptEnabled = false
                                saveFormData = false
                            }
                            it.isVerticalScrollBarEnabled = false
                            it.isHorizontalScrollBarEnabled = false
                        },
                        client = webViewClient
                    )
                }

                // Drawn after the WebView inside the same Box, so it sits centered on top of it.
                if (vm.loading.value) CircularProgressIndicator(
                    modifier = Modifier.align(
                        Alignment.Center
                    )
                )
            }
        }
    }
}
