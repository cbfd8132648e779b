/*
 * Abstract data binding base for a layout with a refreshable list, an included search bar and a
 * loading variable. inflate passes the default component to inflateWithComponent, which inflates
 * R.layout.fragment_search_after_live and casts the result. The subclass implements setLoading and
 * whatever rebinding it triggers.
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

public abstract class SearchAfterLiveBinding extends ViewDataBinding {

    /**
     * Written by the subclass; with no getter here, only subclasses read it.
     */
    protected boolean loading;

    public final RecyclerView rvList;

    /**
     * Binding of an included layout rather than a view; the bar's views are reached through it.
     */
    public final ImageBindingBase searchBar;

    public final SwipeRefreshLayout srlRefresh;

    @Deprecated
    public static SearchAfterLiveBinding inflateWithComponent(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent, Object component) {
        return (SearchAfterLiveBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_after_live, viewGroup, attachToParent, component);
    }

    protected SearchAfterLiveBinding(Object component, View root, int localFieldCount, RecyclerView rvList, SwipeRefreshLayout srlRefresh, ImageBindingBase searchBar) {
        super(component, root, localFieldCount);
        this.rvList = rvList;
        this.srlRefresh = srlRefresh;
        this.searchBar = searchBar;
    }

    public static SearchAfterLiveBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflateWithComponent(inflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setLoading(boolean loading);
}
