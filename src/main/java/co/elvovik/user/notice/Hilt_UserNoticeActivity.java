/*
 * Base activity that injects UserNoticeActivity's fields when its context becomes available. The
 * constructor registers a listener, and the listener calls inject. inject gets the component from
 * a manager that componentManagerInternal builds lazily, casts it to
 * UserNoticeActivity_GeneratedInjector, and passes this activity to it. A boolean flag makes
 * injection happen at most once for each instance.
 */
package co.elvovik.user.notice;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import co.elvovik.ToolbarActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;


import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_UserNoticeActivity extends ToolbarActivity implements GeneratedComponentManager {
    /**
     * Volatile, so a manager assigned inside the lock is seen as fully built by readers that skip
     * the lock.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    Hilt_UserNoticeActivity() {
      // The listener is added during construction, so it exists before any context callback can
      // fire.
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
        // The first check avoids the lock on later calls, and the second check inside the lock
        // keeps only one manager from being created.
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
            // The flag is set first, so any later context callbacks return without injecting
            // again.
            injected = true;
            ((UserNoticeActivity_GeneratedInjector) generatedComponent()).injectUserNoticeActivity(UnsafeCasts.<UserNoticeActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the superclass factory in Hilt's activity factory, which falls back on it as its
      // delegate.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
