/*
 * Base class that connects AddLiveActivity to its Hilt activity component. The constructor
 * registers a listener, so inject() runs once the activity has a context and not in the
 * constructor. inject() gets the component through componentManager(), which builds the manager on
 * first use. The same manager also backs generatedComponent().
 */
package co.elvovik.live.addedit;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import co.elvovik.ToolbarActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class AddLiveBaseActivity extends ToolbarActivity
    implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  AddLiveBaseActivity() {
    super();
    // At this point the activity has no context, so injection is put off until the
    // context-available callback runs.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener(){
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Gets the component managing the state of this {@link Activity}, creating it on first use.
   */
  public final ActivityComponentManager componentManager() {
    // This is double-checked locking. The volatile read skips the lock once the manager exists,
    // and the second check inside the lock stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates this {@link Activity}'s component manager.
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
    // Hilt's factory wraps the superclass default, so Hilt-injected view models are built with
    // their dependencies and other view models fall back to the default factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
      this,
      super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injects this activity through the generated component, only once.
   */
  protected void inject() {
    // The flag keeps later calls from injecting a second time. The cast requires the concrete
    // class to be AddLiveActivity.
    if (!injected) {
      injected = true;
      ((AddLiveActivityInjector) generatedComponent()).inject((AddLiveActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
