/*
 * Adds Hilt field injection to a ToolbarActivity. The constructor registers a context listener
 * that triggers inject(). inject() takes the component from a lazily created
 * ActivityComponentManager, casts it to NoticeInjector and hands over this object as a
 * NoticeActivity.
 */
package co.elvovik.settings.notice;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import androidx.lifecycle.ViewModelProvider;

import co.elvovik.ToolbarActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.UnsafeCasts;

public abstract class NoticeActivityBase extends ToolbarActivity implements
    GeneratedComponentManager<Object> {

  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Only the listener is registered here. Injection waits until the activity has a context.
   */
  NoticeActivityBase() {
    _initHiltInternal();
  }

  // Injects the dependencies as soon as the activity has a context.
  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        NoticeActivityBase.this.inject();
      }
    });
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second null check runs inside the lock, so concurrent first callers agree on a
        // single manager. The lock object is private, so no outside code can hold it.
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
    // Hilt's activity factory receives the superclass default factory as its delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private boolean injected = false;
  /**
   * Once the injected flag is set, repeat calls return without touching the component.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((NoticeInjector) generatedComponent()).injectNotice(UnsafeCasts.<NoticeActivity>unsafeCast(this));
    }
  }

}
