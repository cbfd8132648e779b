/*
 * Declares the views of a search result list: a RecyclerView inside a SwipeRefreshLayout and an
 * empty-state view bound through ImageBindingBase. Its one bound variable is a refreshing flag,
 * applied by a concrete subclass through setRefreshing and held in mIsRefreshing; no getter reads
 * it back here. Instances come from inflate, which has the data binding runtime build the binding
 * for this layout.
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

public abstract class SearchAfterCastBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ImageBindingBase viewEmpty;

  protected boolean mIsRefreshing;

  protected SearchAfterCastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout,
      ImageBindingBase viewEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.viewEmpty = viewEmpty;
  }

  public abstract void setRefreshing(boolean isRefreshing);

  @NonNull
  public static SearchAfterCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and delegates to the deprecated four-argument overload,
    // which inflates the layout and casts the result.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchAfterCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SearchAfterCastBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_after_cast, root, attachToRoot, component);
  }
}
