/*
 * Adds injection to AddVoiceProfileActivity on top of ToolbarActivity. A listener added in the
 * constructor calls inject() when the Context becomes available. inject() asks the activity
 * component, reached through componentManager(), to fill the fields via AddVoiceProfileComponent.
 * The component manager is built at most once per instance, and generatedComponent() and inject()
 * both use it.
 */
package co.elvovik.profile.voice;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import co.elvovik.ToolbarActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class AddVoiceProfileActivityBase extends ToolbarActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager cachedComponentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  AddVoiceProfileActivityBase() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public final ActivityComponentManager componentManager() {
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          // The second null check runs inside the lock, so a thread that waited there finds the
          // manager already set and does not build a second one.
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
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

  protected void inject() {
    if (!injected) {
      // The flag is set before the injection call, so a nested or repeated inject() returns at
      // once instead of injecting twice.
      injected = true;
      ((AddVoiceProfileComponent) generatedComponent()).injectAddVoiceProfile((AddVoiceProfileActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
