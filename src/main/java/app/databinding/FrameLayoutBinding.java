/*
 * Abstract holder for a layout with one FrameLayout container and a ChatEffectViewModel variable
 * kept in viewModel for subclasses; component, root and observed-field count go straight to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.chat.effect.ChatEffectViewModel;

public abstract class FrameLayoutBinding extends ViewDataBinding {
    // views
    @NonNull
    public final FrameLayout flContainer;
    // variables
    protected ChatEffectViewModel viewModel;

    protected FrameLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout flContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContainer = flContainer;
    }

}
