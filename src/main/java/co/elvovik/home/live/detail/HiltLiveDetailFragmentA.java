/*
 * Attaches a fragment to its dependency-injection component. On attach, it wraps the host context
 * once and caches the wrapper. It then asks the component, cast to LiveDetailInjectorA, to fill
 * this instance's fields, treating the instance as a LiveListFragment. getContext, the layout
 * inflater and the default ViewModel factory all go through that cached wrapper or the lazily
 * built component manager. The injected flag and the null check on contextWrapper make repeated
 * attach calls no-ops, and the activity check rejects a re-attach to a different host.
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

public abstract class HiltLiveDetailFragmentA extends Fragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  /**
   * Set only together with contextWrapper, from the base context seen at that moment; when true,
   * getContext keeps returning the cached wrapper even after the base context becomes null.
   */
  private boolean hasHiltContext;

  /** The component manager managing the component. */
  private volatile FragmentComponentManager componentManagerCache;

  /** Lock for initializing the component. */
  private final Object componentLock = new Object();

  /** Whether or not we injected this instance. */
  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  HiltLiveDetailFragmentA() {}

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
    // Double-checked locking: the volatile read skips the lock once the manager exists, and the
    // second check inside the lock stops two threads from each building one.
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
    // Example: before any attach the base context is null and hasHiltContext is still false, so
    // null is returned and no wrapper is ever built over a null context.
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
      // Set before injecting, so a second attach callback, or a re-entrant call, cannot inject
      // twice.
      injected = true;
      ((LiveDetailInjectorA) generatedComponent()).inject((LiveListFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
    // Fails if a wrapper already exists for a different activity than the new host; a first attach
    // passes because contextWrapper is still null.
    dagger.hilt.internal.Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initializeComponentContext();
    inject();
  }
}
