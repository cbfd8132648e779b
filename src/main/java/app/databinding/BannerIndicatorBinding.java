/*
 * Wires a layout made of a ConstraintLayout root, a ViewPager2 and an SIndicatorView into its
 * binding superclass, with no data variables to bind. The private constructor receives the views
 * from mapBindings, hands them to the superclass, clears the root's tag and calls invalidateAll.
 * executeBindings later just clears the single dirty bit that invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import co.elvovik.R;
import co.elvovik.view.SIndicatorView;

public class BannerIndicatorBinding extends ItemCommonMainNotiBannerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    public BannerIndicatorBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is the size of the bindings array: the root at index 0, then the ViewPager2 at 1 and
        // the indicator at 2, as mapped by id in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private BannerIndicatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (SIndicatorView) bindings[2]
                , (ViewPager2) bindings[1]
        );
        // The root was found through its binding tag, so that tag is cleared; setRootTag then
        // stores this binding on the root view.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Clears the dirty flags; this layout binds no variables.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Reports whether any binding is still dirty.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }
    /**
     * Marks every binding dirty and schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Because super receives a local field count of 0, nothing is observed, so a field change
     * never needs a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = -1;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp_banner, 1);
        sViewsWithIds.put(R.id.inc_indicator, 2);
    }

}
