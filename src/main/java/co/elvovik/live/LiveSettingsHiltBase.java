/*
 * Base fragment, built on LiveFragment, that fills LiveCallFragment's fields through Hilt using
 * LiveInjector.inject. Both onAttach overloads wrap the host context once and call inject(), and
 * the injected flag keeps injection to a single run. getContext and onGetLayoutInflater return the
 * component-aware wrapper, and the view-model factory is wrapped so Hilt view models resolve. The
 * fragment component manager is built lazily, once per instance.
 */
package co.elvovik.live;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public  abstract class LiveSettingsHiltBase extends LiveFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Created on first attach from the host context and kept afterwards, since this class never
   * resets it.
   */
  private ContextWrapper componentContext;

  /**
   * Set from the getContext-fix flag. When true, getContext keeps returning the wrapper after
   * super.getContext() becomes null.
   */
  private boolean contextInitialized;

  private volatile FragmentComponentManager cachedComponentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  private void initializeComponentContext() {
    // Once the wrapper exists, this returns immediately without reading the flag again.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInitialized = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    // The unlocked read avoids synchronization after setup, and the locked second read keeps
    // racing callers to one manager.
    if (cachedComponentManager == null) {
      synchronized (componentLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Returns null only when there is no base context and contextInitialized is false. Otherwise it
   * builds the wrapper if needed and returns it.
   */
  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextInitialized) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // Reached twice on one attach through the two onAttach overloads, and only the first call
    // injects. The cast requires the object to be a LiveCallFragment.
    if (!injected) {
      injected = true;
      ((LiveInjector) generatedComponent()).inject(UnsafeCasts.<LiveCallFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the cloned inflater see the component wrapper as their context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Fails with the given message when a wrapper already exists for another activity. Otherwise
    // it lets the attach continue.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
