/*
 * Toggles between a list and an included no-result layout based on a refreshing flag, and keeps
 * the included binding in step. setRefreshing sets dirty bit 2, and invalidateAll sets bit 4 and
 * also invalidates the included binding. A property change reported by the included binding sets
 * bit 1. executeBindings applies visibility only for bits 2 or 4, then always runs the included
 * binding's pending work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import co.elvovik.R;

public class RefreshListBinding2 extends SearchAfterDjBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots. Slot 0, the root, includes view_search_no_result, whose binding lands in
        // slot 2, and sl_refresh_dj is placed in slot 3 by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"view_search_no_result"}, new int[]{2}, new int[]{ R.layout.view_search_no_result});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sl_refresh_dj, 3);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRootView;

    /**
     * Bit 1 comes from the included binding, bit 2 from setRefreshing and bit 4 from
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public RefreshListBinding2(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts too, so a caller checking this binding also
        // sees the child's unapplied changes.
        if (searchSubBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, which drops bits 1 and 2; bit 4 alone still makes
            // executeBindings re-read mRefreshing.
            mDirtyFlags = 4L;
        }
        searchSubBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (20 == variableId) {
            // The cast unboxes a Boolean, so passing null for id 20 throws NullPointerException.
            setRefreshing((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        this.mRefreshing = refreshing;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding, matching the local field count of 1 passed to the
        // superclass.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedView((ImageBindingBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedView(ImageBindingBase IncludedView, int fieldId) {
        switch (fieldId) {
            // Field id 0 marks bit 1; any other field id returns false and leaves this binding
            // unmarked.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean refreshing = this.mRefreshing;
        int searchSubBindingVisibility = 0;
        int listViewVisibility = 0;

        // Mask 6 covers bits 2 and 4, so a change reported only by the included binding (bit 1)
        // skips the visibility update. For example, setRefreshing(true) gives 2 & 6 = 2, which
        // shows the included root and hides listView.
        if ((dirtyFlags & 6) != 0) {
                if((dirtyFlags & 6) != 0) {
                    if(refreshing) {
                            dirtyFlags |= 16L;
                            dirtyFlags |= 64L;
                    }
                    else {
                            dirtyFlags |= 8L;
                            dirtyFlags |= 32L;
                    }
                }

                // the included layout and the list are shown alternately
                searchSubBindingVisibility = ((refreshing) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                listViewVisibility = ((refreshing) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 6) != 0) {
            this.listView.setVisibility(listViewVisibility);
            this.searchSubBinding.getRoot().setVisibility(searchSubBindingVisibility);
        }
        // Runs outside the mask check, so the included binding's own pending changes are applied
        // on every pass.
        ViewDataBinding.executeBindingsOn(this.searchSubBinding);
    }

    private RefreshListBinding2(androidx.databinding.DataBindingComponent component, View root_, Object[] bindings)
    {
        super(component, root_, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (ImageBindingBase) bindings[2]
            );
        this.mRootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.listView.setTag(null);
        setContainedBinding(searchSubBinding);
        setRootTag(root_);
        // Sets bit 4 so the first pass applies visibility for whatever mRefreshing holds at that
        // point.
        invalidateAll();
    }


}
