/*
 * Hooks TalkSingleActivity into Hilt injection. The constructor registers a context-available
 * listener, whose callback fills the activity's fields once through the
 * TalkSingleActivityComponent. That component comes from an ActivityComponentManager created
 * lazily behind a lock and published through a volatile field.
 */
package co.elvovik.talk;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import co.elvovik.ToolbarActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class TalkSingleHiltActivity extends ToolbarActivity implements GeneratedComponentManagerHolder {
  /**
   * Keeps injection to one run even if the listener fires again.
   */
  private boolean injected = false;

  private volatile ActivityComponentManager componentManagerCache;

  private final Object componentManagerLock = new Object();

  /**
   * Package-private, so only classes in co.elvovik.talk can extend it; registering here puts the
   * listener in place before any context arrives.
   */
  TalkSingleHiltActivity() {
    super();
    _initHiltInternal();
  }

  // Injection happens as soon as a context becomes available.
  private void _initHiltInternal() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            // The qualified this names the activity, not the anonymous listener.
            TalkSingleHiltActivity.this.inject();
          }
        });
  }

  // Lazily creates the component manager once, guarded by double-checked locking.
  public final ActivityComponentManager componentManager() {
    // The second check inside the lock stops two racing threads from building two managers.
    if (componentManagerCache == null) {
      synchronized (componentManagerLock) {
        if (componentManagerCache == null) {
          componentManagerCache = createComponentManager();
        }
      }
    }
    return componentManagerCache;
  }

  /**
   * Overridable factory; componentManager calls it at most once per instance.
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
    // Passes the inherited default factory to getActivityFactory, which returns the factory used
    // for this activity's view models.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  // Field injection runs at most once.
  protected void inject() {
    if (!injected) {
      // The flag is set before the component call, so a re-entrant inject returns at once.
      injected = true;
      TalkSingleActivityComponent injector = ((TalkSingleActivityComponent) generatedComponent());
      // The cast assumes the runtime instance is a TalkSingleActivity.
      injector.inject((TalkSingleActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
