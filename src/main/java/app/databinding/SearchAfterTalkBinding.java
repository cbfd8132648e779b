/*
 * Declares typed fields for the search-result layout (its list, swipe-refresh container and
 * empty-state binding) and inflates it through the data binding library. The concrete subclass it
 * returns implements setSearchEnabled.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.elvovik.R;

public abstract class SearchAfterTalkBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * A nested binding rather than a view; NoResultBinding in this document is one subclass of
   * ImageBindingBase of the kind this field holds.
   */
  @NonNull
  public final ImageBindingBase emptyState;

  /**
   * Protected so subclass binding code can read it; this class never writes it, so it starts
   * false.
   */
  protected boolean searchEnabled;

  protected SearchAfterTalkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView resultList, SwipeRefreshLayout refreshLayout, ImageBindingBase emptyState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resultList = resultList;
    this.refreshLayout = refreshLayout;
    this.emptyState = emptyState;
  }

  public abstract void setSearchEnabled(boolean searchEnabled);

  @NonNull
  public static SearchAfterTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static SearchAfterTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_after_talk, root, attachToRoot, component);
  }
}
