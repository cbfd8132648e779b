/*
 * Base class for MySubscriptionFragment that ties dependency injection to the fragment lifecycle.
 * On attach, it wraps the host context once, records whether the getContext fix is disabled, and
 * injects this fragment through SubscribeFragmentComponent. That component comes from a component
 * manager created lazily under a lock. getContext() and the layout inflater both hand out context
 * wrappers built by FragmentComponentManager instead of the raw context. Both onAttach overloads
 * call inject(), so the injected flag keeps injection to one pass.
 */
package co.elvovik.subscribe.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class SubscribeBaseFragment extends Fragment implements GeneratedComponentManagerHolder {
  /** A reference to the lazy component holder. */
  private volatile FragmentComponentManager component;

  private final Object componentLock = new Object();

  /** The wrapped context returned by getContext(). */
  private ContextWrapper contextWrapper;

  /** Whether the getContext() fix is disabled for this fragment. */
  private boolean hasBaseContext;

  private boolean injected = false;

  SubscribeBaseFragment() {}

  private void initializeComponentContext() {
    // Builds the wrapper and reads the fix flag only on the first call; later calls keep both
    // values even if the host context changes.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    if (component == null) {
      synchronized (componentLock) {
        if (component == null) {
          component = createComponentManager();
        }
      }
    }
    return component;
  }

  /**
   * Creates the component manager. This method can be overridden to
   * change the behavior of the component manager.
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
    // hasBaseContext can only be true after a wrapper was built, so with the fix disabled a
    // detached fragment returns its old wrapper instead of null.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /** This method is called when fragment is attached to the activity. */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((SubscribeFragmentComponent) generatedComponent()).inject((MySubscriptionFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Fragment.onAttach(Context) also calls onAttach(Activity) when hosted by an activity, so
    // inject() can run twice per attach; the injected flag makes the second call return at once.
    inject();
  }

  @Override
  public android.view.LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes on first attach because contextWrapper is still null; afterwards it fails if the
    // wrapper's activity differs from the new one.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initializeComponentContext();
    inject();
  }
}
