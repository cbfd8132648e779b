/*
 * Abstract data-binding base for the fragment_user_list layout. It exposes an empty-state group
 * with its icon and text, a progress bar, a user list and its refresh container. It also declares
 * one bound variable, loaded, which a concrete subclass stores and applies through setLoaded.
 * Instances come from inflate, which routes to ViewDataBinding.inflateInternal with this layout
 * id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.elvovik.R;

public abstract class FragmentUserListBinding extends ViewDataBinding {
    /**
     * A ConstraintLayout Group, so its visibility carries over to the views it references.
     */
    @NonNull
    public final Group emptyGroup;
    @NonNull
    public final ImageView emptyIcon;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final RecyclerView userList;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final TextView emptyText;
    
    /**
     * Storage for the loaded variable, visible to subclasses; as a Java boolean field it starts
     * false.
     */
    protected boolean loaded;
    
    protected FragmentUserListBinding(Object _bindingComponent, View _root, int _localFieldCount, Group emptyGroup, ImageView emptyIcon, ProgressBar progress, RecyclerView userList, SwipeRefreshLayout refreshLayout, TextView emptyText) { 
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyGroup = emptyGroup;
        this.emptyIcon = emptyIcon;
        this.progress = progress;
        this.userList = userList;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
    }
    
    /**
     * Abstract, so each concrete binding decides how the new value is recorded and when views are
     * refreshed.
     */
    public abstract void setLoaded(boolean loaded);
    

    @NonNull
    public static FragmentUserListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Looks up DataBindingUtil's default component at each call, so a component registered
        // later is picked up.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentUserListBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on the binding built for fragment_user_list extending this class.
        return (FragmentUserListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_list, root, attachToRoot, component);
    }
}
