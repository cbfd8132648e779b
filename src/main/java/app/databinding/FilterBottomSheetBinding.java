/*
 * Concrete binding for a layout with no bound variables: it locates the views, hands them to
 * ScreenContentBinding and keeps only a dirty flag. The public constructor runs mapBindings over
 * the root, filling a 12-slot array where slot 0 is the root and slots 1 to 11 come from the id
 * table in the static block; the private constructor casts each slot to the type the superclass
 * expects. With no variables or observed fields, each rebind just clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.R;

public class FilterBottomSheetBinding extends ScreenContentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is left out because
        // mapBindings places the root there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_bottom_sheet_title, 1);
        sViewsWithIds.put(R.id.tv_initialization, 2);
        sViewsWithIds.put(R.id.ns_container, 3);
        sViewsWithIds.put(R.id.ll_container, 4);
        sViewsWithIds.put(R.id.rv_sort_condition, 5);
        sViewsWithIds.put(R.id.rv_order_type_condition, 6);
        sViewsWithIds.put(R.id.rv_dj_type_condition, 7);
        sViewsWithIds.put(R.id.v_divider, 8);
        sViewsWithIds.put(R.id.tv_country_select_title, 9);
        sViewsWithIds.put(R.id.rv_country_selector, 10);
        sViewsWithIds.put(R.id.btn_apply, 11);
    }

    public FilterBottomSheetBinding(androidx.databinding.DataBindingComponent data, View root) {
        // 12 is the slot count, one more than the highest index in sViewsWithIds; sIncludes is
        // null since no included layouts are bound.
        this(data, root, ViewDataBinding.mapBindings(data, root, 12, sIncludes, sViewsWithIds));
    }

    private FilterBottomSheetBinding(androidx.databinding.DataBindingComponent data, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not index order, e.g. the button
        // in slot 11 goes first and the divider in slot 8 last.
        super(data, root, 0, (Button) bindings[11], (LinearLayout) bindings[4], (NestedScrollView) bindings[3], (RecyclerView) bindings[10], (RecyclerView) bindings[7], (RecyclerView) bindings[6], (RecyclerView) bindings[5], (TextView) bindings[1], (TextView) bindings[9], (TextView) bindings[2], (View) bindings[8]);
        // -1 sets every bit until invalidateAll below replaces it with 1, so hasPendingBindings is
        // true from construction until the first executeBindings.
        this.mDirtyFlags = -1;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so the runtime can find it again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id while storing nothing, since the layout declares no variables.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a rebind only clears the flag that invalidateAll set.
            this.mDirtyFlags = 0;
        }
    }
}
