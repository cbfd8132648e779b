/*
 * Abstract data-binding base for the item_create_vote_footer layout. It exposes its container,
 * footer, option group and create button, and it holds one observable variable, model. The
 * concrete subclass stores the ObservableBoolean in model through setModel, and getModel reads it
 * back. Instances come from inflate, which routes to ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;

public abstract class ItemCreateVoteFooterBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final LinearLayout footer;
    @NonNull
    public final Group optionsGroup;
    @NonNull
    public final TextView createButton;
    
    /**
     * Protected so the subclass's setModel can write it; it is null until a model is set.
     */
    protected androidx.databinding.ObservableBoolean model;
    
    protected ItemCreateVoteFooterBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout root, LinearLayout footer, Group optionsGroup, TextView createButton) { 
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.footer = footer;
        this.optionsGroup = optionsGroup;
        this.createButton = createButton;
    }
    
    /**
     * Abstract; the concrete binding decides how to store the value and whether to observe its
     * changes.
     */
    public abstract void setModel(@Nullable androidx.databinding.ObservableBoolean model);

    @Nullable
    public androidx.databinding.ObservableBoolean getModel() {
        // Returns the field as it stands, which is null before any setModel call.
        return model;
    }
    

    @NonNull
    public static ItemCreateVoteFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component and delegates, so both factory methods
        // share one path.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCreateVoteFooterBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, inflateInternal adds the view to root, so root must then be
        // non-null.
        return (ItemCreateVoteFooterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_create_vote_footer, root, attachToRoot, component);
    }
}
