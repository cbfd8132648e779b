/*
 * Concrete binding for the fragment_relation layout that hands four child views to
 * FragmentRelationKeywordBinding and binds no values of its own. The public constructor has
 * ViewDataBinding.mapBindings fill a five-slot array, using sViewsWithIds to place each view id,
 * and the private constructor casts the slots to the superclass's parameter types. mDirtyFlags is
 * set by invalidateAll, read by hasPendingBindings and cleared by executeBindings, all under the
 * lock on this.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.R;

public class FragmentRelationBinding extends FragmentRelationKeywordBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_body, 1);
        sViewsWithIds.put(R.id.rv_relation_dj, 2);
        sViewsWithIds.put(R.id.v_divider, 3);
        sViewsWithIds.put(R.id.rv_relation, 4);
    }
    /**
     * All bits set at first, so the binding reads as pending until its first bind clears it.
     */
    private long mDirtyFlags = -1L;
    // views
    private final NestedScrollView rootScrollView;

    public FragmentRelationBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: index 0 for the root and 1 to 4 for the mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentRelationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in the superclass's parameter order, not slot order; slot 4 comes before slot 2,
        // so each index must match its cast.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (RecyclerView) bindings[4]
            , (RecyclerView) bindings[2]
            , (View) bindings[3]
            );
        // The layout root must be a NestedScrollView here, or the cast throws ClassCastException.
        this.rootScrollView = (NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier bits with the single invalidate bit before scheduling a
                // bind.
                this.mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, binding only clears the flags.
            mDirtyFlags = 0;
        }
    }
}
