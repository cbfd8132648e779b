/*
 * Holds typed references to the views of the discovery screen layout, plus one nullable Boolean
 * loading variable that the layout's expressions read. Callers get an instance through inflate,
 * which inflates the layout with no parent and returns the concrete subclass. That subclass fills
 * the view fields once in the constructor, and they never change afterwards; setLoading is the
 * only way in for data.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import co.elvovik.R;

public abstract class ActivityDiscoveryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final ImageView ivFirst;

  @NonNull
  public final ImageView ivSecond;

  @NonNull
  public final ImageView ivThird;

  @NonNull
  public final LinearLayout layoutFirst;

  @NonNull
  public final LinearLayout layoutSecond;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvThird;

  @NonNull
  public final ImageTextBinding includedTabs;

  @NonNull
  public final ViewPager viewPagerFirst;

  @NonNull
  public final ViewPager viewPagerSecond;

  /**
   * Last value handed to setLoading; it stays null until the first call, and null is an accepted
   * value.
   */
  @Bindable
  protected Boolean mLoading;

  /**
   * Only the concrete subclass calls this; _localFieldCount is the number of observable slots that
   * subclass tracks, and each view argument is stored unchanged.
   */
  protected ActivityDiscoveryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutRoot, ImageView ivFirst, ImageView ivSecond, ImageView ivThird,
      LinearLayout layoutFirst, LinearLayout layoutSecond, ProgressBar progressBar, TextView tvFirst,
      TextView tvSecond, TextView tvThird, ImageTextBinding includedTabs, ViewPager viewPagerFirst,
      ViewPager viewPagerSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRoot = layoutRoot;
    this.ivFirst = ivFirst;
    this.ivSecond = ivSecond;
    this.ivThird = ivThird;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.progressBar = progressBar;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
    this.includedTabs = includedTabs;
    this.viewPagerFirst = viewPagerFirst;
    this.viewPagerSecond = viewPagerSecond;
  }

  /**
   * Abstract here; the concrete subclass that inflate returns supplies the body that stores the
   * value and refreshes the layout.
   */
  public abstract void setLoading(@Nullable Boolean loading);

  @NonNull
  public static ActivityDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default binding component from DataBindingUtil, so callers can avoid the
    // deprecated two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated root is not added to any view
    // group; the caller must install getRoot() itself, for example as the activity content.
    return ViewDataBinding.<ActivityDiscoveryBinding>inflateInternal(inflater, R.layout.activity_discovery, null, false, component);
  }
}
