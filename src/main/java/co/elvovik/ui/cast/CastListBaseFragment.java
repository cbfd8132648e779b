/*
 * Hooks CastFollowingFragment into Hilt injection, passing the view model type VM through to
 * BaseFragment. On attach it builds a context wrapper tied to this fragment, then fills fields
 * once via the CastListComponent obtained from a lazily created FragmentComponentManager. Both
 * getContext and the layout inflater return wrapped contexts. The manager is published through a
 * volatile field guarded by a lock, while componentContext and isHiltContext are set together on
 * first initialization and kept.
 */
package co.elvovik.ui.cast;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import co.elvovik.ui.base.BaseFragment;
import co.elvovik.ui.base.BaseViewModel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class CastListBaseFragment<VM extends BaseViewModel> extends BaseFragment<VM> implements GeneratedComponentManagerHolder {
  /**
   * Both onAttach overloads call inject, so this flag confines injection to a single run.
   */
  private boolean injected = false;

  /**
   * Volatile so that readers outside the lock see a completely constructed manager.
   */
  private volatile FragmentComponentManager cachedComponentManager;
  private final Object componentManagerLock = new Object();
  /**
   * Null until initializeComponentContext first runs; it is assigned only under a null check, so
   * it stays bound to the first host context.
   */
  private ContextWrapper componentContext;
  /**
   * Read from isFragmentGetContextFixDisabled on first initialization; when true, getContext still
   * returns the wrapper after super.getContext() turns null.
   */
  private boolean isHiltContext;

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Wraps the current host context with this fragment; later calls leave the first wrapper in
      // place.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // Lazily creates the component manager once, guarded by double-checked locking.
  public final FragmentComponentManager componentManager() {
    // The inner check under the lock keeps two threads that both saw null from building two
    // managers.
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  /**
   * Overridable factory that componentManager calls at most once per instance.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    // The cast in inject relies on this object implementing CastListComponent.
    return componentManager().generatedComponent();
  }

  // Without an attached context, null is returned unless isHiltContext is set.
  @Override
  public Context getContext() {
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }
    // After attach, callers get the wrapper rather than the raw host context.
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Gives the inherited default factory to getFragmentFactory, which returns the factory for
    // this fragment's view models.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  // Field injection runs at most once.
  protected void inject() {
    if (!injected) {
      // The flag is set before the component call, so a re-entrant inject returns straight away.
      injected = true;
      CastListComponent injector = ((CastListComponent) generatedComponent());
      // The cast assumes the runtime instance is a CastFollowingFragment.
      injector.inject((CastFollowingFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper is created before inject, so getContext returns it while fields are being
    // filled.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment get a context wrapping the inherited inflater together with
    // this fragment.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this)
    );
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Passes on first attach, when the wrapper is still null; attaching later to another activity
    // throws, since the wrapper stays tied to the first host.
    Preconditions.checkState(
        wrappedContext == null
            || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called "
            + "multiple times with different Context! Hilt Fragments should not be retained.");
    // After either overload has run, the null check and injected flag reduce these calls to
    // no-ops.
    initializeComponentContext();
    inject();
  }
}
