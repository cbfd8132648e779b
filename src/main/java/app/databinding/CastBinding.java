/*
 * Shows one CastItem in a sixteen-view card. setCast, or setVariable with id 1, stores the item,
 * sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. The rebind runs
 * executeBindings, which takes and clears the bits under the lock and reads the item's fields.
 * When either bit was set, it writes the image URL, the verified badge's visibility, two counts
 * and three strings into the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elvovik.ui.widget.imageview.RoundedImageView;

import app.adapters.IntTextBindingAdapter;
import app.util.ImageBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CastBinding extends ItemCastDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    public CastBinding(DataBindingComponent bindingComponent, View root) {
        // 16 sizes the bindings array; indices 8 to 15 are looked up by the ids in sViewsWithIds,
        // and 0 to 7 by the tags on the bound views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private CastBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[15]
                , (FrameLayout) bindings[8]
                , (ImageView) bindings[10]
                , (ImageView) bindings[13]
                , (ImageView) bindings[12]
                , (RoundedImageView) bindings[1]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[11]
                , (RecyclerView) bindings[14]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (RoundedImageView) bindings[9]
        );
        // The views found by tag have those tags cleared once mapped.
        this.badgeImage.setTag(null);
        this.descriptionText.setTag(null);
        this.countText.setTag(null);
        this.nameText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeText.setTag(null);
        this.titleText.setTag(null);
        this.userImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Clears the dirty flags and pushes the current cast's values into the views when it changed.
     */
    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags in one synchronized block means a setCast arriving after
        // the clear sets 0x1 anew and is picked up by the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.elvovik.domain.models.CastItem cast = mCast;
        // These defaults stand when the cast is null: null strings, zero counts and an unverified
        // author, so the views receive empty values and the badge is hidden.
        int castAuthorIsVerifiedViewGONEViewVISIBLE = 0;
        java.lang.String castImageUrl = null;
        co.elvovik.domain.models.Author castAuthor = null;
        java.lang.String castUserName = null;
        java.lang.String castTitle = null;
        java.lang.String castProfileDuration = null;
        boolean castAuthorIsVerified = false;
        int castLikeCount = 0;
        int castPlayCount = 0;

        if ((dirtyFlags & 0x3L) != 0) {

            if (cast != null) {
                // read cast.userName
                castUserName = cast.getUserName();
                // read cast.playCount
                castPlayCount = cast.getPlayCount();
                // read cast.imageUrl
                castImageUrl = cast.getImageUrl();
                // read cast.title
                castTitle = cast.getTitle();
                // read cast.author
                castAuthor = cast.getAuthor();
                // read cast.profileDuration
                castProfileDuration = cast.getProfileDuration();
                // read cast.likeCount
                castLikeCount = cast.getLikeCount();
            }
            // A null author counts as unverified; only a non-null author whose isVerified()
            // returns true yields View.VISIBLE, and every other case yields View.GONE.
            if (castAuthor != null) {
                // read cast.author.isVerified
                castAuthorIsVerified = castAuthor.isVerified();
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(castAuthorIsVerified) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read cast.author.isVerified ? View.VISIBLE : View.GONE
                castAuthorIsVerifiedViewGONEViewVISIBLE = (castAuthorIsVerified) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Mask 0x3 covers the setCast bit 0x1 and the invalidateAll bit 0x2, so either one pushes
        // every value. Example: after setCast the flags are 0x1, 0x1 & 0x3 is 1, and the views
        // update.
        if ((dirtyFlags & 0x3L) != 0) {
            // cast.imageUrl
            ImageBindingAdapter.setImageUrl(this.userImage, castImageUrl);
            // cast.author.isVerified ? View.VISIBLE : View.GONE
            this.badgeImage.setVisibility(castAuthorIsVerifiedViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.nameText, castProfileDuration);
            // The like and play counts go to IntTextBindingAdapter.setCount as ints; the strings
            // go through TextViewBindingAdapter.setText.
            IntTextBindingAdapter.setCount(this.titleText, castLikeCount);
            IntTextBindingAdapter.setCount(this.countText, castPlayCount);
            TextViewBindingAdapter.setText(this.timeText, castTitle);
            TextViewBindingAdapter.setText(this.descriptionText, castUserName);
        }
    }

    /**
     * Reports whether any binding is still dirty.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    /**
     * Marks every binding dirty and schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Run from the constructor, this replaces the field's initial -1 with 0x2, so
            // hasPendingBindings is true until the first pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * super was given a local field count of 0, so no observable is watched and no field change
     * triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Id 1 is the cast, and a non-null value of another type throws ClassCastException. Any other
     * id returns false, showing the layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (1 == variableId) {
            setCast((co.elvovik.domain.models.CastItem) value);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCast(co.elvovik.domain.models.CastItem Cast) {
        // Only the dirty bit is set under the lock; notifyPropertyChanged(1) informs listeners of
        // variable 1 before the rebind is requested.
        this.mCast = Cast;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = -1;
    /**
     * The root ConstraintLayout from bindings index 0, kept here rather than passed to the
     * superclass.
     */
    private final ConstraintLayout rootLayout;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(co.elvovik.R.id.fl_play_bg, 8);
        sViewsWithIds.put(co.elvovik.R.id.v_black_cover, 9);
        sViewsWithIds.put(co.elvovik.R.id.iv_close, 10);
        sViewsWithIds.put(co.elvovik.R.id.ll_cast_info, 11);
        sViewsWithIds.put(co.elvovik.R.id.iv_listener, 12);
        sViewsWithIds.put(co.elvovik.R.id.iv_like, 13);
        sViewsWithIds.put(co.elvovik.R.id.rv_tags, 14);
        sViewsWithIds.put(co.elvovik.R.id.btn_start_cast, 15);
    }

}
