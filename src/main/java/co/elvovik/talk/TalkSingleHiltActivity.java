package co.elvovik.talk;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import co.elvovik.ToolbarActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import e.b_2;

import zo.c_2;
import zo.e_2;

/**
 * Base for TalkSingleActivity. It registers injection in the constructor and builds its component
 * manager on first request.
 */
public abstract class TalkSingleHiltActivity extends ToolbarActivity implements c_2 {
  private boolean injected = false;

  /**
   * Volatile so the unlocked null check in componentManager() never sees a partly built manager.
   */
  private volatile ActivityComponentManager componentManagerCache;

  private final Object componentManagerLock = new Object();

  TalkSingleHiltActivity() {
    super();
    // Registering here, before any context exists, ensures the listener is in place when the first
    // context arrives.
    _initHiltInternal();
  }

  // Injection happens as soon as a context becomes available.
  private void _initHiltInternal() {
    addOnContextAvailableListener(
        new b_2() {
          @Override
          public void onContextAvailable(Context context) {
            TalkSingleHiltActivity.this.inject();
          }
        });
  }

  // Lazily creates the component manager once, guarded by double-checked locking.
  public final ActivityComponentManager componentManager() {
    if (componentManagerCache == null) {
      synchronized (componentManagerLock) {
        if (componentManagerCache == null) {
          componentManagerCache = createComponentManager();
        }
      }
    }
    return componentManagerCache;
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
    return wo.a_2.a(
        this, super.getDefaultViewModelProviderFactory());
  }

  // Field injection runs at most once.
  protected void inject() {
    // The flag is set first, so if the cast below throws, later context events do not retry
    // injection.
    if (!injected) {
      injected = true;
      // Requires the generated component to implement TalkSingleActivityComponent and the passed
      // value to be a TalkSingleActivity.
      TalkSingleActivityComponent injector = ((TalkSingleActivityComponent) generatedComponent());
      injector.inject((TalkSingleActivity) e_2.a(this));
    }
  }
}
