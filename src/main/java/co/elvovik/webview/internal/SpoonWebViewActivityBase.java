/*
 * Sets an activity's dependencies through its activity component once a context exists. A listener
 * registered by the constructor calls the overridable inject(). That method casts the component
 * from componentManager() to SpoonWebViewActivityComponent and injects this object as a
 * SpoonWebViewActivity. componentManager() builds its ActivityComponentManager at most once per
 * instance under a lock, and the ViewModel factory is wrapped by DefaultViewModelFactories.
 */
package co.elvovik.webview.internal;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import web.ChromeClients;

public abstract class SpoonWebViewActivityBase extends ChromeClients implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  SpoonWebViewActivityBase() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Members are injected as soon as the activity has a context.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        // inject() is protected and overridable, so if a subclass overrides it, that override runs
        // here instead of the body below.
        inject();
      }
    });
  }

  public final ActivityComponentManager componentManager() {
    // The first null test avoids locking on every call; the second, inside the lock, ensures that
    // only one manager is ever stored.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
      this,
      super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Only the first call injects; any repeat call returns at once.
      injected = true;
      SpoonWebViewActivityComponent injector = ((SpoonWebViewActivityComponent) generatedComponent());
      SpoonWebViewActivity activity = UnsafeCasts.<SpoonWebViewActivity>unsafeCast(this);
      injector.injectSpoonWebViewActivity(activity);
    }
  }
}
