/*
 * Holds direct references to the views of a tabbed screen: an app bar with a toolbar, back and
 * logo images and a title, plus a tab strip and a pager. A subclass passes each view to the
 * constructor, which stores them in final fields after the base data-binding setup, so callers
 * reach the views without lookups. It declares no variables and no inflate methods.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

@SuppressWarnings("unchecked")
public abstract class ActivityMainTabsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  protected ActivityMainTabsBinding(Object bindingComponent, View view, int localFieldCount,
      AppBarLayout appBarLayout, ViewPager viewPager, ImageView backImage, ImageView logoImage,
      TabLayout tabLayout, Toolbar toolbar, TextView titleText) {
    super(bindingComponent, view, localFieldCount);
    this.appBarLayout = appBarLayout;
    this.viewPager = viewPager;
    this.backImage = backImage;
    this.logoImage = logoImage;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }
}
