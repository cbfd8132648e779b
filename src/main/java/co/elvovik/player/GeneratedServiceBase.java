/*
 * Sets up a lifecycle-aware service for Hilt injection. The component manager is built on first
 * request, and onCreate injects the SpoonPlayService fields through that component before the
 * superclass's own creation runs.
 */
package co.elvovik.player;

import androidx.lifecycle.LifecycleService;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.UnsafeCasts;

public abstract class GeneratedServiceBase extends LifecycleService implements GeneratedComponentManager<Object> {
  private volatile dagger.hilt.android.internal.managers.ServiceComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  GeneratedServiceBase() {
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final dagger.hilt.android.internal.managers.ServiceComponentManager getComponentManager(
      ) {
    // Double-checked locking on the volatile field means createComponentManager runs at most once
    // per instance, even when several threads ask at the same time.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.ServiceComponentManager createComponentManager(
      ) {
    return new dagger.hilt.android.internal.managers.ServiceComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the component call, so later calls to inject() return at once.
      injected = true;
      ((SpoonPlayServiceInjector) generatedComponent()).injectSpoonPlayService(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }
}
