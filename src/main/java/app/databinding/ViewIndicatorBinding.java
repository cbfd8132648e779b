/*
 * Abstract holder for an indicator strip from R.layout.view_indicator: a LinearLayout and ten
 * ImageViews. The static inflate methods hand inflation to ViewDataBinding.inflateInternal, which
 * builds the binding for that layout and returns it under this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ViewIndicatorBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView ivIndicator1;

  @NonNull
  public final ImageView ivIndicator10;

  @NonNull
  public final ImageView ivIndicator2;

  @NonNull
  public final ImageView ivIndicator3;

  @NonNull
  public final ImageView ivIndicator4;

  @NonNull
  public final ImageView ivIndicator5;

  @NonNull
  public final ImageView ivIndicator6;

  @NonNull
  public final ImageView ivIndicator7;

  @NonNull
  public final ImageView ivIndicator8;

  @NonNull
  public final ImageView ivIndicator9;

  @NonNull
  public final LinearLayout llIndicators;

  /**
   * Parameters run from ivIndicator1 to ivIndicator10 in number order and then llIndicators,
   * unlike the field order above; subclass calls must follow this order.
   */
  protected ViewIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIndicator1, ImageView ivIndicator2, ImageView ivIndicator3,
      ImageView ivIndicator4, ImageView ivIndicator5, ImageView ivIndicator6,
      ImageView ivIndicator7, ImageView ivIndicator8, ImageView ivIndicator9,
      ImageView ivIndicator10, LinearLayout llIndicators) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIndicator1 = ivIndicator1;
    this.ivIndicator2 = ivIndicator2;
    this.ivIndicator3 = ivIndicator3;
    this.ivIndicator4 = ivIndicator4;
    this.ivIndicator5 = ivIndicator5;
    this.ivIndicator6 = ivIndicator6;
    this.ivIndicator7 = ivIndicator7;
    this.ivIndicator8 = ivIndicator8;
    this.ivIndicator9 = ivIndicator9;
    this.ivIndicator10 = ivIndicator10;
    this.llIndicators = llIndicators;
  }

  @NonNull
  public static ViewIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent registered through DataBindingUtil, which is null when
    // none has been set.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through unchanged, so here the inflater itself adds the view to root
    // when it is true.
    return (ViewIndicatorBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, co.elvovik.R.layout.view_indicator, root, attachToRoot, component);
  }
}
