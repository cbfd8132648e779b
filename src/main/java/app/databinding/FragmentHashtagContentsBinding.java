/*
 * Declares the typed binding for fragment_hashtag_contents as an abstract ViewDataBinding whose
 * constructor stores six child views: a group, two images, a list, its swipe-refresh container and
 * a text view. The inflate methods go through ViewDataBinding.inflateInternal, which creates the
 * concrete binding and returns it cast to this type. Unlike the other inflate helpers here, they
 * pass the caller's parent and attach flag straight to the inflater.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.elvovik.R;

/**
 * Abstract base for fragment_hashtag_contents. Its only variable is refreshing, which is set
 * through a subclass.
 */
public abstract class FragmentHashtagContentsBinding extends ViewDataBinding {
    /**
     * Last value given to setRefreshing; protected so the implementing subclass can read it when
     * it binds.
     */
    protected boolean mRefreshing;
    public final Group group;
    public final ImageView imageView1;
    public final ImageView imageView2;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView textView;

    /**
     * localFieldCount is passed to ViewDataBinding, which sizes its tracking of observable fields
     * from it.
     */
    protected FragmentHashtagContentsBinding(Object bindingComponent, View root, int localFieldCount,
            Group group, ImageView imageView1, ImageView imageView2, RecyclerView recyclerView,
            SwipeRefreshLayout swipeRefreshLayout, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.group = group;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.textView = textView;
    }

    /**
     * Inflates the layout with the default binding component.
     */
    public static FragmentHashtagContentsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Forwards parent and attachToParent unchanged, so attaching follows LayoutInflater rules
        // instead of a manual addView.
        return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout with the given binding component.
     */
    @Deprecated
    public static FragmentHashtagContentsBinding inflateWithComponent(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // The cast holds because inflateInternal builds the binding declared for this layout.
        return (FragmentHashtagContentsBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_hashtag_contents, parent, attachToParent, component);
    }

    public abstract void setRefreshing(boolean refreshing);
}
