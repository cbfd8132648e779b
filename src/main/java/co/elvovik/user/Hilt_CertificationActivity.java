/*
 * Arranges field injection for CertificationActivity on top of ToolbarActivity. The constructor
 * registers a listener that calls inject once the activity's context is available. inject then
 * obtains the activity component through a component manager that is built on first use, casts it
 * to CertificationActivity_GeneratedInjector and hands it this activity. The injected flag turns
 * every later call into a no-op.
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

public abstract class Hilt_CertificationActivity extends ToolbarActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the unlocked null check in componentManager sees a fully built manager
   * published by another thread.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injection call, so a repeated or re-entrant call skips injecting a second time.
   */
  private boolean injected = false;

  Hilt_CertificationActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Deferring injection to this callback makes it wait until the activity has a context instead
    // of running inside the constructor.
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
    // Reads the volatile field again after the lock, so every thread reaching here sees the same
    // single manager.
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
      injected = true;
      ((CertificationActivity_GeneratedInjector) generatedComponent()).injectCertificationActivity(UnsafeCasts.<CertificationActivity>unsafeCast(this));
    }
  }
}
