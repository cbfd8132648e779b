/*
 * Abstract data-binding holder for a screen with a collapsing toolbar header and a tabbed pager. A
 * CoordinatorLayout hosts an AppBarLayout and a CollapsingToolbarLayout with a toolbar, background
 * image and title, subtitle, count and label texts, plus a progress bar, RecyclerView, TabLayout
 * and ViewPager2. Subclasses pass every view to the protected constructor, which stores each in a
 * public final field. There are no variables or inflate helpers here, so a subclass must create
 * the instance.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class ToolbarPagerActivityBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Parameters after _localFieldCount must arrive in this order. Several share a type, such as
     * the four TextViews, so a swap would compile yet bind the wrong view.
     */
    protected ToolbarPagerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBar, CoordinatorLayout coordinatorLayout, ConstraintLayout contentLayout,
        ConstraintLayout headerLayout, CollapsingToolbarLayout collapsingToolbar, ImageView ivBackground,
        ProgressBar progressBar, RecyclerView recyclerView, TabLayout tabLayout, Toolbar toolbar, TextView tvTitle,
        TextView tvSubtitle, TextView tvCount, TextView tvLabel, ViewPager2 viewPager) {
        // _localFieldCount sets how many observable fields the base class tracks.
        super(_bindingComponent, _root, _localFieldCount);
        // Fields are assigned as passed, with no null check. The @NonNull annotations make
        // non-null views a precondition.
        this.appBar = appBar;
        this.coordinatorLayout = coordinatorLayout;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.ivBackground = ivBackground;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvCount = tvCount;
        this.tvLabel = tvLabel;
        this.viewPager = viewPager;
    }
}
