/*
 * Hooks a tabbed screen up to its binding superclass: an AppBarLayout with a Toolbar, a title
 * TextView, two ImageViews, a TabLayout and a ViewPager. The root ConstraintLayout is kept in a
 * field of its own. No variables are bound; the dirty bit set by invalidateAll is only cleared by
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import co.elvovik.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class MainBinding extends ActivityMainTabsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    public MainBinding(DataBindingComponent bindingComponent, View root) {
        // 8 slots: the root at 0 comes from its tag, and indices 1 to 7 from the ids in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private MainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[1]
                , (ViewPager) bindings[7]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (TabLayout) bindings[6]
                , (Toolbar) bindings[2]
                , (TextView) bindings[3]
        );
        // The superclass takes no root layout, so it is cast from index 0 here and its binding tag
        // cleared.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            // Called from the constructor, this turns the initial -1 into 1, leaving
            // hasPendingBindings true until executeBindings zeroes it.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * With 0 local fields passed to super, no observable exists to report a change.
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

    /**
     * Set once in the constructor from bindings[0].
     */
    private final ConstraintLayout rootLayout;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.abl_toolbar_container, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.iv_close, 4);
        sViewsWithIds.put(R.id.iv_information, 5);
        sViewsWithIds.put(R.id.tabs, 6);
        sViewsWithIds.put(R.id.container, 7);
    }

}
