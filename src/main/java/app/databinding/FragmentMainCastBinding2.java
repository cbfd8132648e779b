/*
 * Base binding for the fragment_main_cast layout, exposing a cover image, a list, a
 * pull-to-refresh container and an empty view. Both inflate overloads end in
 * ViewDataBinding.inflateInternal, which builds the concrete subclass registered for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.elvovik.R;

public abstract class FragmentMainCastBinding2 extends ViewDataBinding {

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final RecyclerView castList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final View emptyView;

  protected FragmentMainCastBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, RecyclerView castList, SwipeRefreshLayout refreshLayout,
      View emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.castList = castList;
    this.refreshLayout = refreshLayout;
    this.emptyView = emptyView;
  }

  @NonNull
  public static FragmentMainCastBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainCastBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast throws ClassCastException if the binding created for this layout is not a
    // FragmentMainCastBinding2.
    return (FragmentMainCastBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main_cast, root, attachToRoot, component);
  }
}
