/*
 * Fills a list row from one TalkItem: its image URL goes to a RoundedImageView, its title to one
 * text view and its voice comment count to another. setTalkItem stores the item and sets a dirty
 * bit. executeBindings later reads and clears the bits under the instance lock and passes all
 * three values through their binding adapters. The constructor maps five views, hands three to
 * ContentTalkMainListItemBinding and keeps the two text views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;

import com.elvovik.ui.widget.imageview.RoundedImageView;

import app.adapters.IntTextBindingAdapter;
import app.util.ImageBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TalkItemBindingImpl extends ContentTalkMainListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the gradient view is found by id, at slot 4. Slots 0 to 3 hold the root, image,
        // title and count views, which the constructor reads by index.
        sViewsWithIds.put(R.id.iv_background_gradient, 4);
    }
    // views
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.TextView voiceCountView;

    public TalkItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TalkItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (RoundedImageView) bindings[1]
            , (android.view.View) bindings[4]
            );
        this.rootLayout.setTag(null);
        this.imageView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        this.voiceCountView = (android.widget.TextView) bindings[3];
        this.voiceCountView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets exactly 0x2, replacing the all-ones start value. That bit lies within the
                // 0x3 mask, so the next pass binds whatever mTalkItem holds.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 51 is the variable id of talkItem
        if (51 == variableId) {
            // A null variable is accepted and stored, while an object that is not a TalkItem fails
            // the cast. Other ids return false, so the caller knows this row has no such variable.
            setTalkItem((co.elvovik.domain.models.TalkItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTalkItem(@Nullable co.elvovik.domain.models.TalkItem TalkItem) {
        this.mTalkItem = TalkItem;
        synchronized(this) {
            // Bit 0x1 marks talkItem as dirty; notifyPropertyChanged(51) informs observers, and
            // requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String talkItemTitle = null;
        int talkItemVoiceCommentCount = 0;
        co.elvovik.domain.models.TalkItem talkItem = this.mTalkItem;
        java.lang.String talkItemImageUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item the locals keep their defaults, so the adapters receive a null
                // URL, a null title and a count of 0. An item titled "Hi" with 3 voice comments
                // passes "Hi" and 3.
                if (talkItem != null) {
                    // read talkItem.getVoiceCommentCount()
                    talkItemVoiceCommentCount = talkItem.getVoiceCommentCount();
                    // read talkItem.getTitle()
                    talkItemTitle = talkItem.getTitle();
                    // read talkItem.getImageUrl()
                    talkItemImageUrl = talkItem.getImageUrl();
                }
        }
        // The 0x3 mask covers both the item bit and the invalidate bit, so either setTalkItem or
        // invalidateAll rebinds all three views together.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindingAdapter.setImageUrl(this.imageView, talkItemImageUrl);
            TextViewBindingAdapter.setText(this.titleView, talkItemTitle);
            IntTextBindingAdapter.setIntText(this.voiceCountView, talkItemVoiceCommentCount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): talkItem
        flag 1 (0x2L): null
    flag mapping end*/
}
