/*
 * Base class that connects AddLiveFragment to its Hilt fragment component. When the fragment
 * attaches, it builds a context wrapper once, caches it, and then injects once. getContext() and
 * the layout inflater hand out that wrapper so that code using them can reach the fragment's
 * component. The component manager is created on first use under a lock and also backs
 * generatedComponent().
 */
package co.elvovik.live.addedit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import co.elvovik.ActiveMenuFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

public abstract class AddLiveBaseFragment extends ActiveMenuFragment
    implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * This is marked volatile for double checked locking when reading {@link #componentManager}.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * This is built once, from the first attached base context, and reused after that. The
   * onAttach(Activity) check relies on this.
   */
  private ContextWrapper contextWrapper;

  /**
   * Set only together with contextWrapper and never cleared here. While true, getContext() returns
   * the wrapper even when the base context is null.
   */
  private boolean contextAvailable;

  /**
   * Both onAttach overloads can run for one attach, and this flag keeps injection to a single
   * pass.
   */
  private boolean injected = false;

  @Override
  public Context getContext() {
    // Before the first attach, the base context is null and the flag is false, so null is returned
    // and no wrapper is built from a null context.
    if (super.getContext() == null && !contextAvailable) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  private void initializeComponentContext() {
    // Only the first call builds the wrapper. Later calls keep the wrapper, even if the base
    // context has changed.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag's value comes from FragmentGetContextFix for this context, and it controls the
      // null check in getContext().
      contextAvailable = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Gets the component manager for this fragment, creating it on first use.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager to be stored in {@link #componentManager}.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A cached wrapper whose activity differs from the one now passed fails this check, which
    // stops reuse across activities.
    ContextWrapper wrapper = contextWrapper;
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  /**
   * Returns an inflater whose context is wrapped with this fragment's component context.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with the component-aware wrapper lets views inflated for this fragment
    // find its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory wraps the superclass default, so Hilt-injected view models get their
    // dependencies and other view models use the default factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
      this,
      super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injects this fragment through the generated component, only once.
   */
  protected void inject() {
    // The cast requires the concrete class to be AddLiveFragment, and the component must implement
    // AddLiveFragmentInjector.
    if (!injected) {
      injected = true;
      ((AddLiveFragmentInjector) generatedComponent()).inject((AddLiveFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
