package co.elvovik.login;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import co.elvovik.ToolbarActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import e.b_2;

import zo.c_2;
import zo.e_2;

/**
 * Base for PasswordActivity. Injection runs from a context-available listener added at
 * construction.
 */
public abstract class PasswordActivityBase extends ToolbarActivity implements c_2 {
    private volatile ActivityComponentManager componentManagerCache;
    private final Object componentLock;
    private boolean injected;

    PasswordActivityBase() {
        componentLock = new Object();
        injected = false;
        // Registering here puts the listener in place before any context is available.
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
        // Double-checked locking: volatile gives safe publication, and the lock prevents a second
        // manager.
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
        // The flag is set before injecting, so repeated callbacks inject only once.
        if (!injected) {
            injected = true;
            ((PasswordActivityInjector) generatedComponent()).inject((PasswordActivity) e_2.a(this));
        }
    }
}
