/*
 * Gives an activity its dependencies as soon as it has a context. Construction adds a
 * context-available listener that calls inject(). That method takes the activity component from
 * componentManager(), casts it to WalkthroughActivityComponent and passes this object as a
 * WalkthroughActivity to injectWalkthroughActivity.
 */
package co.elvovik.walkthrough;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import co.elvovik.ToolbarActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class WalkthroughActivityBase extends ToolbarActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  WalkthroughActivityBase() {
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
    // Wraps the superclass factory so that ViewModels the component provides are created through
    // it, while all others still fall back to the superclass factory.
    return DefaultViewModelFactories.getActivityFactory(
      this,
      super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // Only the first call injects; a later call, such as one from an override or from a second
    // listener, returns at once.
    if (!injected) {
      injected = true;
      WalkthroughActivityComponent injector = ((WalkthroughActivityComponent) generatedComponent());
      // The cast holds only when the concrete activity is a WalkthroughActivity.
      WalkthroughActivity activity = UnsafeCasts.<WalkthroughActivity>unsafeCast(this);
      injector.injectWalkthroughActivity(activity);
    }
  }
}
