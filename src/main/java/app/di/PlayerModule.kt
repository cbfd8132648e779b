/*
 * Builds a new ExoPlayer and a new asset data source from a Context on each call, then combines
 * them into a LegacyMediaController. A caller therefore obtains the first two objects before
 * asking for the controller.
 */
package app.di

import android.content.Context
import co.elvovik.player.LegacyMediaController
import com.google.android.exoplayer2.upstream.AssetDataSource
import com.google.android.exoplayer2.SimpleExoPlayer

object PlayerModule {

    fun provideExoPlayer(context: Context): SimpleExoPlayer = SimpleExoPlayer.Builder(context).build()

    fun provideAssetDataSource(context: Context): AssetDataSource = AssetDataSource(context)

    fun provideLegacyMediaController(
        player: SimpleExoPlayer,
        assetDataSource: AssetDataSource,
    ): LegacyMediaController = LegacyMediaController(player, assetDataSource)
}
