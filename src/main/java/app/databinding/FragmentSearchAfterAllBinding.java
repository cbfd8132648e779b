/*
 * Declares the typed view fields of layout fragment_search_after_all, with inflate entry points
 * that return the concrete subclass for that layout. The fields include one RecyclerView per
 * result list and included-layout bindings for five items and an empty state. The constructor only
 * stores what the subclass passes in. The loading value lives in a protected field whose setter
 * the subclass supplies.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.elvovik.R;

public abstract class FragmentSearchAfterAllBinding extends ViewDataBinding {
  public final ConstraintLayout layoutHeader;

  public final ConstraintLayout layoutFilter;

  public final ConstraintLayout layoutTabs;

  public final ConstraintLayout layoutContent;

  public final ConstraintLayout layoutBottom;

  public final ProgressBar progLoading;

  public final RecyclerView rvAll;

  public final RecyclerView rvUsers;

  public final RecyclerView rvTags;

  public final RecyclerView rvTalks;

  public final RecyclerView rvLives;

  public final RecyclerView rvSpoons;

  public final SwipeRefreshLayout swipeRefresh;

  public final LottieOverlayItemBinding itemUsers;

  public final LottieOverlayItemBinding itemTags;

  public final LottieOverlayItemBinding itemTalks;

  public final ImageBindingBase emptyList;

  public final LottieOverlayItemBinding itemLives;

  public final LottieOverlayItemBinding itemSpoons;

  /**
   * Declared for subclasses; no code in this class reads or writes it.
   */
  protected boolean loading;

  protected FragmentSearchAfterAllBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout layoutHeader, ConstraintLayout layoutFilter,
      ConstraintLayout layoutTabs, ConstraintLayout layoutContent, ConstraintLayout layoutBottom,
      ProgressBar progLoading, RecyclerView rvAll, RecyclerView rvUsers, RecyclerView rvTags,
      RecyclerView rvTalks, RecyclerView rvLives, RecyclerView rvSpoons,
      SwipeRefreshLayout swipeRefresh, LottieOverlayItemBinding itemUsers,
      LottieOverlayItemBinding itemTags, LottieOverlayItemBinding itemTalks,
      ImageBindingBase emptyList, LottieOverlayItemBinding itemLives,
      LottieOverlayItemBinding itemSpoons) {
    // _localFieldCount tells the base class how many observable slots the subclass uses.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutHeader = layoutHeader;
    this.layoutFilter = layoutFilter;
    this.layoutTabs = layoutTabs;
    this.layoutContent = layoutContent;
    this.layoutBottom = layoutBottom;
    this.progLoading = progLoading;
    this.rvAll = rvAll;
    this.rvUsers = rvUsers;
    this.rvTags = rvTags;
    this.rvTalks = rvTalks;
    this.rvLives = rvLives;
    this.rvSpoons = rvSpoons;
    this.swipeRefresh = swipeRefresh;
    this.itemUsers = itemUsers;
    this.itemTags = itemTags;
    this.itemTalks = itemTalks;
    this.emptyList = emptyList;
    this.itemLives = itemLives;
    this.itemSpoons = itemSpoons;
  }

  public abstract void setLoading(boolean loading);

  @NonNull
  public static FragmentSearchAfterAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless one has been set, on to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchAfterAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast throws ClassCastException if the binding created for fragment_search_after_all is
    // not a FragmentSearchAfterAllBinding.
    return ((FragmentSearchAfterAllBinding)inflateInternal(inflater, R.layout.fragment_search_after_all, root, attachToRoot, bindingComponent));
  }
}
