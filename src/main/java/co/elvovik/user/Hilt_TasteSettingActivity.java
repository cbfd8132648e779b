/*
 * Provides field injection for TasteSettingActivity on top of ToolbarActivity. A listener added in
 * the constructor calls inject when the activity's context becomes available. inject asks the
 * lazily created component manager for the activity component, casts it to
 * TasteSettingActivity_GeneratedInjector and injects this activity. A flag keeps that from
 * happening more than once per instance.
 */
package co.elvovik.user;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import co.elvovik.ToolbarActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TasteSettingActivity extends ToolbarActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_TasteSettingActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Protected and called only from componentManager, under its lock and only while no manager
   * exists yet, so a subclass override decides which manager, and therefore which component,
   * serves injection.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double check lock
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory(
      ) {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Setting the flag first means that if injection throws, a later call will not retry it.
      injected = true;
      ((TasteSettingActivity_GeneratedInjector) generatedComponent()).injectTasteSettingActivity(UnsafeCasts.<TasteSettingActivity>unsafeCast(this));
    }
  }
}
