/*
 * Gives PostDetailsActivity Hilt injection. A listener added in the constructor calls inject()
 * once the context exists, and inject() passes this activity to the lazily created activity
 * component. The default view model factory is wrapped so Hilt view models resolve. The injected
 * flag makes inject() act only once per instance.
 */
package co.elvovik.profile.board.dj.posts.details;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class PostDetailsActivityBase extends AppCompatActivity implements
    GeneratedComponentManager<Object> {
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  PostDetailsActivityBase() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Adding the listener in the constructor ensures injection is tied to creation rather than
    // left to subclass code.
    addOnContextAvailableListener(new OnContextAvailableListener() {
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

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager(
      ) {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager(
      ) {
    // The first null check skips locking once set; the second stops two threads from each building
    // a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((PostDetailsActivityInjector) generatedComponent()).injectPostDetailsActivity(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory(
      ) {
    // Hilt's factory is tried for its own view models, with the superclass factory as the
    // fallback.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
