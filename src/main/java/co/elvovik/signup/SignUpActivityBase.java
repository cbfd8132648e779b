/*
 * Adds Hilt field injection to a ToolbarActivity. The constructor registers a context listener,
 * and when the context arrives inject() casts the component from a lazily built
 * ActivityComponentManager to SignUpInjector. It then passes this object as a SignUpActivity.
 */
package co.elvovik.signup;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import androidx.lifecycle.ViewModelProvider;

import co.elvovik.ToolbarActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.UnsafeCasts;

public abstract class SignUpActivityBase extends ToolbarActivity implements
    GeneratedComponentManager<Object> {

  /**
   * This field is written once, under componentManagerLock. Being volatile, it is safe to read
   * without the lock afterwards.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  SignUpActivityBase() {
    _initHiltInternal();
  }

  // Injects the dependencies as soon as the activity has a context.
  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        SignUpActivityBase.this.inject();
      }
    });
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The null is checked again inside the lock, so a thread that waited on the lock reuses
        // the manager another thread just made.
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
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private boolean injected = false;
  /**
   * The flag is set before the component call, so a later inject() call skips injection.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((SignUpInjector) generatedComponent()).injectSignUp(UnsafeCasts.<SignUpActivity>unsafeCast(this));
    }
  }

}
