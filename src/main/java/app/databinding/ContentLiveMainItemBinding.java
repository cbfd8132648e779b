/*
 * Exposes the views of one live-list row from the content_live_main_item layout as final fields,
 * plus a LiveItem slot that an implementing subclass fills through setItem. inflate forwards to
 * inflateWithComponent with the default binding component and the caller's parent and attach flag,
 * and the result is cast to this type. The views are fixed at construction, while item can be
 * replaced at any time through setItem.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.elvovik.domain.models.LiveItem;
import co.elvovik.home.live.badge.LiveBadgeView;
import co.elvovik.home.live.view.LiveCallGuestsView;
import co.elvovik.home.live.view.LiveCoverView;

import com.elvovik.ui.widget.imageview.RoundedImageView;

public abstract class ContentLiveMainItemBinding extends ViewDataBinding {

    public final View divider;
    public final ImageView ivBadge;
    public final ImageView ivBadgeFrame;
    public final ImageView ivCover;
    public final ImageView ivLive;
    public final ImageView ivProfile;
    public final LiveBadgeView liveCallBadge;
    public final LiveCallGuestsView liveCallGuests;
    public final LiveCoverView liveCall;
    public final ConstraintLayout liveItemLayout;
    public final ConstraintLayout infoLayout;
    /**
     * Stays null after construction because the constructor never assigns it; only setItem
     * implementations set it.
     */
    protected LiveItem item;
    public final LinearLayout liveTimeLayout;
    public final RoundedImageView thumbnail;
    public final TextView tvCategory;
    public final TextView tvName;
    public final TextView tvTime;
    public final TextView tvTitle;
    public final TextView tvViewers;

    /**
     * Parameters come in layout order, which differs from the field declaration order above. A
     * subclass must pass views in exactly this order: four ImageViews follow thumbnail and five
     * TextViews follow infoLayout, so swapping two of the same type compiles but binds the wrong
     * view.
     */
    protected ContentLiveMainItemBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout liveItemLayout, RoundedImageView thumbnail, ImageView ivBadge, ImageView ivBadgeFrame, ImageView ivCover, ImageView ivLive, ImageView ivProfile, LinearLayout liveTimeLayout, ConstraintLayout infoLayout, TextView tvCategory, TextView tvName, TextView tvTime, TextView tvTitle, TextView tvViewers, View divider, LiveBadgeView liveCallBadge, LiveCoverView liveCall, LiveCallGuestsView liveCallGuests) {
        super(bindingComponent, root, localFieldCount);
        this.liveItemLayout = liveItemLayout;
        this.thumbnail = thumbnail;
        this.ivBadge = ivBadge;
        this.ivBadgeFrame = ivBadgeFrame;
        this.ivCover = ivCover;
        this.ivLive = ivLive;
        this.ivProfile = ivProfile;
        this.liveTimeLayout = liveTimeLayout;
        this.infoLayout = infoLayout;
        this.tvCategory = tvCategory;
        this.tvName = tvName;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvViewers = tvViewers;
        this.divider = divider;
        this.liveCallBadge = liveCallBadge;
        this.liveCall = liveCall;
        this.liveCallGuests = liveCallGuests;
    }

    /**
     * Abstract: the implementing subclass decides how the LiveItem is stored and applied to the
     * views.
     */
    public abstract void setItem(LiveItem item);

    public static ContentLiveMainItemBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                     boolean attachToRoot) {
        // Delegates with DataBindingUtil.getDefaultComponent() as the binding component.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContentLiveMainItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters to the inflated row; the
        // cast assumes the binding for content_live_main_item is a ContentLiveMainItemBinding and
        // throws ClassCastException otherwise.
        return (ContentLiveMainItemBinding) ViewDataBinding.inflateInternal(inflater, co.elvovik.R.layout.content_live_main_item, root, attachToRoot, component);
    }
}
