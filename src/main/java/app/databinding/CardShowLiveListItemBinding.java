/*
 * Abstract data-binding holder for a live-stream card. It keeps final references to the card's
 * image, animation and text views, plus an mItem field for a LiveItem, and leaves setItem to a
 * concrete subclass. inflate goes through inflateInternal with the card layout. The accessors at
 * the end expose some of these views under names that differ from the fields they return.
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
import androidx.databinding.ViewDataBinding;

import co.elvovik.domain.models.LiveItem;

import com.airbnb.lottie.LottieAnimationView;
import com.elvovik.ui.widget.imageview.RoundedImageView;

public abstract class CardShowLiveListItemBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView ivThumbnail;

    @NonNull
    public final ImageView ivLive;

    @NonNull
    public final ImageView ivBadge;

    @NonNull
    public final RoundedImageView ivProfile;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final LinearLayout llInfo;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LottieAnimationView lottieLive;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvViewers;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTag;

    @NonNull
    public final TextView tvCount;

    /**
     * getLiveItem returns this field as it is. Nothing in this class assigns it.
     */
    protected LiveItem mItem;

    protected CardShowLiveListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout root, ImageView ivThumbnail, ImageView ivLive, ImageView ivBadge,
        RoundedImageView ivProfile, ImageView ivMore, LinearLayout llInfo, LinearLayout llBottom,
        LottieAnimationView lottieLive, TextView tvTitle, TextView tvNickname, TextView tvViewers,
        TextView tvTime, TextView tvTag, TextView tvCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.ivThumbnail = ivThumbnail;
        this.ivLive = ivLive;
        this.ivBadge = ivBadge;
        this.ivProfile = ivProfile;
        this.ivMore = ivMore;
        this.llInfo = llInfo;
        this.llBottom = llBottom;
        this.lottieLive = lottieLive;
        this.tvTitle = tvTitle;
        this.tvNickname = tvNickname;
        this.tvViewers = tvViewers;
        this.tvTime = tvTime;
        this.tvTag = tvTag;
        this.tvCount = tvCount;
    }

    public abstract void setItem(@Nullable LiveItem item);

    @NonNull
    public static CardShowLiveListItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CardShowLiveListItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot pass straight through, so the card can be attached directly to a
        // list parent. component may be null.
        return ViewDataBinding.inflateInternal(inflater, co.elvovik.R.layout.card_show_live_list_item, root, attachToRoot, component);
    }

  // The names the live rank popup reads these views under.

  public ImageView getIvFlag() {
    // Returns the thumbnail ImageView. There is no separate flag view in this binding.
    return ivThumbnail;
  }

  public RoundedImageView getThumbnail() {
    // Returns the rounded profile image, not ivThumbnail.
    return ivProfile;
  }

  public LottieAnimationView getEqualizer() {
    // The Lottie live animation view serves as the equalizer.
    return lottieLive;
  }

  public TextView getRankText() {
    // Returns tvViewers, so any text set through this accessor replaces what that view shows.
    return tvViewers;
  }

  public LiveItem getLiveItem() {
    // Reads mItem directly. It reflects setItem only if the concrete setItem stores the item
    // there.
    return mItem;
  }

  public void setLiveItem(@Nullable LiveItem item) {
    // Delegates to the abstract setItem, so the concrete subclass decides how the item is stored
    // and rebound.
    setItem(item);
  }
}
