/*
 * Data-binding implementation that shows a TalkItem. setItem stores the item, marks bit 1 in
 * dirtyFlags and asks for a rebind. executeBindings later copies the item's image URL, title and
 * voice comment count into ivImage, titleView and voiceCountView through binding adapters. The
 * public constructor maps the tree into a five-slot array. The private one passes slots 0, 1 and 4
 * to the superclass, keeps 2 and 3 as its own text views, and calls invalidateAll so the first
 * pass binds everything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;
import co.elvovik.domain.models.TalkItem;

import com.elvovik.ui.widget.imageview.RoundedImageView;

import app.adapters.IntTextBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.util.ImageBindingAdapter;

public class TalkItemBinding  extends TalkItemBaseBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView voiceCountView;
    /**
     * Bit 1 marks a new item and bit 2 is set by invalidateAll; both fall in the mask 3 that
     * executeBindings tests, and the initial -1 makes the first pass run.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_background_gradient, 4);
    }

    public TalkItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 51 is accepted, the same id passed to notifyPropertyChanged in setItem; any
        // other id returns false and changes nothing.
        if (51 == variableId) {
            setItem((TalkItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable TalkItem item) {
        this.mItem = item;
        synchronized (this) {
            dirtyFlags |= 1L;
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
        synchronized (this) {
            // The flags are read and cleared under the lock the setter uses, so an item set during
            // binding leaves a new bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int voiceCount = 0;
        TalkItem item = this.mItem;
        String title = null;
        String imageUrl = null;


        // With a null item the defaults stay: image URL and title are null and the count is 0.
        // These values are still passed to the adapters below rather than leaving the views
        // untouched.
        if ((((dirtyFlags & 3) != 0) && (item != null))) {
            voiceCount = item.getVoiceCommentCount();
            title = item.getTitle();
            imageUrl = item.getImageUrl();
        }
        if ((dirtyFlags & 3) != 0) {
            ImageBindingAdapter.setImageUrl(this.ivImage, imageUrl);
            TextViewBindingAdapter.setText(titleView, title);
            IntTextBindingAdapter.setCount(voiceCountView, voiceCount);
        }
    }

    private TalkItemBinding(DataBindingComponent bindingComponent, View rootView,
                              @NonNull Object[] varArgs) {
        super(bindingComponent, rootView, 0
                , (ConstraintLayout) varArgs[0]
                , (RoundedImageView) varArgs[1]
                , (View) varArgs[4]);
        // The views behind slots 0 to 3 get their tags reset to null here; the slot-4 view, found
        // by id, is left unchanged.
        this.clRoot.setTag(null);
        this.ivImage.setTag(null);
        this.titleView = (TextView) varArgs[2];
        this.titleView.setTag(null);
        this.voiceCountView = (TextView) varArgs[3];
        this.voiceCountView.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }
}
