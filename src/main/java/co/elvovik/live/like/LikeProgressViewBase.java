/*
 * Injects dependencies into a LikeProgressView while the view is being built. Both constructors
 * call injectIfNecessary. That method builds the component manager on first use and passes this
 * view, as a LikeProgressView, to the component's injectLikeProgressView.
 */
package co.elvovik.live.like;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class LikeProgressViewBase extends ConstraintLayout implements GeneratedComponentManagerHolder {
    private boolean injected = false;
    private ViewComponentManager componentManager;

    LikeProgressViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This runs inside this class's constructor, so injection finishes before any subclass
        // field initializer or constructor body runs.
        injectIfNecessary();
    }

    LikeProgressViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        injectIfNecessary();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    public final ViewComponentManager componentManager() {
        if (componentManager == null) {
            componentManager = createComponentManager();
        }

        return componentManager;
    }

    protected void injectIfNecessary() {
        if (!injected) {
            // The flag is set before the call, so any later call does nothing, even one made while
            // injection is still under way.
            injected = true;
            ((LikeProgressViewComponent) generatedComponent()).injectLikeProgressView(UnsafeCasts.unsafeCast(this));
        }
    }
}
