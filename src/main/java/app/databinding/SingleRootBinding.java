/*
 * Binding for a layout made of a single LinearLayout root, with no mapped child ids and no
 * variables. mapBindings fills one slot with the root, which LiveBadgeBinding keeps as
 * badgeLayout. After that only the dirty flag changes: from -1 to 1 on construction, and to 0 on
 * each rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public class SingleRootBinding extends LiveBadgeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // The table is null because no child view is mapped; only the root slot is filled.
        sViewsWithIds = null;
    }

    public SingleRootBinding(androidx.databinding.DataBindingComponent data, View root) {
        // One slot, index 0, for the root.
        this(data, root, ViewDataBinding.mapBindings(data, root, 1, sIncludes, sViewsWithIds));
    }

    private SingleRootBinding(androidx.databinding.DataBindingComponent data, View root, Object[] bindings) {
        super(data, root, 0, (LinearLayout) bindings[0]);
        this.mDirtyFlags = -1;
        this.badgeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is accepted and ignored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound; clearing the flag makes hasPendingBindings return false.
            this.mDirtyFlags = 0;
        }
    }
}
