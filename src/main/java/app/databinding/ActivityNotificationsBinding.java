package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import co.elvovik.R;
import co.elvovik.view.SIndicatorView;
import co.elvovik.view.viewpager.NonSwipeableViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Abstract data binding base for activity_notifications. The concrete instance comes from
 * inflateInternal, and every view field is fixed at construction.
 */
public abstract class ActivityNotificationsBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final ViewPager2 viewPager;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final SIndicatorView indicator;
    public final ProgressBar progressBar;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    public final TextView titleView;
    public final NonSwipeableViewPager pager;
    protected ActivityNotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar, ViewPager2 viewPager, CollapsingToolbarLayout collapsingToolbar
        , SIndicatorView indicator, ProgressBar progressBar, TabLayout tabLayout
        , Toolbar toolbar, TextView titleView, NonSwipeableViewPager pager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.viewPager = viewPager;
        this.collapsingToolbar = collapsingToolbar;
        this.indicator = indicator;
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.pager = pager;
    }

/**
     * Inflates the view hierarchy represented by this binding.
     * @param inflater LayoutInflater used to inflate the view hierarchy.
     * @return The instantiated binding instance.
     */
    @NonNull
    public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the process-wide default binding component, which is null if none was set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

/**
     * Inflates the view hierarchy represented by this binding.
     * @param inflater LayoutInflater used to inflate the view hierarchy.
     * @param dataBindingComponent The data binding components used by the generated code.
     * @return The instantiated binding instance.
     * @deprecated prefer {@link #inflate(LayoutInflater)}.
     */
    @NonNull
    @Deprecated
    public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object dataBindingComponent) {
        // The layout is inflated with no parent and not attached, so the root gets no layout
        // params from a container. The cast holds only if this layout is bound to this class.
        return (ActivityNotificationsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_notifications, null, false, dataBindingComponent);
    }
}
