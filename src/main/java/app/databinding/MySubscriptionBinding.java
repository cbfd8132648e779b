/*
 * Declares a subscription screen's views, a pager with tabs, a title, an image and a divider, as
 * public final fields. It also offers static factories that inflate the layout with no parent. The
 * one-argument inflate uses the default binding component and delegates to the two-argument form.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import co.elvovik.R;

import com.google.android.material.tabs.TabLayout;

public abstract class MySubscriptionBinding extends ViewDataBinding {
  public final View divider;

  public final ImageView imageView;

  public final TextView titleText;

  public final TabLayout tabLayout;

  public final ViewPager viewPager;

  /**
   * The arguments are assigned by name. Subclasses must still pass them in this signature's order,
   * starting with the pager.
   */
  protected MySubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager viewPager, ImageView imageView, TabLayout tabLayout, TextView titleText,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
    this.imageView = imageView;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.divider = divider;
  }

  public static MySubscriptionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MySubscriptionBinding inflate(LayoutInflater inflater,
      Object component) {
    // The parent is null and attach is false. The root is never added to a view group here, so the
    // caller must set it as content or add it.
    return (MySubscriptionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_supscription, null, false, component);
  }
}
