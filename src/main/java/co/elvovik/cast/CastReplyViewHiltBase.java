/*
 * Injects a CastReplyView's fields once, from inside each constructor, through a component reached
 * via a lazily built manager. Both constructors call inject right after the RelativeLayout
 * constructor returns. The fields are therefore set before the subclass constructor body runs, but
 * not while the superclass constructor runs.
 */
package co.elvovik.cast;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

// Base view that injects its members through the generated component on construction.
public abstract class CastReplyViewHiltBase extends RelativeLayout implements GeneratedComponentManagerHolder {
    private ViewComponentManager viewComponentManager;

    private boolean injected;

    CastReplyViewHiltBase(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        inject();
    }

    /**
     * Built on first use with no lock, unlike the activity and fragment bases.
     */
    public final ViewComponentManager componentManager() {
        if (viewComponentManager == null) {
            viewComponentManager = createComponentManager();
        }
        return viewComponentManager;
    }

    protected ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    protected void inject() {
        // The flag keeps a repeated or re-entrant call from injecting twice.
        if (!injected) {
            injected = true;
            ((CastReplyViewComponent) generatedComponent()).inject((CastReplyView) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    CastReplyViewHiltBase(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        inject();
    }
}
