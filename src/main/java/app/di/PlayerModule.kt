package app.di

import android.content.Context
import co.elvovik.player.LegacyMediaController
import com.google.android.exoplayer2.upstream.AssetDataSource
import ti.p0_2

object PlayerModule {

    /**
     * Builds a new player on every call; nothing here caches it.
     */
    fun provideExoPlayer(context: Context): p0_2 = p0_2.b_2(context).a()

    fun provideAssetDataSource(context: Context): AssetDataSource = AssetDataSource(context)

    /**
     * The player is taken as a parameter, so the caller decides which player instance the
     * controller shares.
     */
    fun provideLegacyMediaController(
        player: p0_2,
        assetDataSource: AssetDataSource,
    ): LegacyMediaController = LegacyMediaController(player, assetDataSource)
}
