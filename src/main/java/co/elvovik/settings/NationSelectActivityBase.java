/*
 * Adds injection to NationSelectActivity. A context-available listener registered in the
 * constructor calls inject(). inject() fills the fields through NationSelectComponent, taken from
 * a component manager that is created once and then cached. The default view-model factory is
 * routed through Hilt.
 */
package co.elvovik.settings;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import co.elvovik.ToolbarActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class NationSelectActivityBase extends ToolbarActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager cachedComponentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  NationSelectActivityBase() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Added before onCreate, so the listener fires when the activity's Context is ready during
    // onCreate, before subclass code that follows super.onCreate().
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public final ActivityComponentManager componentManager() {
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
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
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // Both casts below are checked at runtime: the component must implement NationSelectComponent
    // and this object must be a NationSelectActivity, or a ClassCastException is thrown.
    if (!injected) {
      injected = true;
      ((NationSelectComponent) generatedComponent()).injectNationSelect((NationSelectActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
