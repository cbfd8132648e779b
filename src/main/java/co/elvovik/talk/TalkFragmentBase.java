/*
 * Hooks TalkFragment into Hilt injection. On attach it builds a context wrapper bound to this
 * fragment, then fills the fragment's fields once through the TalkComponent returned by a lazily
 * created FragmentComponentManager. getContext and the layout inflater both hand out wrapped
 * contexts rather than the raw host. The manager is published across threads through a volatile
 * field and a lock, while componentContext and isHiltContext are set together on the first
 * initialization and kept afterwards.
 */
package co.elvovik.talk;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import co.elvovik.ActiveMenuFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class TalkFragmentBase extends ActiveMenuFragment implements GeneratedComponentManagerHolder {
  /**
   * Both onAttach overloads call inject, so this flag is what keeps injection to a single run.
   */
  private boolean injected = false;

  /**
   * Volatile so that a thread reading it outside the lock sees a fully constructed manager.
   */
  private volatile FragmentComponentManager cachedComponentManager;
  private final Object componentManagerLock = new Object();
  /**
   * Null until initializeComponentContext first runs; it is only assigned under a null check, so
   * it stays bound to the first host context.
   */
  private ContextWrapper componentContext;
  /**
   * Copied from FragmentGetContextFix.isFragmentGetContextFixDisabled on first initialization;
   * when true, getContext still returns the wrapper after super.getContext() has gone null.
   */
  private boolean isHiltContext;

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Wraps the current host context together with this fragment; later calls leave it
      // untouched.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // Lazily creates the component manager once, guarded by double-checked locking.
  public final FragmentComponentManager componentManager() {
    // The second check inside the lock stops two threads that both saw null from creating two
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
   * Overridable factory; componentManager calls it at most once per instance.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    // The casts in inject rely on this object implementing TalkComponent.
    return componentManager().generatedComponent();
  }

  // Without an attached context, null is returned unless isHiltContext is set.
  @Override
  public Context getContext() {
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }
    // Once attached, callers receive the wrapper rather than the raw host context.
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the inherited default factory to getFragmentFactory, which returns the factory used
    // for this fragment's view models.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  // Field injection runs at most once.
  protected void inject() {
    if (!injected) {
      // The flag flips before the component call, so a re-entrant inject returns immediately.
      injected = true;
      TalkComponent injector = ((TalkComponent) generatedComponent());
      // The cast assumes the runtime instance is a TalkFragment.
      injector.inject((TalkFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper is built before inject, so getContext already returns it while fields are being
    // filled.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment get a context wrapped around the inherited inflater and this
    // fragment.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this)
    );
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // On first attach the wrapper is null and the check passes; a later attach to another activity
    // throws, because the wrapper stays bound to the first host.
    Preconditions.checkState(
        wrappedContext == null
            || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called "
            + "multiple times with different Context! Hilt Fragments should not be retained.");
    // After one overload has run, the null check and injected flag turn these calls into no-ops.
    initializeComponentContext();
    inject();
  }
}
