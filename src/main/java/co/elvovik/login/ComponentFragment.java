/*
 * Adds Hilt injection to the intro fragment. On attach it builds a context wrapper tied to the
 * fragment, gets the component from a FragmentComponentManager built on first use, and injects the
 * IntroFragment once. getContext and the layout inflater hand out that wrapper, and the ViewModel
 * factory is wrapped so Hilt ViewModels can be created.
 */
package co.elvovik.login;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ComponentFragment extends Fragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    /**
     * This is taken from the Hilt get-context-fix flag. When it is true, getContext keeps
     * returning the wrapper after the host context is gone.
     */
    private boolean contextInitialized;
    private final Object componentLock;
    private volatile FragmentComponentManager componentManagerCache;
    private boolean injected;

    ComponentFragment() {
        componentLock = new Object();
        injected = false;
    }

    @Override
    public Context getContext() {
        // Before attach, super.getContext() is null and contextInitialized is false, so null comes
        // back. After a detach, null comes back too unless the flag set contextInitialized.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment((IntroFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile read skips the lock once the manager is set. The
        // second check stops a thread that waited on the lock from replacing the manager another
        // thread built.
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Both onAttach overloads can run for one attach; the injected flag keeps the second call
        // from injecting again.
        inject();
    }

    private void initializeComponentContext() {
        // The wrapper is built once from the host context, and later attaches reuse it. The
        // activity check in onAttach(Activity) depends on this.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater cloneInContext = super.onGetLayoutInflater(bundle);
        // The clone uses the wrapper as its context, so views inflated here can reach the
        // fragment's component.
        return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper uncheckedCast = componentContext;
        // A wrapper left from an earlier attach must belong to this same activity; otherwise
        // IllegalStateException is thrown.
        Preconditions.checkState(uncheckedCast == null || FragmentComponentManager.findActivity(uncheckedCast) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
