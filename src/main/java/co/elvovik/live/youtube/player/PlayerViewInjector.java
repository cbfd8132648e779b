/*
 * Contract the generated component implements to fill a PlayerView's injected fields.
 */
package co.elvovik.live.youtube.player;

public interface PlayerViewInjector {
    void inject(PlayerView playerView);
}
