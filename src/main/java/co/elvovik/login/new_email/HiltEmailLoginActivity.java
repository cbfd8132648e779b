/*
 * Base activity that runs Hilt injection on EmailLoginActivity. The constructor registers a
 * context-available listener, so inject() runs when the activity's context first exists rather
 * than during construction. generatedComponent() and inject() share one lazily built
 * ActivityComponentManager. The default ViewModel factory is replaced by Hilt's activity factory,
 * which wraps the inherited one.
 */
package co.elvovik.login.new_email;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;
import androidx.activity.contextaware.OnContextAvailableListener;

import co.elvovik.ToolbarActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltEmailLoginActivity extends ToolbarActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  HiltEmailLoginActivity() {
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

  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile read skips the lock once the manager is set, and the
    // second check inside the lock stops two threads from each building a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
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
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The flag turns repeat calls, from the listener or a subclass, into no-ops, so fields are set
    // once.
    if (!injected) {
      injected = true;
      ((EmailLoginActivityComponent) generatedComponent()).inject((EmailLoginActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
