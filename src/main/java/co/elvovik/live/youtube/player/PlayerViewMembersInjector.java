package co.elvovik.live.youtube.player;

import app.events.EventBus;

import po.a_2;

public final class PlayerViewMembersInjector implements a_2<PlayerView> {
    /**
     * Assigns the bus to rxEvenBus, replacing any earlier value.
     */
    public static void injectFactory(PlayerView playerView, EventBus eventBus) {
        playerView.rxEvenBus = eventBus;
    }
}
