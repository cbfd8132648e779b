/*
 * Sets up an activity's dependencies once its context is available. The constructor registers a
 * listener whose onContextAvailable calls inject(). inject() gets the activity component from
 * componentManager(), casts it to TabActivityComponent and passes this object as a TabActivity to
 * injectTabActivity. The default ViewModel factory is also replaced by one from
 * DefaultViewModelFactories that wraps the superclass factory.
 */
package co.elvovik.view.common.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import co.elvovik.ToolbarActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class TabActivityBase extends ToolbarActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Marked volatile so that a thread reading it outside the lock, once it sees a non-null value,
   * sees a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  TabActivityBase() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Members are injected as soon as the activity has a context.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public final ActivityComponentManager componentManager() {
    // The outer test skips the lock after the manager exists. The inner test stops two threads
    // that both saw null from each creating a manager.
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
      injected = true;
      TabActivityComponent injector = ((TabActivityComponent) generatedComponent());
      TabActivity activity = UnsafeCasts.<TabActivity>unsafeCast(this);
      injector.injectTabActivity(activity);
    }
  }
}
