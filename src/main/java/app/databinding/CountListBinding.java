/*
 * Concrete binding for a keyword-category list with one variable, the category index, which it
 * shows as the title text. setCategoryIndex, or setVariable with ID 31, stores the index, sets
 * dirty bit 0x1 and requests a rebind. invalidateAll sets bit 0x2 instead. executeBindings takes
 * and clears the flags under the lock and sets the title whenever either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import co.elvovik.R;

public class CountListBinding extends ItemLiveCategoryKeywordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the RecyclerView is found by ID. Slot 1, the title, is located by its binding tag,
        // and slot 0 is the root.
        sViewsWithIds.put(R.id.rc_list, 2);
    }
    /**
     * All bits are set at start, so the first pass sets the title even before any setter runs.
     */
    private long mDirtyFlags2 = -1L;
    private int mCategoryIndex;

    public CountListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CountListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        // Clears the tag on the title as well as the root, since both were located by tag.
        this.keywordTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags2;
            mDirtyFlags2 = 0;
        }
        int categoryIndex = mCategoryIndex;

        if ((dirtyFlags & 0x3L) != 0) {
            // TextView.setText(int) treats the value as a string resource ID, so categoryIndex
            // must name a string resource whenever a pass runs.
            this.keywordTitle.setText(categoryIndex);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags2 = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags2 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (31 == variableId) {
            // The cast unboxes an Integer, so a null variable throws NullPointerException and any
            // other type throws ClassCastException. Every ID except 31 returns false.
            setCategoryIndex((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCategoryIndex(int CategoryIndex) {
        this.mCategoryIndex = CategoryIndex;
        synchronized(this) {
            // Set under the same lock that executeBindings uses, so the bit is not lost between
            // that method's read and clear.
            mDirtyFlags2 |= 0x1L;
        }
        // Notifies observers of property 31 before the rebind is scheduled.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
