/*
 * Binds the hashtag info list screen. It holds a RecyclerView, a SwipeRefreshLayout, an included
 * empty-state layout exposed as its own binding, and a divider. It also declares a nullable
 * Boolean refreshing variable, set through the abstract setRefreshing. inflate goes through the
 * data binding library with the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.elvovik.R;

public abstract class HashtagInfoListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerHashtags;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * An included layout appears as its own nested binding, so its views are reached through
   * emptyState's fields rather than through fields of this class.
   */
  @NonNull
  public final ImageTextBinding emptyState;

  @NonNull
  public final View divider;

  /**
   * A boxed Boolean, so it is null until setRefreshing is called. Data binding's safeUnbox reads
   * that null as false.
   */
  @Bindable
  protected Boolean mRefreshing;

  protected HashtagInfoListFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerHashtags, SwipeRefreshLayout swipeRefresh,
      ImageTextBinding emptyState, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerHashtags = recyclerHashtags;
    this.swipeRefresh = swipeRefresh;
    this.emptyState = emptyState;
    this.divider = divider;
  }

  public abstract void setRefreshing(@Nullable Boolean refreshing);

  @NonNull
  public static HashtagInfoListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HashtagInfoListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_hashtag_info_list, root, attachToRoot, component);
  }
}
