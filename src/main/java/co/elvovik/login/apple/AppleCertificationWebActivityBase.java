package co.elvovik.login.apple;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import co.elvovik.ToolbarActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import e.b_2;

import zo.c_2;
import zo.e_2;

/**
 * Base for AppleCertificationWebActivity. Injection runs from a context-available listener
 * registered at construction.
 */
public abstract class AppleCertificationWebActivityBase extends ToolbarActivity implements c_2 {
    private volatile ActivityComponentManager componentManagerCache;
    private final Object componentLock;
    private boolean injected;

    AppleCertificationWebActivityBase() {
        componentLock = new Object();
        injected = false;
        // The listener is added in the constructor so it is in place before the context becomes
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
        // Double-checked locking: volatile publishes a fully built manager, and the lock ensures
        // only one is created.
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
        // Set before injecting, so repeated context callbacks inject only once.
        if (!injected) {
            injected = true;
            ((AppleCertificationInjector) generatedComponent()).inject((AppleCertificationWebActivity) e_2.a(this));
        }
    }
}
