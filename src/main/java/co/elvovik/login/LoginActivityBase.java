package co.elvovik.login;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import co.elvovik.ToolbarActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import e.b_2;

import zo.c_2;
import zo.e_2;

/**
 * Base for LoginActivity. Injection runs from a context-available listener, not from onCreate.
 */
public abstract class LoginActivityBase extends ToolbarActivity implements c_2 {
    private volatile ActivityComponentManager componentManagerCache;
    private final Object componentLock;
    private boolean injected;

    LoginActivityBase() {
        componentLock = new Object();
        injected = false;
        // Registered in the constructor so the listener is in place before the context becomes
        // available.
        _initHiltInternal();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return wo.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new b_2() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: volatile publishes the manager safely, and the lock stops two
        // from being created.
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    protected void inject() {
        // Set first, so later callbacks skip injection.
        if (!injected) {
            injected = true;
            ((LoginActivityInjector) generatedComponent()).inject((LoginActivity) e_2.a(this));
        }
    }
}
