/*
 * Abstract data-binding base for the fragment_search_after layout. It gives typed access to a
 * result list, a TabLayout and a NonSwipeableViewPager. A concrete subclass passes these views to
 * the protected constructor, and callers get an instance through inflate, which goes through
 * ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.R;
import co.elvovik.view.viewpager.NonSwipeableViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class FragmentSearchAfterBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView resultList;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final NonSwipeableViewPager pager;
    
    protected FragmentSearchAfterBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView resultList, TabLayout tabs, NonSwipeableViewPager pager) { 
        // Hands _localFieldCount to ViewDataBinding before the view fields are assigned, as Java
        // requires the super call to come first.
        super(_bindingComponent, _root, _localFieldCount);
        this.resultList = resultList;
        this.tabs = tabs;
        this.pager = pager;
    }
    

    @NonNull
    public static FragmentSearchAfterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as inflateWithComponent, but with the component registered as the data-binding
        // default.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSearchAfterBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component is passed through unchanged; the returned object is the concrete binding
        // for this layout, cast to this type.
        return (FragmentSearchAfterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_after, root, attachToRoot, component);
    }
}
