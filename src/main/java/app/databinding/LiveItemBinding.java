/*
 * Binds a live item to a list row, following the same cycle as the other data bindings here. The
 * public constructor collects 19 views, and the private one passes them to the parent, clears tags
 * and calls invalidateAll. setLiveItem marks a dirty bit and requests a rebind. executeBindings
 * takes and clears the flags, reads seven values from the item and writes them into an image, a
 * badge's visibility and five text views. Counts go through IntTextBindingAdapter.setCount,
 * strings through TextViewBindingAdapter.setText, and the image URL through
 * ImageBindingAdapter.loadImage.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.elvovik.domain.models.LiveItem;
import co.elvovik.home.live.badge.LiveBadgeView;
import co.elvovik.home.live.view.LiveCallGuestsView;

import com.elvovik.ui.widget.ad.AdNativeView;
import com.elvovik.ui.widget.imageview.RoundedImageView;

import app.adapters.IntTextBindingAdapter;

import app.util.ImageBindingAdapter;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class LiveItemBinding extends LiveMainShortListItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 7 have no entry here; they are the views whose tags the private constructor clears
   * and that executeBindings writes. Slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(co.elvovik.R.id.cl_background, 8);
    sViewsWithIds.put(co.elvovik.R.id.view_livecall_guests, 9);
    sViewsWithIds.put(co.elvovik.R.id.tv_ranking, 10);
    sViewsWithIds.put(co.elvovik.R.id.iv_pre_listen, 11);
    sViewsWithIds.put(co.elvovik.R.id.v_pre_listen_touch, 12);
    sViewsWithIds.put(co.elvovik.R.id.view_badge, 13);
    sViewsWithIds.put(co.elvovik.R.id.ll_live_info, 14);
    sViewsWithIds.put(co.elvovik.R.id.iv_total_member, 15);
    sViewsWithIds.put(co.elvovik.R.id.iv_member, 16);
    sViewsWithIds.put(co.elvovik.R.id.iv_like, 17);
    sViewsWithIds.put(co.elvovik.R.id.v_adNative, 18);
  }

  /**
   * -1 sets every bit so the first pass rebinds everything. 0x1 marks a new live item and 0x2 a
   * full invalidation.
   */
  private long mDirtyFlags = -1L;

  public LiveItemBinding(DataBindingComponent bindingComponent, View root) {
    // 19 is the array length, one past the highest slot, 18.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Replaces the flags with 0x2 alone. This still matches the 0x3 mask in executeBindings,
        // so all views are rewritten.
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only variable id 32 is accepted. It is also the id setLiveItem reports through
    // notifyPropertyChanged, and any other id returns false.
    if (32 == variableId) {
        setLiveItem((LiveItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLiveItem(LiveItem liveItem) {
    this.mLiveItem = liveItem;
    synchronized(this) {
        // OR-ing under the lock keeps a 0x2 already pending from an invalidateAll.
        mDirtyFlags = mDirtyFlags | 0b1;
    }
    notifyPropertyChanged(32);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int branch) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear in one locked step, so a setLiveItem call during the view writes below
    // triggers another pass instead of being dropped.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    LiveItem liveItem = this.mLiveItem;
    String liveItemImageUrl = null;
    int liveItemVerifiedVisibility = 0;
    String liveItemTitle = null;
    String liveItemUserName = null;
    int liveItemMemberCount = 0;
    int liveItemLikeCount = 0;
    int liveItemTotalMemberCount = 0;

    if ((dirtyFlags & 0x3L) != 0) {
            boolean liveItemVerified = false;
            // With a null item, every count stays 0, both strings stay null and verified stays
            // false. The row then shows zero counts, empty texts, a null image URL and a hidden
            // badge.
            if (liveItem != null) {
                    liveItemTotalMemberCount = liveItem.getTotalMemberCount();
                    liveItemTitle = liveItem.getTitle();
                    liveItemImageUrl = liveItem.getImageUrl();
                    liveItemUserName = liveItem.getUserName();
                    liveItemMemberCount = liveItem.getMemberCount();
                    liveItemVerified = liveItem.isVerified();
                    liveItemLikeCount = liveItem.getLikeCount();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (liveItemVerified) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // the badge is only shown for verified items
            liveItemVerifiedVisibility = liveItemVerified ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x3L) != 0) {
            ImageBindingAdapter.loadImage(this.profileImage, liveItemImageUrl);
            this.ivBadge.setVisibility(liveItemVerifiedVisibility);
            // Views are filled by position, not by what their names suggest. tvTitle gets the like
            // count, tvNickname the member count, tvTag the title, tvCategory the total member
            // count and tvStatus the user name.
            IntTextBindingAdapter.setCount(this.tvTitle, liveItemLikeCount);
            IntTextBindingAdapter.setCount(this.tvNickname, liveItemMemberCount);
            TextViewBindingAdapter.setText(this.tvTag, liveItemTitle);
            IntTextBindingAdapter.setCount(this.tvCategory, liveItemTotalMemberCount);
            TextViewBindingAdapter.setText(this.tvStatus, liveItemUserName);
    }
  }

  private LiveItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Each cast must match the parent constructor's parameter order. For example, slot 8 comes
      // first and the root, slot 0, second.
      super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[8]
            , (ConstraintLayout) bindings[0]
            , (RoundedImageView) bindings[1]
            , (ImageView) bindings[17]
            , (ImageView) bindings[16]
            , (ImageView) bindings[11]
            , (ImageView) bindings[15]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[14]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[10]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (AdNativeView) bindings[18]
            , (View) bindings[12]
            , (LiveBadgeView) bindings[13]
            , (LiveCallGuestsView) bindings[9]
            );
    this.mainLayout.setTag(null);
    this.profileImage.setTag(null);
    this.ivBadge.setTag(null);
    this.tvTitle.setTag(null);
    this.tvNickname.setTag(null);
    this.tvTag.setTag(null);
    this.tvCategory.setTag(null);
    this.tvStatus.setTag(null);
    setRootTag(root);
    // Forces the first bind even if no live item is ever set.
    invalidateAll();
  }
}
