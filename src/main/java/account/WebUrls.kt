package account

import account.manager.ServerUrls

/**
 * Addresses of the app's own web pages that screens open.
 */
object WebUrls {
    /** The guide to public talks, under the localized web host. */
    fun getWebTalkPublicGuide(): String = ServerUrls.localizedWebUrl + "talk/guide"
}
