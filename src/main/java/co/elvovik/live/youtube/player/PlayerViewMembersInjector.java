package co.elvovik.live.youtube.player;

import app.events.EventBus;

import dagger.MembersInjector;

public final class PlayerViewMembersInjector implements MembersInjector<PlayerView> {
    /**
     * Assigns the bus to rxEvenBus, replacing any earlier value.
     */
    public static void injectFactory(PlayerView playerView, EventBus eventBus) {
        playerView.rxEvenBus = eventBus;
    }
}
