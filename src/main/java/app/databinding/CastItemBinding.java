/*
 * Fills one short-list cast row of thirteen views, including an AdNativeView, from a CastItem. The
 * cast arrives through setCast or setVariable id 1, which set dirty bit 0x1; invalidateAll sets
 * 0x2, and both end in requestRebind. executeBindings then swaps the flags for zero under the
 * lock. If either bit is present, it loads the user image, toggles icon4 on the author's verified
 * state, formats the like and play counts and sets three text fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvovik.ui.widget.ad.AdNativeView;
import com.elvovik.ui.widget.imageview.RoundedImageView;

import app.adapters.IntTextBindingAdapter;
import app.util.ImageBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CastItemBinding extends ContentsCastMainShortListItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    public CastItemBinding(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots: 8 to 12 come from the ids in sViewsWithIds, and the root and views 1 to
        // 7 from their binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private CastItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (RoundedImageView) bindings[1]
                , (ImageView) bindings[11]
                , (ImageView) bindings[10]
                , (ImageView) bindings[9]
                , (ImageView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (AdNativeView) bindings[12]
        );
        // The tag-located views lose their tags after mapping; setRootTag then attaches this
        // binding to the root.
        this.root.setTag(null);
        this.descriptionText.setTag(null);
        this.countText.setTag(null);
        this.icon4.setTag(null);
        this.nameText.setTag(null);
        this.statusText.setTag(null);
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The cast reference is read once, so one pass works on a single object even if setCast
        // swaps it in the meantime.
        co.elvovik.domain.models.CastItem cast = mCast;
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

            // With no cast, the getters are skipped: strings stay null, counts stay 0 and the
            // verified flag stays false.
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
            // icon4 shows only for a present author that reports verified; a missing author hides
            // it just like an unverified one.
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
        // Either the cast bit or the full-invalidate bit passes this test. If setCast runs twice
        // before a pass, the flags are still 0x1 and the views are written once with the latest
        // cast.
        if ((dirtyFlags & 0x3L) != 0) {
            // cast.imageUrl
            ImageBindingAdapter.setImageUrl(this.userImage, castImageUrl);
            // cast.author.isVerified ? View.VISIBLE : View.GONE
            this.icon4.setVisibility(castAuthorIsVerifiedViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.nameText, castProfileDuration);
            IntTextBindingAdapter.setCount(this.titleText, castLikeCount);
            IntTextBindingAdapter.setCount(this.countText, castPlayCount);
            TextViewBindingAdapter.setText(this.descriptionText, castTitle);
            TextViewBindingAdapter.setText(this.statusText, castUserName);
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
            // This is a plain assignment, not an OR; earlier bits need not survive, since the pass
            // rewrites every view either way.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * No observables are registered, as the local field count given to super is 0, so field
     * changes never occur here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Only id 1 is accepted; its value is cast to CastItem, and other ids return false.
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
        // Any call, even with the same cast, marks it dirty and requests a rebind; the new value
        // is not compared with the old one.
        this.mCast = Cast;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = -1;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(co.elvovik.R.id.tv_ranking, 8);
        sViewsWithIds.put(co.elvovik.R.id.iv_preview, 9);
        sViewsWithIds.put(co.elvovik.R.id.iv_member, 10);
        sViewsWithIds.put(co.elvovik.R.id.iv_like, 11);
        sViewsWithIds.put(co.elvovik.R.id.v_adNative, 12);
    }

}
