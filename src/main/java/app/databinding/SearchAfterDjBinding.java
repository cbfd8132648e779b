/*
 * Holds the list, the refresh layout and a nested binding for a search results layout, along with
 * a refreshing flag that subclasses set through setRefreshing. Inflation goes through
 * inflateInternal with fragment_search_after_dj, and the result is cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.elvovik.R;

public abstract class SearchAfterDjBinding extends ViewDataBinding {
    public final RecyclerView listView;
    public final SwipeRefreshLayout refreshLayout;
    /**
     * This field holds a nested binding, not a view, so the views it covers are reached through
     * it.
     */
    public final ImageBindingBase searchSubBinding;
    protected boolean mRefreshing;

    protected SearchAfterDjBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView listView, SwipeRefreshLayout refreshLayout, ImageBindingBase searchSubBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.searchSubBinding = searchSubBinding;
    }

    public abstract void setRefreshing(boolean refreshing);

    public static SearchAfterDjBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three-argument overload supplies DataBindingUtil's default component; this one takes the
     * component as a plain Object and passes it on.
     */
    @Deprecated
    public static SearchAfterDjBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (SearchAfterDjBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_after_dj, root, attachToRoot, component);
    }

}
