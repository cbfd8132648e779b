/*
 * Base activity that fills FollowerSearchActivity's fields once a context is available, using an
 * activity component manager that is built lazily. The constructor registers a context listener.
 * That listener calls inject, which gets the component through generatedComponent and
 * componentManagerInternal and casts it to FollowerSearchActivity_GeneratedInjector. A flag limits
 * injection to one run per instance.
 */
package co.elvovik.user.fanselect.search;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import co.elvovik.ToolbarActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;


import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_FollowerSearchActivity extends ToolbarActivity implements GeneratedComponentManager {
    /**
     * Marked volatile so that threads reading without the lock see a manager that was fully built
     * under the lock.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    Hilt_FollowerSearchActivity() {
      // Registering in the constructor puts the listener in place before the activity's context
      // can become available.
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
        // Double-checked locking: the unlocked check skips the lock once a manager exists, and the
        // locked check stops two threads from each creating one.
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
            // The flag is set before injecting, so a repeated context callback does not inject a
            // second time.
            injected = true;
            ((FollowerSearchActivity_GeneratedInjector) generatedComponent()).injectFollowerSearchActivity(UnsafeCasts.<FollowerSearchActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hands the superclass factory to Hilt's activity factory, which uses it as the delegate
      // when creating view models.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
