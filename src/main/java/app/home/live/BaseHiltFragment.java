package app.home.live;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import co.elvovik.ActiveMenuFragment;

import to.a_2;

import zo.c_2;
import zo.d_2;
import zo.e_2;

public abstract class BaseHiltFragment extends ActiveMenuFragment implements c_2 {
  private ContextWrapper contextWrapper;

  private volatile dagger.hilt.android.internal.managers.f_2 cachedComponentManager;

  private final Object componentLock = new Object();

  private boolean contextInitialized;

  private boolean injected = false;

  /**
   * Builds the wrapper only once; contextInitialized is recorded at the same time and not updated
   * later.
   */
  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.f_2.b(super.getContext(), this);
      contextInitialized = a_2.a(super.getContext());
    }
  }

  /**
   * Double-checked locking: volatile makes the unlocked read safe, and the lock lets only one
   * manager be created.
   */
  public final dagger.hilt.android.internal.managers.f_2 componentManager() {
    if (cachedComponentManager == null) {
      synchronized (componentLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  protected dagger.hilt.android.internal.managers.f_2 createComponentManager() {
    return new dagger.hilt.android.internal.managers.f_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Null only when the parent has no context and contextInitialized is false.
    if (super.getContext() == null && !contextInitialized) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public androidx.lifecycle.t0_2.b_2 getDefaultViewModelProviderFactory() {
    return wo.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injects this fragment's members through the generated component, only once.
   */
  protected void inject() {
    if (!injected) {
      // Set before injecting, so an injection that throws is never retried.
      injected = true;
      ((FragmentComponent) generatedComponent()).injectFragment((HomeFragment) e_2.a(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Both onAttach overloads may run; each step is guarded so a repeat call does nothing.
    initializeComponentContext();
    inject();
  }


  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.f_2.c(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    // An earlier wrapper must come from this same activity; fragments should not be retained.
    d_2.c(wrappedContext == null || dagger.hilt.android.internal.managers.f_2.d(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
