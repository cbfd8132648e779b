/*
 * Lets the following-alarm settings screen receive Hilt injection. Control runs from the
 * context-available listener registered in the constructor to inject(), then to the
 * FollowingAlarmSettingsComponent taken from the shared component manager. The injected flag
 * limits this to one pass per instance.
 */
package co.elvovik.settings.alarm.following;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import co.elvovik.ToolbarActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class FollowingAlarmSettingsBaseActivity extends ToolbarActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager hiltComponentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Starts false. inject() sets it to true before asking the component, so the flag stays true
   * even if that call throws.
   */
  private boolean injected = false;

  FollowingAlarmSettingsBaseActivity() {
    _initHiltInternal();
  }

  // Injects the activity as soon as a context is available.
  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  // Creates the component manager lazily with double-checked locking.
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    // Fast path: after the first build, callers read the volatile field without taking
    // componentManagerLock.
    if (hiltComponentManager == null) {
      synchronized (componentManagerLock) {
        if (hiltComponentManager == null) {
          hiltComponentManager = createComponentManager();
        }
      }
    }
    return hiltComponentManager;
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
        this,  super.getDefaultViewModelProviderFactory());
  }

  /**
   * Requires generatedComponent() to return a FollowingAlarmSettingsComponent and this object to
   * be a FollowingAlarmSettingsActivity; otherwise the casts fail.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((FollowingAlarmSettingsComponent) generatedComponent()).injectActivity((FollowingAlarmSettingsActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
