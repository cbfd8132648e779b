/*
 * Declares typed fields for every view of a short live list entry, plus the LiveItem it shows. The
 * views run from profile and overlay images and text labels to an ad view, a badge view and a call
 * guests view. A concrete subclass supplies setLiveItem and fills the fields through the protected
 * constructor. inflate builds R.layout.contents_live_main_short_list_item through
 * ViewDataBinding.inflateInternal and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.elvovik.domain.models.LiveItem;
import co.elvovik.home.live.badge.LiveBadgeView;
import co.elvovik.home.live.view.LiveCallGuestsView;

import com.elvovik.ui.widget.ad.AdNativeView;
import com.elvovik.ui.widget.imageview.RoundedImageView;

public abstract class LiveMainShortListItemBinding extends ViewDataBinding {

  public final ConstraintLayout mainLayout;
  public final ConstraintLayout bodyLayout;
  public final RoundedImageView profileImage;
  public final ImageView ivLiveIcon;
  public final ImageView ivFrame;
  public final ImageView ivBackground;
  public final ImageView ivOverlay;
  public final ImageView ivBadge;
  public final LinearLayout infoLayout;
  public final TextView tvTitle;
  public final TextView tvNickname;
  public final TextView tvViewerCount;
  public final TextView tvTag;
  public final TextView tvCategory;
  public final TextView tvStatus;
  public final AdNativeView adNativeView;
  public final View divider;
  public final LiveBadgeView badgeView;
  public final LiveCallGuestsView callGuestsView;
  /**
   * Current item for this row. getLiveItem returns it unchanged, so it is null until a value has
   * been set.
   */
  protected LiveItem mLiveItem;

  /**
   * Nineteen views are taken by position, and many share the ImageView or TextView type. The
   * argument order must stay in step with the field order, or labels and images end up on the
   * wrong views.
   */
  protected LiveMainShortListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
										 ConstraintLayout mainLayout, ConstraintLayout bodyLayout,
										 RoundedImageView profileImage, ImageView ivLiveIcon,
										 ImageView ivFrame, ImageView ivBackground,
										 ImageView ivOverlay, ImageView ivBadge,
										 LinearLayout infoLayout, TextView tvTitle,
										 TextView tvNickname, TextView tvViewerCount,
										 TextView tvTag, TextView tvCategory,
										 TextView tvStatus, AdNativeView adNativeView,
										 View divider, LiveBadgeView badgeView,
										 LiveCallGuestsView callGuestsView) {
    // The parent constructor receives the binding component, the root and the count of observed
    // local fields before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.mainLayout = mainLayout;
    this.bodyLayout = bodyLayout;
    this.profileImage = profileImage;
    this.ivLiveIcon = ivLiveIcon;
    this.ivFrame = ivFrame;
    this.ivBackground = ivBackground;
    this.ivOverlay = ivOverlay;
    this.ivBadge = ivBadge;
    this.infoLayout = infoLayout;
    this.tvTitle = tvTitle;
    this.tvNickname = tvNickname;
    this.tvViewerCount = tvViewerCount;
    this.tvTag = tvTag;
    this.tvCategory = tvCategory;
    this.tvStatus = tvStatus;
    this.adNativeView = adNativeView;
    this.divider = divider;
    this.badgeView = badgeView;
    this.callGuestsView = callGuestsView;
  }

  public abstract void setLiveItem(LiveItem liveItem);

  public LiveItem getLiveItem() {
    return mLiveItem;
  }

  public static LiveMainShortListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveMainShortListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
													 Object component) {
    // The cast assumes the layout is registered with a binding class derived from this one;
    // otherwise it throws ClassCastException.
    return (LiveMainShortListItemBinding)ViewDataBinding.inflateInternal(inflater, co.elvovik.R.layout.contents_live_main_short_list_item, root, attachToRoot, component);
  }
}
