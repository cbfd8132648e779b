/*
 * Gives an activity derived from ChromeClients its dependencies once a context is attached. The
 * constructor registers a listener; when it fires, inject() pulls the component from
 * componentManager(), casts it to ExternalWebViewActivityComponent and hands this object over as
 * an ExternalWebViewActivity. The component manager is created once under a lock, and the default
 * ViewModel factory is wrapped by DefaultViewModelFactories.
 */
package co.elvovik.webview.external;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import web.ChromeClients;

public abstract class ExternalWebViewActivityBase extends ChromeClients implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Read outside the lock in componentManager(), hence volatile: a non-null value seen there
   * refers to a fully constructed manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  ExternalWebViewActivityBase() {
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
    // Makes inject() idempotent; the listener or an overriding subclass may call it more than
    // once, and only the first call injects.
    if (!injected) {
      injected = true;
      ExternalWebViewActivityComponent injector = ((ExternalWebViewActivityComponent) generatedComponent());
      ExternalWebViewActivity activity = UnsafeCasts.<ExternalWebViewActivity>unsafeCast(this);
      injector.injectExternalWebViewActivity(activity);
    }
  }
}
