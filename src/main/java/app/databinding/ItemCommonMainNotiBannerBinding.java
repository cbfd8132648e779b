/*
 * Declares the views of a banner row: a ViewPager2 of pages and an SIndicatorView in a
 * ConstraintLayout root. It holds no variables. inflate builds an instance from
 * item_common_main_noti_banner through the data-binding base class, using the default binding
 * component unless the deprecated overload is given one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import co.elvovik.R;
import co.elvovik.view.SIndicatorView;

@SuppressWarnings("unchecked")
public abstract class ItemCommonMainNotiBannerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SIndicatorView bannerView;

  @NonNull
  public final ViewPager2 viewPager;

  protected ItemCommonMainNotiBannerBinding(Object bindingComponent, View view, int localFieldCount,
      ConstraintLayout root, SIndicatorView bannerView, ViewPager2 viewPager) {
    super(bindingComponent, view, localFieldCount);
    this.root = root;
    this.bannerView = bannerView;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ItemCommonMainNotiBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ItemCommonMainNotiBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot goes straight to the inflater. When it is false, root only supplies layout
    // params and the row is not added to it.
    return (ItemCommonMainNotiBannerBinding)inflateInternal(inflater, R.layout.item_common_main_noti_banner, root, attachToRoot, bindingComponent);
  }
}
