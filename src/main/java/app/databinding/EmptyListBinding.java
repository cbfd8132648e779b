/*
 * Data-binding class that shows an empty-state group only while a boolean loaded flag is true.
 * setLoaded, or setVariable with id 15, stores the flag and sets dirty bit 0x1, while
 * invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the lock and
 * applies the group's visibility whenever either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.elvovik.R;

public class EmptyListBinding extends FragmentUserListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root layout, held here rather than passed to the superclass; its tag is cleared once it
     * has been mapped.
     */
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sl_refresh, 2);
        sViewsWithIds.put(R.id.rv_list, 3);
        sViewsWithIds.put(R.id.iv_empty, 4);
        sViewsWithIds.put(R.id.tv_empty, 5);
        sViewsWithIds.put(R.id.prog_loading, 6);
    }

    public EmptyListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private EmptyListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because the flag is a plain boolean, so there is nothing to
        // observe and onFieldChange always returns false.
        super(bindingComponent, root, 0, (Group) bindings[1], (ImageView) bindings[4], (ProgressBar) bindings[6], (RecyclerView) bindings[3], (SwipeRefreshLayout) bindings[2], (TextView) bindings[5]);

        this.emptyGroup.setTag(null);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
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
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (15 == variableId) {
            // The value is unboxed on the way to setLoaded, so a null Boolean throws
            // NullPointerException.
            setLoaded((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLoaded(boolean Loaded) {
        this.loaded = Loaded;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // notifyPropertyChanged(15) tells observers of this binding that variable 15 changed;
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean Loaded = this.loaded;
        if ((dirtyFlags & 3L) != 0) {
            // The starting value 0 is View.VISIBLE and is kept when Loaded is true; false changes
            // it to GONE.
            int emptyGroupVisibility = 0;
            if ((dirtyFlags & 3L) != 0) {
                dirtyFlags |= Loaded ? 0x8L : 0x4L;
            }
            // The group is hidden until loading has finished.
            if (!Loaded) {
                emptyGroupVisibility = View.GONE;
            }
            this.emptyGroup.setVisibility(emptyGroupVisibility);
        }
    }
}
