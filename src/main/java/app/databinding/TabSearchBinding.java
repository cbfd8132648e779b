/*
 * Data-binding class for a layout with a related list, a tab row and a pager, holding no
 * variables. The constructor maps four views and hands three of them to the superclass.
 * invalidateAll sets dirty bit 0x1, and executeBindings only clears the flags, so a rebind updates
 * no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.R;
import co.elvovik.view.viewpager.NonSwipeableViewPager;

import com.google.android.material.tabs.TabLayout;

public class TabSearchBinding extends FragmentSearchAfterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indexes 1 to 3 are found by these ids; index 0 is not listed and is cast to the
        // ConstraintLayout held in mboundView0.
        sViewsWithIds.put(R.id.rc_related, 1);
        sViewsWithIds.put(R.id.tab_search_type, 2);
        sViewsWithIds.put(R.id.vp_pager, 3);
    }

    public TabSearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TabSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because there are no variables to observe, so onFieldChange
        // always returns false.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (TabLayout) bindings[2], (NonSwipeableViewPager) bindings[3]);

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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports any variable id as set while storing nothing.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
