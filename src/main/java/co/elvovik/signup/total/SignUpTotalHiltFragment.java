/*
 * Gives a fragment a lazily built fragment component manager, a context wrapper bound to that
 * component, and a one-time member injection on attach. Both onAttach overloads build the wrapper
 * through initializeComponentContext and then call inject. getContext and onGetLayoutInflater hand
 * out that wrapper, so code and views using the fragment's context reach its component.
 * contextWrapper is created once per instance and checked against the activity of any later
 * attach.
 */
package co.elvovik.signup.total;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import co.elvovik.ActiveMenuFragment;

public abstract class SignUpTotalHiltFragment extends ActiveMenuFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    private ContextWrapper contextWrapper;

    /**
     * Set from the host context's flag check the first time the wrapper is made; while it is true,
     * getContext returns the wrapper even after the host context is gone.
     */
    private boolean needsHiltContext;

    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManagerInstance;

    private final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager( this);
    }

    // Wraps the host context once, so the fragment hands out the component-aware one
    private void initializeComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            needsHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With no host context and needsHiltContext false, as before the first attach, this
        // returns null instead of building a wrapper around nothing.
        if (super.getContext() == null && !needsHiltContext) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    private boolean injected = false;

    protected void inject() {
        if (!injected) {
            // The flag keeps injection to a single run when both onAttach overloads fire for one
            // attach; the cast requires this object to be a SignupProfileFragment.
            injected = true;
            ((TotalSignUpFragmentComponent) generatedComponent()).injectTotalSignUpFragment((SignupProfileFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater over a wrapper so that views inflated for this fragment use the
        // component-aware context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails with the given message if an existing wrapper belongs to a different activity, so
        // one fragment instance cannot be attached to a second host.
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
