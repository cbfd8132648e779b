/*
 * Supplies an activity built on BaseWebViewActivity with its dependencies once its context exists.
 * A listener added in the constructor calls inject(). inject() asks an ActivityComponentManager,
 * created once, for its component, casts it to DefaultWebViewActivityComponent and injects this
 * object as a DefaultWebViewActivity, with a flag that keeps this to a single time.
 * getDefaultViewModelProviderFactory returns a DefaultViewModelFactories factory over the
 * superclass default.
 */
package co.elvovik.webview;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import co.elvovik.webview.base.BaseWebViewActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class DefaultWebViewActivityBase extends BaseWebViewActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  /**
   * Private lock object used only when componentManager is first created, so no outside code can
   * hold it.
   */
  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  DefaultWebViewActivityBase() {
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
    // Builds a manager tied to this activity; componentManager() calls this at most once per
    // instance.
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
      // The cast succeeds only if the activity component implements
      // DefaultWebViewActivityComponent.
      DefaultWebViewActivityComponent injector = ((DefaultWebViewActivityComponent) generatedComponent());
      DefaultWebViewActivity activity = UnsafeCasts.<DefaultWebViewActivity>unsafeCast(this);
      injector.injectDefaultWebViewActivity(activity);
    }
  }
}
