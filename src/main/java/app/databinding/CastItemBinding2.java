/*
 * Binds a CastItem to the views of a cast list item. setVariable or setCastItem store the item and
 * mark bit 0x1 dirty, invalidateAll marks bit 0x2, and both request a rebind. executeBindings
 * later snapshots and clears the flags under the lock and, when either bit is set, reads the item
 * and its author and pushes the image URL, counts, texts and badge visibility to the views.
 * mDirtyFlags is the state shared between the setters and the binding pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.elvovik.domain.models.Author;
import co.elvovik.domain.models.CastItem;
import co.elvovik.home.live.view.CastCoverView;

import com.elvovik.ui.widget.imageview.RoundedImageView;

import app.adapters.IntTextBindingAdapter;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.util.ImageBindingAdapter;

public class CastItemBinding2 extends CastMainItemBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 7 to 12 are found by id; slots 0 to 6, the container and the bound views, have no
        // entry here and are located by mapBindings from their layout tags, which is why the
        // constructor clears those tags.
        sViewsWithIds.put(co.elvovik.R.id.view_cast_cover, 7);
        sViewsWithIds.put(co.elvovik.R.id.iv_pre_view, 8);
        sViewsWithIds.put(co.elvovik.R.id.v_pre_view_touch, 9);
        sViewsWithIds.put(co.elvovik.R.id.cl_user_info, 10);
        sViewsWithIds.put(co.elvovik.R.id.iv_member, 11);
        sViewsWithIds.put(co.elvovik.R.id.iv_like, 12);
    }

    @SuppressWarnings("UnusedDeclaration")
    public CastItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private CastItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[10], (RoundedImageView) bindings[1]
                , (ImageView) bindings[12], (ImageView) bindings[11], (ImageView) bindings[8]
                , (ImageView) bindings[4], (TextView) bindings[6], (TextView) bindings[5]
                , (TextView) bindings[2], (TextView) bindings[3], (View) bindings[9]
                , (CastCoverView) bindings[7]);
        this.container.setTag(null);
        this.profileImage.setTag(null);
        this.starIcon.setTag(null);
        this.nameText.setTag(null);
        this.countText.setTag(null);
        this.followerText.setTag(null);
        this.descText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 stands for a full rebind, separate from bit 0x1 for the CastItem variable;
            // executeBindings tests both with mask 0x3.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the only one this binding accepts; a value that is not a CastItem makes
        // the cast throw ClassCastException, and any other id returns false.
        if (1 == variableId) {
            setCastItem((CastItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCastItem(@Nullable CastItem CastItem) {
        this.mCastItem = CastItem;
        synchronized (this) {
            // Sets the variable's own dirty bit; starting from 0 this gives 0x1, which passes the
            // 0x3 mask in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 matches the variable id handled in setVariable.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setCastItem that lands during this pass sets
        // its bit again and triggers another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CastItem castItem = this.mCastItem;
        String castImageUrl = null;
        String castUserName = null;
        int playCount = 0;
        int likeCount = 0;

        int visibility = 0;
        String castTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {
            Author author = null;
            // A null item leaves every value at its default: null strings, zero counts and an
            // unverified author, so the badge is hidden.
            if (castItem != null) {
                castUserName = castItem.getUserName();
                playCount = castItem.getPlayCount();
                castImageUrl = castItem.getImageUrl();
                castTitle = castItem.getTitle();
                author =  castItem.getAuthor();
                likeCount = castItem.getLikeCount();
            }
            boolean verified = false;
            // A CastItem without an author counts as unverified.
            if (author != null) {
                verified = author.isVerified();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (verified) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }

            // The verified badge is shown only for verified authors.
            visibility = (verified) ? View.VISIBLE : View.GONE;
        }
        // Example: after invalidateAll the snapshot is 0x2, so 0x2 & 0x3 is non-zero and all six
        // views are rewritten even when the item has not changed.
        if ((dirtyFlags & 0x3L) != 0) {
            // The profile image view is loaded from the item's image URL, which is null when there
            // is no item.
            ImageBindingAdapter.loadImage(this.profileImage, castImageUrl);
            this.starIcon.setVisibility(visibility);
            IntTextBindingAdapter.setCount(this.nameText, likeCount);
            IntTextBindingAdapter.setCount(this.countText, playCount);
            TextViewBindingAdapter.setText(this.followerText, castTitle);
            TextViewBindingAdapter.setText(this.descText, castUserName);
        }
    }
}
