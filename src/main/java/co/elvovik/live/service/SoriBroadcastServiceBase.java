/*
 * Injects a SoriBroadcastService's dependencies through Hilt as the service is created. onCreate
 * calls injectIfNecessary before anything else. That method takes the component from a manager
 * built once under a lock and casts it to SoriBroadcastServiceComponent to set the fields.
 */
package co.elvovik.live.service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class SoriBroadcastServiceBase extends BroadcastService implements GeneratedComponentManagerHolder {
    private volatile ServiceComponentManager componentManager;

    private final Object componentManagerLock = new Object() ;

    private boolean injected = false;

    /**
     * The constructor does nothing; fields stay unset until onCreate.
     */
    SoriBroadcastServiceBase() {}

    public final ServiceComponentManager componentManager() {
        // Double-checked locking on a volatile field, so threads agree on a single manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        // Must come before super.onCreate() so that BroadcastService's onCreate already sees the
        // injected fields.
        injectIfNecessary();
        super.onCreate();
    }

    protected void injectIfNecessary() {
        if (!injected) {
            // Because the flag is set first, injection happens at most once per instance.
            injected = true;
            ((SoriBroadcastServiceComponent) generatedComponent()).injectSoriBroadcastService(UnsafeCasts.unsafeCast(this));
        }
    }
}
