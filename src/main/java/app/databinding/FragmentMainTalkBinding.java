/*
 * Abstract data-binding base for the fragment_main_talk layout. It exposes an icon, a list, a
 * refresh container and a divider as final fields, which a concrete subclass fills through the
 * protected constructor. Both factory methods route to ViewDataBinding.inflateInternal with that
 * layout id, which builds the concrete binding and returns it as this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.elvovik.R;

public abstract class FragmentMainTalkBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final View divider;
    
    /**
     * _localFieldCount goes straight to ViewDataBinding and tells it how many observed fields the
     * subclass tracks.
     */
    protected FragmentMainTalkBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, RecyclerView list, SwipeRefreshLayout refreshLayout, View divider) { 
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.divider = divider;
    }
    

    @NonNull
    public static FragmentMainTalkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever component was registered through DataBindingUtil.setDefaultComponent; that
        // may be null.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMainTalkBinding inflateWithComponent(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup root,
        boolean attachToRoot,
        @Nullable Object component
    ) {
        // The cast holds only because the binding built for this layout extends this class; any
        // other binding would throw ClassCastException.
        return (FragmentMainTalkBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main_talk, root, attachToRoot, component);
    }
}
