package co.elvovik.live.youtube.player;

import app.events.EventBus;

import dagger.MembersInjector;

public final class PlayerViewMembersInjector implements MembersInjector<PlayerView> {
    /**
     * Hands the instance to the Hilt component it belongs to, which calls the setters below.
     */
    @Override
    public void injectMembers(PlayerView instance) {
        ((PlayerViewInjector) instance.generatedComponent()).inject(instance);
    }

    /**
     * Assigns the bus to rxEvenBus, replacing any earlier value.
     */
    public static void injectFactory(PlayerView playerView, EventBus eventBus) {
        playerView.rxEvenBus = eventBus;
    }
}
