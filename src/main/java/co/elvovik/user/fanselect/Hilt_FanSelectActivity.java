/*
 * Base class for FanSelectActivity that injects its dependencies the first time the activity's
 * context becomes available. The constructor registers a listener that calls inject(), which gets
 * the component from a lazily created ActivityComponentManager and passes this activity to it. The
 * injected flag limits that to once per instance.
 */
package co.elvovik.user.fanselect;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import co.elvovik.ToolbarActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_FanSelectActivity extends ToolbarActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile so that the unlocked null check in getComponentManager sees a fully built manager
   * written by another thread.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so only classes in this package, such as FanSelectActivity, can extend it.
   */
  Hilt_FanSelectActivity() {
    super();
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

  public final ActivityComponentManager getComponentManager() {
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

  public GeneratedComponentManager<?> componentManager() {
    return getComponentManager();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a second context callback or a re-entrant call does
      // nothing; the cast throws ClassCastException if the component does not implement the
      // injector interface.
      injected = true;
      ((FanSelectActivity_GeneratedInjector) generatedComponent()).injectFanSelectActivity(UnsafeCasts.<FanSelectActivity>unsafeCast(this));
    }
  }

  /**
   * Wraps the superclass's default factory so view models requested through it can be supplied by
   * Hilt.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
