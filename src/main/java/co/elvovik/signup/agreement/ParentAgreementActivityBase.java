/*
 * Adds Hilt field injection to a ToolbarActivity. The constructor registers a context listener
 * that calls inject(). inject() fetches the component from a lazily created
 * ActivityComponentManager, casts it to ParentAgreementInjector and passes this object as a
 * ParentAgreementActivity.
 */
package co.elvovik.signup.agreement;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import androidx.lifecycle.ViewModelProvider;

import co.elvovik.ToolbarActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.UnsafeCasts;

public abstract class ParentAgreementActivityBase extends ToolbarActivity implements
    GeneratedComponentManager<Object> {

  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  ParentAgreementActivityBase() {
    // Injection is not done here, because the component needs the activity's context, which
    // becomes available later.
    _initHiltInternal();
  }

  // Injects the dependencies as soon as the activity has a context.
  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        ParentAgreementActivityBase.this.inject();
      }
    });
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // The repeated null check inside the lock keeps two racing first calls from creating two
          // managers.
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
    // Hands the superclass default factory to Hilt's activity factory, which then creates this
    // activity's view models.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private boolean injected = false;
  /**
   * The injected flag limits injection to the first call on each instance.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ParentAgreementInjector) generatedComponent()).injectParentAgreement(UnsafeCasts.<ParentAgreementActivity>unsafeCast(this));
    }
  }

}
