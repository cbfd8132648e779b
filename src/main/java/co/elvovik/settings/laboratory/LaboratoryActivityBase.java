/*
 * Adds Hilt field injection to an AppCompatActivity rather than a ToolbarActivity. A listener
 * registered in the constructor calls inject() once a context exists. inject() takes the component
 * from the cached ActivityComponentManager, casts it to LaboratoryInjector and passes this object
 * as a LaboratoryActivity.
 */
package co.elvovik.settings.laboratory;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import androidx.appcompat.app.AppCompatActivity;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.UnsafeCasts;

public abstract class LaboratoryActivityBase extends AppCompatActivity implements
    GeneratedComponentManager<Object> {

  /**
   * This stays null until the first componentManager() call. It is volatile so other threads never
   * see a half-built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  LaboratoryActivityBase() {
    _initHiltInternal();
  }

  // Injects the dependencies as soon as the activity has a context.
  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        LaboratoryActivityBase.this.inject();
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

  /**
   * Protected so a subclass can supply a different manager. The double-checked lock in
   * componentManager() calls it at most once per instance.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models created through the default factory go through Hilt's activity factory, which is
    // handed the superclass factory as its delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private boolean injected = false;
  protected void inject() {
    if (!injected) {
      injected = true;
      ((LaboratoryInjector) generatedComponent()).injectLaboratory(UnsafeCasts.<LaboratoryActivity>unsafeCast(this));
    }
  }

}
