/*
 * Adds Hilt field injection to a ToolbarActivity. A context listener set up in the constructor
 * calls inject(). inject() reads the component through the cached ActivityComponentManager, casts
 * it to SubSettingsInjector and passes this object as a SubSettingsActivity.
 */
package co.elvovik.settings.sub;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import androidx.lifecycle.ViewModelProvider;

import co.elvovik.ToolbarActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.UnsafeCasts;

public abstract class SubSettingsActivityBase extends ToolbarActivity implements
    GeneratedComponentManager<Object> {

  /**
   * This is built on first use. It is volatile so the double-checked lock in componentManager()
   * publishes a fully constructed manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  SubSettingsActivityBase() {
    _initHiltInternal();
  }

  // Injects the dependencies as soon as the activity has a context.
  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        SubSettingsActivityBase.this.inject();
      }
    });
  }

  public final ActivityComponentManager componentManager() {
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
    // Overridable factory for the manager. componentManager() caches its first result for the life
    // of the instance.
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass default factory so view models requested here come from Hilt's activity
    // factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private boolean injected = false;
  /**
   * The injected flag makes this idempotent. Only the first call reaches the component.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((SubSettingsInjector) generatedComponent()).injectSubSettings(UnsafeCasts.<SubSettingsActivity>unsafeCast(this));
    }
  }

}
