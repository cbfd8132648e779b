/*
 * Attaches a fragment to its dependency-injection component. The host context is wrapped once and
 * cached on attach, then the component, cast to LiveDetailInjectorB, fills this instance's fields
 * viewed as a LiveDetailFragmentB; the cast only succeeds when the concrete instance is of that
 * type. getContext, the layout inflater and the default ViewModel factory all use the cached
 * wrapper or the lazily created component manager. Repeated attach calls do nothing new, and
 * re-attaching to another activity is rejected.
 */
package co.elvovik.home.live.detail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltLiveDetailFragmentB extends Fragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  /**
   * Assigned only when contextWrapper is first built; if true, getContext returns the cached
   * wrapper even once the base context is null again.
   */
  private boolean hasHiltContext;

  /** The component manager managing the component. */
  private volatile FragmentComponentManager componentManagerCache;

  /** Lock for initializing the component. */
  private final Object componentLock = new Object();

  /** Whether or not we injected this instance. */
  private boolean injected = false;

  /**
   * Package-private constructor, so only same-package classes can subclass.
   */
  HiltLiveDetailFragmentB() {}

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Gets the base {@link FragmentComponentManager} for this fragment, creating it on first use.
   */
  public final FragmentComponentManager componentManager() {
    // The volatile read avoids locking after first use; the inner recheck makes sure only one
    // manager is ever stored even if two threads race here.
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
    // Example: with no host yet, the base context is null and hasHiltContext is false, so null
    // comes back before any wrapper is created.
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
      // Flag flips before the component call, so the second onAttach overload, or any later call,
      // skips injection.
      injected = true;
      ((LiveDetailInjectorB) generatedComponent()).inject((LiveDetailFragmentB) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
    // A first attach passes because no wrapper exists yet; a later attach to a different activity
    // fails this check.
    dagger.hilt.internal.Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initializeComponentContext();
    inject();
  }
}
