/*
 * Declares the typed view fields of layout fragment_main_live_list and the inflate entry points,
 * which return a concrete subclass through ViewDataBinding.inflateInternal. The constructor only
 * stores the views and included binding that a subclass passes in. The loading value sits in a
 * protected field whose setter is left abstract. Views that are not fields, such as the sort and
 * live lists, filter controls and toolbar texts, are looked up with findViewById on the root each
 * time their getter runs.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.elvovik.R;

import com.google.android.material.appbar.AppBarLayout;

public abstract class FragmentMainLiveListBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final CoordinatorLayout coordinatorLayout;

  public final ConstraintLayout contentLayout;

  public final ConstraintLayout emptyLayout;

  public final ImageView ivBackground;

  public final ImageView ivBackgroundCover;

  public final ImageView ivPreview;

  public final ImageView ivSkeleton;

  public final RecyclerView rvList;

  public final RecyclerView rvFeatured;

  public final SwipeRefreshLayout swipeRefresh;

  public final Toolbar toolbar;

  public final TextView tvTitle;

  public final TextView tvSubtitle;

  public final TextView tvEmpty;

  /**
   * Declared for subclasses to hold the loading state; nothing in this class reads or writes it.
   */
  protected boolean loading;

  /**
   * The binding of an included layout, passed in by the subclass like the view fields.
   */
  public final ImageTextBinding emptyBinding;

  protected FragmentMainLiveListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CoordinatorLayout coordinatorLayout, ConstraintLayout contentLayout,
      ConstraintLayout emptyLayout, ImageView ivBackground, ImageView ivBackgroundCover,
      ImageView ivPreview, ImageView ivSkeleton, RecyclerView rvList, RecyclerView rvFeatured,
      SwipeRefreshLayout swipeRefresh, Toolbar toolbar, TextView tvTitle, TextView tvSubtitle,
      TextView tvEmpty, ImageTextBinding emptyBinding) {
    // _localFieldCount tells the base class how many observable slots the subclass uses.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.coordinatorLayout = coordinatorLayout;
    this.contentLayout = contentLayout;
    this.emptyLayout = emptyLayout;
    this.ivBackground = ivBackground;
    this.ivBackgroundCover = ivBackgroundCover;
    this.ivPreview = ivPreview;
    this.ivSkeleton = ivSkeleton;
    this.rvList = rvList;
    this.rvFeatured = rvFeatured;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvEmpty = tvEmpty;
    this.emptyBinding = emptyBinding;
  }

  public abstract void setLoading(boolean loading);

  public RecyclerView getRvSort() {
    // Searches the root hierarchy on every call without caching, and returns null when the
    // inflated layout has no view with this id, so callers must check the result. A view of
    // another type with this id makes the implicit cast here throw ClassCastException.
    return getRoot().findViewById(R.id.rv_sort);
  }

  public RecyclerView getRvLive() {
    return getRoot().findViewById(R.id.rv_live);
  }

  public ConstraintLayout getClFilterContainer() {
    return getRoot().findViewById(R.id.cl_filter_container);
  }

  public ImageView getIvFilter() {
    return getRoot().findViewById(R.id.iv_filter);
  }

  public ImageView getIvToolbarFilter() {
    return getRoot().findViewById(R.id.iv_toolbar_filter);
  }

  public ImageView getIvInfo() {
    return getRoot().findViewById(R.id.iv_info);
  }

  public TextView getTvToolbarDescription() {
    return getRoot().findViewById(R.id.tv_toolbar_description);
  }

  public TextView getToolbarNickname() {
    return getRoot().findViewById(R.id.toolbar_nickname);
  }

  @NonNull
  public static FragmentMainLiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless one has been set, on to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainLiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout and returns the binding object created for it. The cast
    // throws ClassCastException if that object is not a FragmentMainLiveListBinding.
    return ((FragmentMainLiveListBinding)inflateInternal(inflater, R.layout.fragment_main_live_list, root, attachToRoot, bindingComponent));
  }
}
