/*
 * Stand-in for com.google.android.exoplayer2.ExoPlayerFactory of ExoPlayer 2.11
 * (com.google.android.exoplayer:exoplayer-core), a class that the served ExoPlayer 2.14.2 no
 * longer has: hands on to that version's SimpleExoPlayer.Builder.
 */
package com.google.android.exoplayer2;

import android.content.Context;
import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(
            Context context, RenderersFactory renderersFactory, TrackSelector trackSelector) {
        return new SimpleExoPlayer.Builder(context, renderersFactory)
                .setTrackSelector(trackSelector)
                .build();
    }
}
