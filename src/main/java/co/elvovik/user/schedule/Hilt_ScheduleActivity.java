/*
 * Base activity that injects ScheduleActivity's fields as soon as a context is available. A
 * listener added in the constructor calls inject. inject obtains the component from an activity
 * component manager built lazily by componentManagerInternal, casts the component to
 * ScheduleActivity_GeneratedInjector, and hands it this activity. The injected flag stops a second
 * injection on the same instance.
 */
package co.elvovik.user.schedule;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import co.elvovik.ToolbarActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;


import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ScheduleActivity extends ToolbarActivity implements GeneratedComponentManager {
    /**
     * Volatile, so a manager created under the lock is visible in full to threads that read it
     * without locking.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    Hilt_ScheduleActivity() {
      // Adding the listener in the constructor makes sure it is registered before the context
      // arrives.
      _initHiltInternal();
    }

    private void _initHiltInternal() {
      addOnContextAvailableListener(new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
      });
    }

    public GeneratedComponentManager componentManager() {
        return componentManagerInternal();
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
      return componentManagerInternal().generatedComponent();
    }

    public final ActivityComponentManager componentManagerInternal() {
        // This check without the lock is fast once the manager exists, and the check repeated
        // inside the lock keeps two threads from building two managers.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        if (!injected) {
            // Setting the flag before the injector call means another context callback finds it
            // true and skips injection.
            injected = true;
            ((ScheduleActivity_GeneratedInjector) generatedComponent()).injectScheduleActivity(UnsafeCasts.<ScheduleActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Passes the superclass factory to Hilt's activity factory, which keeps it as the delegate
      // for view models.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
