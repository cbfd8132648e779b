/*
 * Returns the AppsFlyer invite LinkGenerator that ShareInviteHelper builds for the given Context.
 */
package app.di

import android.content.Context
import com.appsflyer.share.LinkGenerator
import com.appsflyer.share.ShareInviteHelper

object InviteLinkModule {

    fun provideLinkGenerator(context: Context): LinkGenerator {
        val linkGenerator = ShareInviteHelper.generateInviteUrl(context)
        return linkGenerator
    }
}
