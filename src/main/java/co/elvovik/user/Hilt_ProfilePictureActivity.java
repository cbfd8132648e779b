/*
 * Supplies ProfilePictureActivity with field injection, extending AppCompatActivity directly
 * rather than ToolbarActivity. Both constructors register the same listener, so inject runs once
 * the context is available whichever constructor a subclass uses. inject builds or reuses the
 * component manager, casts its component to ProfilePictureActivity_GeneratedInjector and injects
 * this activity a single time.
 */
package co.elvovik.user;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ProfilePictureActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_ProfilePictureActivity() {
    _initHiltInternal();
  }

  /**
   * Passes the layout id to AppCompatActivity and still registers the injection listener; a
   * constructor that skipped _initHiltInternal would leave the fields unset.
   */
  Hilt_ProfilePictureActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double check lock
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory(
      ) {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The flag flips before injection, so a second call, including one from a subclass that
    // overrides inject and calls super, does nothing.
    if (!injected) {
      injected = true;
      ((ProfilePictureActivity_GeneratedInjector) generatedComponent()).injectProfilePictureActivity(UnsafeCasts.<ProfilePictureActivity>unsafeCast(this));
    }
  }
}
