/*
 * Adds Hilt field injection to a ToolbarActivity. The constructor registers a context listener
 * that calls inject(). inject() gets the component from a lazily built ActivityComponentManager,
 * casts it to AskQuestionsInjector and passes this object as an AskQuestionsActivity.
 */
package co.elvovik.settings.faq;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import androidx.lifecycle.ViewModelProvider;

import co.elvovik.ToolbarActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.UnsafeCasts;

public abstract class AskQuestionsActivityBase extends ToolbarActivity implements
    GeneratedComponentManager<Object> {

  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  AskQuestionsActivityBase() {
    // Injection is left to the listener rather than run here, because during construction the
    // activity has no context yet.
    _initHiltInternal();
  }

  // Injects the dependencies as soon as the activity has a context.
  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        AskQuestionsActivityBase.this.inject();
      }
    });
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again under the lock, so two threads that both saw null still build only one
        // manager. The volatile field makes the finished manager visible to the other threads.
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
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private boolean injected = false;
  protected void inject() {
    // The flag turns every later call into a no-op, so the fields are injected once per instance
    // even if inject() runs again.
    if (!injected) {
      injected = true;
      ((AskQuestionsInjector) generatedComponent()).injectAskQuestions(UnsafeCasts.<AskQuestionsActivity>unsafeCast(this));
    }
  }

}
