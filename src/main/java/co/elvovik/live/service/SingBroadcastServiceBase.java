/*
 * Injects a SingBroadcastService's dependencies through Hilt when the service is created. onCreate
 * calls injectIfNecessary. That method fetches the component from a lazily built, lock-guarded
 * manager and casts it to SingBroadcastServiceComponent so that it sets the fields.
 */
package co.elvovik.live.service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class SingBroadcastServiceBase extends BroadcastService implements GeneratedComponentManagerHolder {
    private volatile ServiceComponentManager componentManager;

    private final Object componentManagerLock = new Object() ;

    private boolean injected = false;

    /**
     * Nothing is injected here; injection waits for onCreate.
     */
    SingBroadcastServiceBase() {}

    public final ServiceComponentManager componentManager() {
        // The volatile field plus the inner null check under the lock make sure only one manager
        // is ever created.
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
        // Injects before super.onCreate() so that the fields are already set when
        // BroadcastService's onCreate runs.
        injectIfNecessary();
        super.onCreate();
    }

    protected void injectIfNecessary() {
        if (!injected) {
            // Setting the flag first turns repeat calls into no-ops.
            injected = true;
            ((SingBroadcastServiceComponent) generatedComponent()).injectSingBroadcastService(UnsafeCasts.unsafeCast(this));
        }
    }
}
