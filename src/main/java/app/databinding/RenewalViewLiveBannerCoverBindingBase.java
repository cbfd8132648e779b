/*
 * Base class of a data binding that holds one image view, ivBadgeRank, for the
 * renewal_view_live_banner_cover layout. The static inflate methods hand the layout to
 * ViewDataBinding.inflateInternal, which builds the concrete binding subclass and casts it to this
 * type; callers then reach the image through the public field.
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

/**
 * Data binding base for renewal_view_live_banner_cover.
 */
public abstract class RenewalViewLiveBannerCoverBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView ivBadgeRank;

  protected RenewalViewLiveBannerCoverBindingBase(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBadgeRank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBadgeRank = ivBadgeRank;
  }

  @NonNull
  public static RenewalViewLiveBannerCoverBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil, so callers without one get the
    // same result as the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RenewalViewLiveBannerCoverBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (RenewalViewLiveBannerCoverBindingBase) ViewDataBinding.inflateInternal(
        inflater, R.layout.renewal_view_live_banner_cover, root, attachToRoot, component);
  }
}
