/*
 * Declares the data-binding holder for a list fragment layout: a recycler view inside a
 * swipe-to-refresh container, plus a loading variable implemented by a subclass. Inflation is
 * delegated to the data binding library, which creates the concrete binding for this layout.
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

public abstract class FragmentGiftcodeRecordBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
        /**
         * Holds the loading variable for subclasses. The setLoading implementation decides how it
         * reaches the views.
         */
        protected boolean mLoading;

    protected FragmentGiftcodeRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , SwipeRefreshLayout swipeRefresh
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }
    public abstract void setLoading(boolean loading);
    public static FragmentGiftcodeRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentGiftcodeRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The component argument is passed through to the binding that gets created.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_giftcode_record, root, attachToRoot, component);
    }
}
