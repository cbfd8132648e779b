/*
 * Drives a refreshable list screen's bindings from a single boolean, loading, whose only effect
 * here is the visibility of emptyGroup. setLoading and invalidateAll each set a dirty bit and
 * request a rebind. executeBindings then reads and clears the bits under the lock and, when either
 * bit was set, updates the group. The other views are only passed to the parent binding for
 * callers to use.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RefreshListBinding extends ActivityRefreshableListBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 2 to 9 of the ten-slot array; slot 0 holds the root and slot 1 the group, both
     * of which the constructor reads directly.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(co.elvovik.R.id.v_background, 2);
        sViewsWithIds.put(co.elvovik.R.id.tv_title, 3);
        sViewsWithIds.put(co.elvovik.R.id.iv_close, 4);
        sViewsWithIds.put(co.elvovik.R.id.sl_refresh, 5);
        sViewsWithIds.put(co.elvovik.R.id.rv_list, 6);
        sViewsWithIds.put(co.elvovik.R.id.iv_empty, 7);
        sViewsWithIds.put(co.elvovik.R.id.tv_empty, 8);
        sViewsWithIds.put(co.elvovik.R.id.prog_loading, 9);
    }
    /**
     * Bit 0x1 marks a loading change and bit 0x2 a full invalidation; the initial -1 makes the
     * first pass run.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final Group emptyGroup;

    public RefreshListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RefreshListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ProgressBar) bindings[9]
            , (RecyclerView) bindings[6]
            , (SwipeRefreshLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyGroup = (Group) bindings[1];
        this.emptyGroup.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // ID 15 is the loading variable. The Boolean is unboxed, so passing null throws
        // NullPointerException; any other ID returns false to report that the variable was not
        // taken.
        if (15 == variableId) {
            setLoading((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoading(boolean loading) {
        this.mLoading = loading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the same ID 15 that setVariable accepts, then schedules
        // executeBindings.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        // Copying and clearing under the lock means that a setLoading landing after this point
        // sets its bit again and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean loading = mLoading;
        int loadingViewVISIBLEViewGONE = android.view.View.VISIBLE;

        // Mask 0x3 covers both bits. For example, after setLoading(false) the flags are 0x1, the
        // test passes, loading is false and the group goes GONE; after setLoading(true) it stays
        // VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
            if((dirtyFlags & 0x3L) != 0) {
                if(loading) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // the group is shown only while loading
                if (!loading) {
                    loadingViewVISIBLEViewGONE = android.view.View.GONE;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.emptyGroup.setVisibility(loadingViewVISIBLEViewGONE);
        }
    }
}
