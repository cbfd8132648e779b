/*
 * Holds typed references to the app bar, tab strip, toolbar, title text and ViewPager2 of the
 * activity_tab layout on top of the data binding ViewDataBinding base. Callers get an instance
 * through inflate, which calls inflateWithComponent with the default binding component and casts
 * whatever ViewDataBinding.inflateInternal builds for that layout to this type.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import co.elvovik.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityTabBinding extends ViewDataBinding {

    public final AppBarLayout appBarLayout;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    public final TextView titleView;
    public final ViewPager2 viewPager;

    /**
     * Only subclasses call this; _localFieldCount goes straight to ViewDataBinding and the five
     * views are stored as given.
     */
    protected ActivityTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 AppBarLayout appBarLayout, TabLayout tabLayout, Toolbar toolbar, TextView titleView, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.viewPager = viewPager;
    }

    /**
     * Uses DataBindingUtil.getDefaultComponent(), so any binding component set as the default
     * applies.
     */
    public static ActivityTabBinding inflate(android.view.LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTabBinding inflateWithComponent(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // No parent is given and attachToRoot is false, so the root comes back detached and the
        // caller must place it, for example with setContentView; the cast throws
        // ClassCastException if the binding for R.layout.activity_tab is not an
        // ActivityTabBinding.
        return (ActivityTabBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_tab, null, false, component);
    }
}
