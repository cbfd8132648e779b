package agreement;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Only an AgreementBottomSheet may extend this, because inject() casts this instance to that type.
 * Sheet behaviour comes from BottomSheetBase.
 */
public abstract class Hilt_AgreementBottomSheet extends BottomSheetBase implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  private boolean usesParentContext;

  private volatile FragmentComponentManager componentManagerHolder;
  
  private final Object componentLock = new Object();
  
  private boolean injectionDone = false;

  /**
   * Double-checked locking on a volatile field means createComponentManager runs at most once per
   * instance, even across threads.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManagerHolder == null) {
      synchronized (componentLock) {
        if (componentManagerHolder == null) {
          componentManagerHolder = createComponentManager();
        }
      }
    }
    return componentManagerHolder;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Without a host context there is nothing to wrap unless the flag says otherwise.
    if (super.getContext() == null && !usesParentContext) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  /**
   * Hilt's factory is used for ViewModels, with the framework default passed in as the delegate.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories
        .getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * The wrapper is built once and kept after detach, so onAttach(Activity) can compare a re-attach
   * against it.
   */
  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      usesParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * The flag is set before injecting. Both onAttach overloads can run in one attach, and this way
   * fields are injected only once.
   */
  protected void inject() {
    if (!injectionDone) {
      injectionDone = true;
      ((AgreementBottomSheet_GeneratedInjector) generatedComponent()).injectAgreementBottomSheet((AgreementBottomSheet) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    // super.onAttach runs first so super.getContext() already returns the host when the wrapper is
    // built.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // cloneInContext leaves the framework inflater untouched, and inflated views get this
    // fragment's component context.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A re-attach must happen in the same activity as before.
    ContextWrapper wrappedContext = contextWrapper;
    // This check runs before initializeComponentContext, so the field still holds the earlier
    // attach. A null field means this is the first attach.
    Preconditions.checkState(wrappedContext == null
        || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initializeComponentContext();
    inject();
  }
}
