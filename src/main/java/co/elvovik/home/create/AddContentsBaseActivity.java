/*
 * Base activity that fills AddContentsActivity's injected fields once, when a context first
 * becomes available. A listener registered in the constructor calls inject(), which casts the
 * lazily built component to CreateActivityComponent. The same component manager also backs
 * generatedComponent() and the default view model factory, so all three share one component per
 * activity.
 */
package co.elvovik.home.create;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import co.elvovik.ToolbarActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class AddContentsBaseActivity extends ToolbarActivity
    implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  AddContentsBaseActivity() {
    super();
    // Registering here, before any context exists, means the listener is in place for the first
    // context-available callback.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener(){
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public final ActivityComponentManager componentManager() {
    // Double-checked locking on the volatile field means only callers that find it unset take the
    // lock, so one manager is created.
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
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
      this,
      super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a repeated callback cannot inject twice.
      injected = true;
      ((CreateActivityComponent) generatedComponent()).injectAddContentsActivity((AddContentsActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
