/*
 * Attaches a fragment built on ActiveMenuFragment to its dependency-injection component. On attach
 * it wraps the host context once, then casts its component to MainViewInjector and injects this
 * instance as a SearchFragment, a cast that only succeeds if the concrete instance is one. The
 * component manager is created lazily under a lock. getContext, the layout inflater and the
 * default ViewModel factory rely on that manager or on the cached wrapper. Repeat attach calls are
 * no-ops, and attaching to another activity fails a state check.
 */
package co.elvovik.home.main.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import co.elvovik.ActiveMenuFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltMainViewFragment extends ActiveMenuFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  /**
   * Written only when contextWrapper is first created; true makes getContext keep returning the
   * cached wrapper after the base context turns null.
   */
  private boolean hasHiltContext;

  /** The component manager managing the component. */
  private volatile FragmentComponentManager componentManagerCache;

  /** Lock for initializing the component. */
  private final Object componentLock = new Object();

  /** Whether or not we injected this instance. */
  private boolean injected = false;

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Gets the base {@link FragmentComponentManager} for this fragment, creating it on first use.
   */
  public final FragmentComponentManager componentManager() {
    // Lock-free read once set; the recheck inside the lock stops two threads from each creating
    // and storing a manager.
    if (componentManagerCache == null) {
      synchronized (componentLock) {
        if (componentManagerCache == null) {
          componentManagerCache = createComponentManager();
        }
      }
    }
    return componentManagerCache;
  }

  /**
   * Creates the base {@link FragmentComponentManager} for this fragment. Don't call unless you know
   * this is what you need.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Example: with no host yet, the superclass context is null and hasHiltContext is false, so
    // null is returned before any wrapper exists.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injects this fragment if it is not already injected.
   */
  protected void inject() {
    if (!injected) {
      // Set before the component call, so a second attach callback skips injection.
      injected = true;
      ((MainViewInjector) generatedComponent()).inject((SearchFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    return localInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes on first attach; fails if the existing wrapper's activity is not the new host.
    dagger.hilt.internal.Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initializeComponentContext();
    inject();
  }
}
