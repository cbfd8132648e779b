/*
 * Data-binding class for a live list item that binds one variable, item, and writes its values
 * into five text views. The constructor maps fifteen slots, passes them to the superclass and
 * leaves dirty bit 0x2 set. setItem adds bit 0x1 and requests a rebind. executeBindings takes and
 * clears the flags under the lock, reads the item once, and writes two strings and three counts
 * whenever either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LiveRankItemBinding extends CardShowLiveListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 5 have no id entry here, so mapBindings can fill them only from view tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(co.elvovik.R.id.iv_thumbnail, 6);
        sViewsWithIds.put(co.elvovik.R.id.ll_cast_info_container, 7);
        sViewsWithIds.put(co.elvovik.R.id.tv_rank_number, 8);
        sViewsWithIds.put(co.elvovik.R.id.iv_flag, 9);
        sViewsWithIds.put(co.elvovik.R.id.ll_live_info, 10);
        sViewsWithIds.put(co.elvovik.R.id.iv_total_member, 11);
        sViewsWithIds.put(co.elvovik.R.id.iv_member, 12);
        sViewsWithIds.put(co.elvovik.R.id.iv_like, 13);
        sViewsWithIds.put(co.elvovik.R.id.lottie_equalizer, 14);
    }

    /**
     * Bit 0x1 marks a new item and bit 0x2 a full invalidation. The initial -1 also counts as
     * pending.
     */
    private long dirtyFlags = -1;

    public LiveRankItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private LiveRankItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[12]
                , (com.elvovik.ui.widget.imageview.RoundedImageView) bindings[6]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[10]
                , (com.airbnb.lottie.LottieAnimationView) bindings[14]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        // Clears the tags on the root and on the five text views that executeBindings writes to,
        // then setRootTag ties this binding to root.
        this.root.setTag(null);
        this.tvTitle.setTag(null);
        this.tvNickname.setTag(null);
        this.tvTime.setTag(null);
        this.tvTag.setTag(null);
        this.tvCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                        // The assignment replaces a pending 0x1 from setItem, yet the next pass
                        // still runs because executeBindings tests both bits through the 0x3 mask.
                        dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int localFieldId, @Nullable Object variable) {
        boolean variableSet = true;
        // 32 is the binding variable id of item
        if (32 == localFieldId) {
            // A value that is not a LiveItem throws ClassCastException here; null is accepted.
            setItem((co.elvovik.domain.models.LiveItem) variable);
        }
        else {
            // Any other id is not handled, and returning false tells the caller the variable was
            // not set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable co.elvovik.domain.models.LiveItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // ORed rather than assigned, so a pending 0x2 from invalidateAll is kept. For example,
            // 0x2 becomes 0x3.
            dirtyFlags |= 0x1L;
        }
        // Listeners registered for property 32 are told first, then a rebind is requested.
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside the lock means a setItem arriving during this pass
        // sets a fresh bit and causes another pass, instead of being cleared unseen.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String liveItemUserName = null;
        // The item is read once into a local, so all five values come from the same item even if
        // setItem replaces mItem meanwhile.
        co.elvovik.domain.models.LiveItem liveItem = this.mItem;
        java.lang.String liveItemTitle = null;
        int liveItemTotalMemberCount = 0;
        int liveItemMemberCount = 0;
        int liveItemLikeCount = 0;

        // Right after construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so the first pass
        // runs even before any item is set.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the defaults stay: null strings and zero counts. These are
                // still written to the views below.
                if (liveItem != null) {
                    // read liveItem.userName
                    liveItemUserName = liveItem.getUserName();
                    // read liveItem.memberCount
                    liveItemMemberCount = liveItem.getMemberCount();
                    // read liveItem.totalMemberCount
                    liveItemTotalMemberCount = liveItem.getTotalMemberCount();
                    // read liveItem.likeCount
                    liveItemLikeCount = liveItem.getLikeCount();
                    // read liveItem.title
                    liveItemTitle = liveItem.getTitle();
                }
        }
        // The same mask guards the writes, so the views are touched only on passes where the item
        // changed or everything was invalidated.
        if ((dirtyFlags & 0x3L) != 0) {

            app.adapters.IntTextBindingAdapter.setIntText(this.tvTitle, liveItemLikeCount);
            app.adapters.IntTextBindingAdapter.setIntText(this.tvNickname, liveItemMemberCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, liveItemTitle);
            app.adapters.IntTextBindingAdapter.setIntText(this.tvTag, liveItemTotalMemberCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount, liveItemUserName);
        }
    }
}
