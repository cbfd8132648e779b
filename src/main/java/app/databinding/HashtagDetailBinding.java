/*
 * Data-binding class for a hashtag detail screen with no bound variables. It holds a collapsing
 * app bar, header image and info views, a related-items list, a toolbar, a progress bar, tabs and
 * a ViewPager2. The public constructor maps fifteen slots from the view tree and passes them to
 * the superclass. After that it only tracks a dirty flag: invalidateAll sets it to 0x1 and
 * requests a rebind, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class HashtagDetailBinding extends ToolbarPagerActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids take slots 1 to 14; slot 0 holds the CoordinatorLayout root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(co.elvovik.R.id.appbar, 1);
        sViewsWithIds.put(co.elvovik.R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(co.elvovik.R.id.cl_header_container, 3);
        sViewsWithIds.put(co.elvovik.R.id.iv_hashtag, 4);
        sViewsWithIds.put(co.elvovik.R.id.cl_hashtag_info, 5);
        sViewsWithIds.put(co.elvovik.R.id.tv_title, 6);
        sViewsWithIds.put(co.elvovik.R.id.tv_count, 7);
        sViewsWithIds.put(co.elvovik.R.id.tv_follow, 8);
        sViewsWithIds.put(co.elvovik.R.id.rc_related, 9);
        sViewsWithIds.put(co.elvovik.R.id.toolbar, 10);
        sViewsWithIds.put(co.elvovik.R.id.tv_toolbar_title, 11);
        sViewsWithIds.put(co.elvovik.R.id.prog_loading, 12);
        sViewsWithIds.put(co.elvovik.R.id.tab_hashtag, 13);
        sViewsWithIds.put(co.elvovik.R.id.vp_hashtag, 14);
    }

    private long dirtyFlags = -1;

    public HashtagDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 has to cover index 14, the slot of vp_hashtag, plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private HashtagDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not slot order. The second argument
        // is slot 0, the root, and the third is slot 5, cl_hashtag_info, so moving an id in
        // sViewsWithIds means changing the matching cast here too.
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ProgressBar) bindings[12]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (com.google.android.material.tabs.TabLayout) bindings[13]
                , (androidx.appcompat.widget.Toolbar) bindings[10]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[11]
                , (androidx.viewpager2.widget.ViewPager2) bindings[14]
        );
        // coordinatorLayout is the superclass field that received slot 0, the root. Its tag is
        // cleared before setRootTag ties this binding to root.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                        dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int localFieldId, @Nullable Object variable) {
        // Any variable id is reported as set although nothing is stored, since this class has no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a field change is never reported as handled.
        return false;
    }
    @Override
    protected void executeBindings() {
        // No bound variables; only the dirty flags are cleared.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
