/*
 * Binds the sponsor include layout: five image views and a custom SponsorLayout, held as fixed
 * fields. An instance can be made by inflating the layout fresh or by binding a view tree that
 * already exists, such as one included in a parent layout. Both the inflate path and the bind path
 * use the default binding component unless a deprecated overload passes one.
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

import co.elvovik.R;
import co.elvovik.view.SponsorLayout;

public abstract class IncSponsorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFirst;

  @NonNull
  public final ImageView ivSecond;

  @NonNull
  public final ImageView ivThird;

  @NonNull
  public final ImageView ivFourth;

  @NonNull
  public final ImageView ivFifth;

  /**
   * Custom container view from the app; this binding only keeps the reference and configures
   * nothing on it.
   */
  @NonNull
  public final SponsorLayout sponsorLayout;

  protected IncSponsorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFirst, ImageView ivSecond, ImageView ivThird, ImageView ivFourth,
      ImageView ivFifth, SponsorLayout sponsorLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFirst = ivFirst;
    this.ivSecond = ivSecond;
    this.ivThird = ivThird;
    this.ivFourth = ivFourth;
    this.ivFifth = ivFifth;
    this.sponsorLayout = sponsorLayout;
  }

  @NonNull
  public static IncSponsorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncSponsorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncSponsorBinding>inflateInternal(inflater, R.layout.inc_sponsor, root, attachToRoot, component);
  }

  public static IncSponsorBinding bind(@NonNull View view) {
    // Use this form for a view that was already inflated from the sponsor layout, for example one
    // found inside a parent screen.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncSponsorBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells the data binding runtime which binding class to build for view; the
    // result is cast to this type.
    return (IncSponsorBinding)bind(component, view, R.layout.inc_sponsor);
  }
}
