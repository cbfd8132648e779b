/*
 * Concrete binding with no bound variables that finds a title, a close button, a content
 * container, a list and a frame container and hands them, with the root, to ListWithButtonBinding.
 * The public constructor has mapBindings fill six slots, slot 0 being the root and slots 1 to 5
 * coming from the static id table; the private constructor casts them for the superclass.
 * Rebinding only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.R;

public class LiveSubOptionBinding extends ListWithButtonBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.ib_close, 2);
        sViewsWithIds.put(R.id.content_container, 3);
        sViewsWithIds.put(R.id.recycler_live_sub_option, 4);
        sViewsWithIds.put(R.id.fl_item_storage_container, 5);
    }

    public LiveSubOptionBinding(androidx.databinding.DataBindingComponent data, View root) {
        // 6 is one more than the highest slot index in sViewsWithIds.
        this(data, root, ViewDataBinding.mapBindings(data, root, 6, sIncludes, sViewsWithIds));
    }

    private LiveSubOptionBinding(androidx.databinding.DataBindingComponent data, View root, Object[] bindings) {
        // The root in slot 0 is passed to the superclass, which keeps it as rootLayout; the tag
        // cleared below is on that view.
        super(data, root, 0, (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[3], (FrameLayout) bindings[5], (ImageButton) bindings[2], (RecyclerView) bindings[4], (TextView) bindings[1]);
        // -1 marks everything dirty until invalidateAll sets the flag to 1; executeBindings later
        // clears it to 0.
        this.mDirtyFlags = -1;
        this.rootLayout.setTag(null);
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
            this.mDirtyFlags = 0;
        }
    }
}
