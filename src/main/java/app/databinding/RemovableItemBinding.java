/*
 * Implements the concrete binding for a layout holding a SearchKeyword on top of
 * ContentsSearchRecentKeywordItemBinding. The constructor maps three view slots, clears the
 * binding tags and schedules a first bind. setKeyword stores the keyword, sets dirty bit 0x1 and
 * requests a rebind. executeBindings takes and clears the bits under synchronized(this) and writes
 * the keyword text into tvKeyword, the only view this class binds.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RemovableItemBinding extends ContentsSearchRecentKeywordItemBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only iv_remove is mapped by id, to slot 2. Slots 0 and 1 are filled from binding tags,
        // which is why rootLayout and tvKeyword have their tags cleared below.
        sViewsWithIds.put(co.elvovik.R.id.iv_remove, 2);
    }

    public RemovableItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots cover indices 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RemovableItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.tvKeyword.setTag(null);
        setRootTag(root);
        // Runs after the field initialiser, replacing the all-ones start value of mDirtyFlags with
        // 0x2 and queueing the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies inside the 0x3 mask, so a full invalidate always rewrites
                // tvKeyword.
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
        // Id 30 is the only variable this layout accepts. Other ids return false, and a value that
        // is not a SearchKeyword throws ClassCastException.
        if (30 == variableId) {
            setKeyword((app.live.model.SearchKeyword) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setKeyword(@Nullable app.live.model.SearchKeyword Keyword) {
        // The keyword field belongs to the parent class; setting the same object again still
        // triggers a rebind.
        this.keyword = Keyword;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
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
            // Swapping the flags out under the lock means a setKeyword during the pass leaves a
            // new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String keywordKeyword = null;
        app.live.model.SearchKeyword keyword = this.keyword;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null keyword leaves keywordKeyword null, so tvKeyword is given null text.
                if (keyword != null) {
                    // read keyword.keyword
                    keywordKeyword = keyword.getKeyword();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvKeyword, keywordKeyword);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): keyword
        flag 1 (0x2L): null
    flag mapping end*/
}
