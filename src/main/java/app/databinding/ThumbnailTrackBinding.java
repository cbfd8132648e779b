/*
 * Binds the discovery screen layout and drives one piece of state: the loading variable decides
 * whether the included layout's root is shown. setLoading stores the value, sets bit 0x2 and
 * requests a rebind. executeBindings takes and clears the flags under the lock, maps the value to
 * VISIBLE or GONE, then lets the included binding execute its own pending work. Bit 0x1 marks a
 * change reported by the included binding, bit 0x2 a new loading value, and bit 0x4 a full
 * invalidation.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ThumbnailTrackBinding extends ActivityDiscoveryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The included layout sits inside the root view in slot 0, and its binding goes into slot
        // 1 of the 14-slot array.
        sIncludes.setIncludes(0
                , new String[]{"view_empty_list"}
                , new int[]{1}
                , new int[]{co.elvovik.R.layout.view_empty_list});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.elvovik.R.id.cl_appbar, 2);
        sViewsWithIds.put(co.elvovik.R.id.iv_back, 3);
        sViewsWithIds.put(co.elvovik.R.id.iv_close, 4);
        sViewsWithIds.put(co.elvovik.R.id.vp_thumbnail, 5);
        sViewsWithIds.put(co.elvovik.R.id.tv_total, 6);
        sViewsWithIds.put(co.elvovik.R.id.tv_participants, 7);
        sViewsWithIds.put(co.elvovik.R.id.vp_track, 8);
        sViewsWithIds.put(co.elvovik.R.id.iv_indicator, 9);
        sViewsWithIds.put(co.elvovik.R.id.ll_arrow_left, 10);
        sViewsWithIds.put(co.elvovik.R.id.ll_arrow_right, 11);
        sViewsWithIds.put(co.elvovik.R.id.tv_enter, 12);
        sViewsWithIds.put(co.elvovik.R.id.progressbar, 13);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ThumbnailTrackBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ThumbnailTrackBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.ProgressBar) bindings[13]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (ImageTextBinding) bindings[1]
                , (androidx.viewpager.widget.ViewPager) bindings[5]
                , (androidx.viewpager.widget.ViewPager) bindings[8]
        );
        // The root in slot 0 is not passed to the superclass, so it is kept in a private field
        // here; clearing its tag removes its binding marker.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registering the included binding as contained routes its rebind requests through this
        // binding.
        setContainedBinding(this.includedTabs);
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
        if (includedTabs.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x04;
        }
        // Bit 0x4 lies inside the 0x6 mask of executeBindings, so a full invalidation also
        // reapplies the visibility.
        includedTabs.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 8 is the variable id of loading
        if (8 == variableId) {
            setLoading((Boolean) variable);
        }
        else {
            // Any other id is left unhandled and reported as not set.
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public void setLoading(Boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            // Without bit 0x2 the next pass would skip the visibility update, because the mask
            // test there would fail.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyListModel((ImageTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyListModel(ImageTextBinding EmptyListModel, int fieldId) {
        // field id 0 stands for any change of the included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // Only bit 0x1 is set, and it lies outside the 0x6 mask, so an
                    // included-binding change does not recompute visibility; the included binding
                    // still executes at the end of the pass.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock lets a setLoading call made during this
        // pass set bits for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean loading = mLoading;
        boolean androidxDatabindingViewDataBindingSafeUnboxLoading = false;
        int androidxDatabindingViewDataBindingSafeUnboxLoadingViewVISIBLEViewGONE = 0;

        // Example: a null loading value unboxes to false and gives GONE, while true gives VISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {
                // read ViewDataBinding.safeUnbox(loading)
                androidxDatabindingViewDataBindingSafeUnboxLoading = androidx.databinding.ViewDataBinding.safeUnbox(loading);
            if((dirtyFlags & 0x6L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxLoading) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read ViewDataBinding.safeUnbox(loading) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxLoadingViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.includedTabs.getRoot().setVisibility(androidxDatabindingViewDataBindingSafeUnboxLoadingViewVISIBLEViewGONE);
        }
        // This runs after the visibility change, so the included binding's own bindings execute in
        // the same pass.
        executeBindingsOn(includedTabs);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
