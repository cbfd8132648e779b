/*
 * Connects the taste screen layout, including one included layout held as a TextPairBinding, to
 * its superclass fields. The included binding is the single observed local field: a change
 * reported for it sets bit 0x1, while invalidateAll sets bit 0x2 and also invalidates the included
 * binding. This binding has no expressions of its own, so executeBindings clears the flags and
 * runs the included binding's pending work. hasPendingBindings is true while either binding has
 * dirty bits.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class TasteBinding extends FragmentSearchBeforeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The include table has 17 slots to match the bindings array; the included layout sits
        // inside the view in slot 1, and its binding is stored in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1
                , new String[]{"view_discovery_entrance"}
                , new int[]{2}
                , new int[]{co.elvovik.R.layout.view_discovery_entrance});
        sViewsWithIds = new android.util.SparseIntArray();
        // Plain ids fill slots 3 to 16; slot 0 is the SwipeRefreshLayout root.
        sViewsWithIds.put(co.elvovik.R.id.nv_taste_scroll_view, 3);
        sViewsWithIds.put(co.elvovik.R.id.cl_popular, 4);
        sViewsWithIds.put(co.elvovik.R.id.tv_popular, 5);
        sViewsWithIds.put(co.elvovik.R.id.rc_popular, 6);
        sViewsWithIds.put(co.elvovik.R.id.cl_taste_live, 7);
        sViewsWithIds.put(co.elvovik.R.id.tv_taste_live, 8);
        sViewsWithIds.put(co.elvovik.R.id.lt_taste_live, 9);
        sViewsWithIds.put(co.elvovik.R.id.rc_taste_live, 10);
        sViewsWithIds.put(co.elvovik.R.id.cl_taste_cast, 11);
        sViewsWithIds.put(co.elvovik.R.id.tv_taste_cast, 12);
        sViewsWithIds.put(co.elvovik.R.id.rc_taste_cast, 13);
        sViewsWithIds.put(co.elvovik.R.id.cl_taste_talk, 14);
        sViewsWithIds.put(co.elvovik.R.id.tv_taste_talk, 15);
        sViewsWithIds.put(co.elvovik.R.id.rc_taste_talk, 16);
    }

    public TasteBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private TasteBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 here is the local field count, matching the one included binding that
        // onFieldChange handles as field 0.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , (com.airbnb.lottie.LottieAnimationView) bindings[9]
                , (androidx.core.widget.NestedScrollView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[13]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
                , (androidx.recyclerview.widget.RecyclerView) bindings[16]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[15]
                , (TextPairBinding) bindings[2]
        );
        this.layoutSecond.setTag(null);
        this.swipeRefresh.setTag(null);
        // Registers the included binding as contained in this one, so its rebind requests go
        // through this binding.
        setContainedBinding(this.includedEmpty);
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
        // The included binding is checked only after this binding's own flags are clear.
        if (includedEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x02;
        }
        // Invalidating the included binding too makes the next pass refresh its views, not only
        // this binding's flag.
        includedEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDiscoveryModel((TextPairBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDiscoveryModel(TextPairBinding DiscoveryModel, int fieldId) {
        // field id 0 stands for any change of the included binding
        if (fieldId == 0) {
            // Returning true tells the framework a rebind is needed; any other field id is ignored
            // and returns false.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs the included binding's pending bindings within this same pass.
        executeBindingsOn(includedEmpty);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
