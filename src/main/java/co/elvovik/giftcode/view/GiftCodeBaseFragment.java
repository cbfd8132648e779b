/*
 * Base fragment that injects GiftCodeInputFragment through Hilt on attach. onAttach builds a
 * context wrapper around the host context once, then calls inject(). inject() casts the lazily
 * created component to GiftCodeFragmentComponent and injects at most once. getContext() exposes
 * the wrapper, onGetLayoutInflater() clones the parent inflater into a wrapped context, and
 * onAttach(Activity) rejects a second attach to a different activity.
 */
package co.elvovik.giftcode.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * 기프트 코드 프래그먼트에 대한 기본 클래스
 *
 */
public abstract class GiftCodeBaseFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    private ContextWrapper contextWrapper;
    /**
     * Holds the FragmentGetContextFix flag read when the wrapper was made: true means the fix is
     * disabled, and getContext() keeps returning the wrapper after detach.
     */
    private boolean contextChecked;
    private final Object componentLock = new Object();
    private volatile FragmentComponentManager componentManagerCache;
    private boolean injected = false;

    GiftCodeBaseFragment() {}

    public final FragmentComponentManager componentManager() {
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    // Built under the lock after a second null check, so racing threads share one
                    // manager.
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
    private void initializeComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    @Override
    public Context getContext() {
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        // Worked case: once attached, the super context is non-null, so the cached wrapper is
        // returned; initialization here is a no-op once onAttach has run.
        initializeComponentContext();
        return contextWrapper;
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    protected void inject() {
        if (!injected) {
            injected = true;
            ((GiftCodeFragmentComponent) generatedComponent()).injectGiftCodeFragment((GiftCodeInputFragment) UnsafeCasts.<GiftCodeInputFragment>unsafeCast(this));
        }
    }
    @Override
    public void onAttach(Context context) {
        // The superclass call comes first, so super.getContext() is set before the wrapper is
        // built.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        // A no-op on a repeat attach to the same activity, since the wrapper and the injected flag
        // persist.
        initializeComponentContext();
        inject();
    }
}
