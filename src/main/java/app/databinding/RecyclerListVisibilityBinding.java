/*
 * Concrete binding for a recent-keyword list whose single variable, hasResults, switches the list,
 * title and count views between visible and invisible. setHasResults stores the value in the
 * parent's mHasResults field, sets dirty bit 0x1 and schedules a rebind. invalidateAll sets bit
 * 0x2 instead. executeBindings copies and clears the flags under the lock, then applies one
 * visibility to all three views when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class RecyclerListVisibilityBinding extends RecentKeywordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are mapped by ID. Every non-root slot is filled from binding tags.
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;

    public RecyclerListVisibilityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses four slots: the root at 0, two TextViews at 1 and 2, and the RecyclerView at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RecyclerListVisibilityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags on the root and all three bound views, since each was located by tag.
        this.rootLayout.setTag(null);
        this.keywordList.setTag(null);
        this.keywordTitle.setTag(null);
        this.keywordCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the parent's field outside the lock, so it sees whatever setHasResults last
        // stored.
        boolean hasResults = mHasResults;
        int hasResultsViewINVISIBLEViewVISIBLE = 0;

        // Bit 0x1 marks a hasResults change and 0x2 a full invalidate, and either one recomputes
        // the visibility. The mapping is inverted: true gives INVISIBLE and false gives VISIBLE.
        // For example, setHasResults(true) hides all three views while keeping their space in the
        // layout.
        if ((dirtyFlags & 0x3L) != 0) {
            if((dirtyFlags & 0x3L) != 0) {
                if(hasResults) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read hasResults ? View.INVISIBLE : View.VISIBLE
                hasResultsViewINVISIBLEViewVISIBLE = ((hasResults) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All three views take the same value in any pass.
            this.keywordList.setVisibility(hasResultsViewINVISIBLEViewVISIBLE);
            this.keywordTitle.setVisibility(hasResultsViewINVISIBLEViewVISIBLE);
            this.keywordCount.setVisibility(hasResultsViewINVISIBLEViewVISIBLE);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (15 == variableId) {
            // The cast unboxes a Boolean, so null throws NullPointerException. IDs other than 15
            // return false.
            setHasResults((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHasResults(boolean HasResults) {
        this.mHasResults = HasResults;
        synchronized(this) {
            // OR-ing keeps any pending 0x2 from invalidateAll, so the next pass still runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
