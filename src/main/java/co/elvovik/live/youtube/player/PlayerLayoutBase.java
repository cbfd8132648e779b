/*
 * Gives a ConstraintLayout-based player view Hilt field injection. Each constructor calls
 * inject(), which gets the view's generated component from a ViewComponentManager that is built on
 * first use and has the component fill the PlayerView's fields. The injected flag limits this to
 * once per instance.
 */
package co.elvovik.live.youtube.player;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class PlayerLayoutBase extends ConstraintLayout implements GeneratedComponentManagerHolder {
    private ViewComponentManager viewComponentManager;
    private boolean injected;

    PlayerLayoutBase(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inject();
    }

    /**
     * This runs inside the constructors, so injected fields are set before construction returns;
     * the flag turns any later call into a no-op.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((PlayerViewInjector) generatedComponent()).inject((PlayerView) UnsafeCasts.unsafeCast(this));
        }
    }

    protected ViewComponentManager createComponentManager() {
        // The false argument tells Hilt this view is not created with fragment bindings.
        return new ViewComponentManager(this, false);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ViewComponentManager componentManager() {
        if (viewComponentManager == null) {
            viewComponentManager = createComponentManager();
        }
        return viewComponentManager;
    }

    PlayerLayoutBase(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        inject();
    }
}
