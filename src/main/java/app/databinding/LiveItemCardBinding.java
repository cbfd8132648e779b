/*
 * Implements the concrete binding for a LiveItem card on top of ContentLiveMainItemBinding. The
 * constructor maps the view tree into eighteen slots, passes them to the parent and schedules a
 * first bind. setItem stores the item, sets a dirty bit and requests a rebind. executeBindings
 * later takes and clears the dirty bits under the object's lock; when the item bit or the
 * invalidate bit is set, it reads the item's fields and pushes them into the views through binding
 * adapters. Every access to mDirtyFlags shown here is inside synchronized(this).
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LiveItemCardBinding extends ContentLiveMainItemBinding {

    /**
     * There are no included layouts, so the null table tells mapBindings there is nothing nested
     * to bind.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slots 8 to 17 are these id-only
        // views; slots 0 to 7 are the views that mapBindings finds through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.elvovik.R.id.view_cover, 8);
        sViewsWithIds.put(co.elvovik.R.id.view_badge, 9);
        sViewsWithIds.put(co.elvovik.R.id.view_livecall_guests, 10);
        sViewsWithIds.put(co.elvovik.R.id.iv_pre_listen, 11);
        sViewsWithIds.put(co.elvovik.R.id.v_pre_listen_touch, 12);
        sViewsWithIds.put(co.elvovik.R.id.ll_live_user, 13);
        sViewsWithIds.put(co.elvovik.R.id.ll_live_info, 14);
        sViewsWithIds.put(co.elvovik.R.id.iv_total_member, 15);
        sViewsWithIds.put(co.elvovik.R.id.iv_member, 16);
        sViewsWithIds.put(co.elvovik.R.id.iv_like, 17);
    }

    public LiveItemCardBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 18 is one past the highest slot used, 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private LiveItemCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no observable fields are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.elvovik.ui.widget.imageview.RoundedImageView) bindings[1]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[12]
            , (co.elvovik.home.live.badge.LiveBadgeView) bindings[9]
            , (co.elvovik.home.live.view.LiveCoverView) bindings[8]
            , (co.elvovik.home.live.view.LiveCallGuestsView) bindings[10]
            );
        // Clears the binding tags on the eight expression-bound views once mapBindings has used
        // them; setRootTag then records this binding on the root view.
        this.liveItemLayout.setTag(null);
        this.thumbnail.setTag(null);
        this.ivBadge.setTag(null);
        this.tvTitle.setTag(null);
        this.tvViewers.setTag(null);
        this.tvName.setTag(null);
        this.tvCategory.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        // Instance fields are initialised after the super call returns, so mDirtyFlags is all ones
        // at this point; invalidateAll replaces that with 0x2 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate bit 0x2 and drops any other pending bits; 0x2 falls
                // inside the 0x3 mask, so the next pass rebinds every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending work; with no included bindings, nothing else
            // needs checking.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 32 belongs to this layout. Any other id returns false so the caller
        // knows it was ignored, and a value of the wrong class throws ClassCastException on the
        // cast.
        if (32 == variableId) {
            setItem((co.elvovik.domain.models.LiveItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable co.elvovik.domain.models.LiveItem Item) {
        // Stores into the item field inherited from the parent class; setting the same item again
        // still marks it dirty and rebinds.
        this.item = Item;
        synchronized(this) {
            // Bit 0x1 marks the item as changed, so the next executeBindings enters the 0x3
            // branch.
            mDirtyFlags |= 0x1L;
        }
        // Listeners for property id 32 are notified before the rebind is requested.
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags in one locked step, so a setItem that arrives during the
            // pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These are the defaults for a null item: null strings, zero counts and isVerified false.
        java.lang.String itemTitle = null;
        int itemLikeCount = 0;
        java.lang.String itemImageUrl = null;
        java.lang.String itemUserName = null;
        co.elvovik.domain.models.LiveItem item = this.item;
        int itemTotalMemberCount = 0;
        boolean itemIsVerified = false;
        int itemMemberCount = 0;
        int ivBadgeVisibleGone = 0;

        // Either bit 0x1 or 0x2 makes this branch run. A verified item makes ivBadge VISIBLE; an
        // unverified item, or a null one that keeps the defaults, makes it GONE, and a null item
        // shows 0 for each count.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.totalMemberCount
                    itemTotalMemberCount = item.getTotalMemberCount();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.imageUrl
                    itemImageUrl = item.getImageUrl();
                    // read item.userName
                    itemUserName = item.getUserName();
                    // read item.memberCount
                    itemMemberCount = item.getMemberCount();
                    // read item.isVerified()
                    itemIsVerified = item.isVerified();
                    // read item.likeCount
                    itemLikeCount = item.getLikeCount();
                }
            if ((dirtyFlags & 0x3L) != 0) {
                if(itemIsVerified) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read item.isVerified() ? View.VISIBLE : View.GONE
                ivBadgeVisibleGone = itemIsVerified ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each view gets one field: thumbnail the image URL, tvTitle the like count, tvViewers
            // the member count, tvName the title, tvCategory the total member count and tvTime the
            // user name. The three counts go through IntTextBindingAdapter.setCount.
            app.util.ImageBindingAdapter.loadImage(this.thumbnail, itemImageUrl);
            this.ivBadge.setVisibility(ivBadgeVisibleGone);
            app.adapters.IntTextBindingAdapter.setCount(this.tvTitle, itemLikeCount);
            app.adapters.IntTextBindingAdapter.setCount(this.tvViewers, itemMemberCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, itemTitle);
            app.adapters.IntTextBindingAdapter.setCount(this.tvCategory, itemTotalMemberCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, itemUserName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.isVerified() is false
        flag 3 (0x8L): item.isVerified() is true
    flag mapping end*/
}
