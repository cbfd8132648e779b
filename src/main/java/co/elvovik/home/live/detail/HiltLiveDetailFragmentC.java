/*
 * Attaches a fragment to its dependency-injection component. On the first attach it wraps and
 * caches the host context. It then casts its component to LiveDetailInjectorC and injects this
 * instance, treated as a LiveMainListFragment. The component manager is built lazily under a lock.
 * getContext, the layout inflater and the default ViewModel factory all depend on that manager or
 * the cached wrapper. The injected flag and the single wrapper make repeat attach calls cheap, and
 * attaching to a second activity fails the state check.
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

public abstract class HiltLiveDetailFragmentC extends Fragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  /**
   * Only written alongside contextWrapper; true lets getContext return the cached wrapper even
   * when the base context is null.
   */
  private boolean hasHiltContext;

  /** The component manager managing the component. */
  private volatile FragmentComponentManager componentManagerCache;

  /** Lock for initializing the component. */
  private final Object componentLock = new Object();

  /** Whether or not we injected this instance. */
  private boolean injected = false;

  /**
   * Package-private, limiting subclasses to this package.
   */
  HiltLiveDetailFragmentC() {}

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
    // First check runs without the lock; the recheck under componentLock keeps a racing second
    // thread from replacing the manager already stored.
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
    // Example: before attach, base context null and hasHiltContext false gives null, so callers
    // never get a wrapper built over nothing.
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
      // Marked first, so whichever onAttach overload runs second sees true and returns without
      // injecting.
      injected = true;
      ((LiveDetailInjectorC) generatedComponent()).inject((LiveMainListFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
    // Passes on the first attach, when no wrapper exists; fails if the stored wrapper belongs to
    // another activity.
    dagger.hilt.internal.Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initializeComponentContext();
    inject();
  }
}
