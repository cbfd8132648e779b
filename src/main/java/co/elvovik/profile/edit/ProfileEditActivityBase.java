/*
 * Gives ProfileEditActivity its dependency injection. The constructor registers a listener that
 * calls inject() once the activity's Context is available. inject() takes the activity component
 * from a ComponentManager that is created lazily, casts it to ProfileEditComponent and hands it
 * the activity, so the runtime class must be a ProfileEditActivity. View models from the default
 * factory go through Hilt's activity factory.
 */
package co.elvovik.profile.edit;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class ProfileEditActivityBase extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the unlocked null check in componentManager() sees a fully built manager that
   * another thread wrote.
   */
  private volatile ActivityComponentManager cachedComponentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Makes inject() fill the fields at most once per instance, even if the context listener fires
   * again.
   */
  private boolean injected = false;

  ProfileEditActivityBase() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Registered in the constructor so it exists before onCreate runs. The listener fires during
    // onCreate, so injected fields can be used after super.onCreate().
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
      injected = true;
      ((ProfileEditComponent) generatedComponent()).injectProfileEdit((ProfileEditActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
