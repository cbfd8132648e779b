/*
 * Abstract binding for the fragment_main_live layout. It holds a ConstraintLayout, an image, a
 * RecyclerView, a SwipeRefreshLayout and a placeholder view as final fields, set once through a
 * subclass constructor. Both inflate overloads go through ViewDataBinding.inflateInternal, which
 * creates the tree and returns the concrete binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.elvovik.R;

public abstract class FragmentMainLiveBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ImageView liveImage;

  @NonNull
  public final RecyclerView liveList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final View placeholderView;

  protected FragmentMainLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout mainLayout, ImageView liveImage, RecyclerView liveList,
      SwipeRefreshLayout refreshLayout, View placeholderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainLayout = mainLayout;
    this.liveImage = liveImage;
    this.liveList = liveList;
    this.refreshLayout = refreshLayout;
    this.placeholderView = placeholderView;
  }

  @NonNull
  public static FragmentMainLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil holds, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed on, so with true the inflated tree is added to root as part of
    // inflation.
    return ViewDataBinding.<FragmentMainLiveBinding>inflateInternal(inflater, R.layout.fragment_main_live, root, attachToRoot, component);
  }
}
