/*
 * Concrete data binding for a layout with a scrolling container, title and description texts,
 * three RecyclerViews (rv_category, rv_age, rv_gender), a start button, an empty-state group and a
 * loading bar, built on ChoiceTasteBinding. The constructor maps the tree into 18 slots, casts
 * slots 1 to 17 and passes them in the superclass's parameter order, and keeps the root
 * ConstraintLayout privately. It declares no variables and observes no fields, so its single dirty
 * flag only marks the first binding pass, which changes no views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class TasteSelectionBinding extends ChoiceTasteBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 17 follow layout order; slot 0 is reserved for the root, which is why
        // mapBindings is asked for 18 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(co.elvovik.R.id.sv_container, 1);
        sViewsWithIds.put(co.elvovik.R.id.ll_container, 2);
        sViewsWithIds.put(co.elvovik.R.id.tv_taste_title, 3);
        sViewsWithIds.put(co.elvovik.R.id.tv_taste_desc, 4);
        sViewsWithIds.put(co.elvovik.R.id.cl_category_title, 5);
        sViewsWithIds.put(co.elvovik.R.id.tv_category_title, 6);
        sViewsWithIds.put(co.elvovik.R.id.tv_category_title_sub, 7);
        sViewsWithIds.put(co.elvovik.R.id.rv_category, 8);
        sViewsWithIds.put(co.elvovik.R.id.tv_age_title, 9);
        sViewsWithIds.put(co.elvovik.R.id.rv_age, 10);
        sViewsWithIds.put(co.elvovik.R.id.tv_gender_title, 11);
        sViewsWithIds.put(co.elvovik.R.id.rv_gender, 12);
        sViewsWithIds.put(co.elvovik.R.id.btn_start, 13);
        sViewsWithIds.put(co.elvovik.R.id.cl_empty, 14);
        sViewsWithIds.put(co.elvovik.R.id.iv_empty, 15);
        sViewsWithIds.put(co.elvovik.R.id.tv_empty, 16);
        sViewsWithIds.put(co.elvovik.R.id.prog_loading, 17);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public TasteSelectionBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private TasteSelectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass signature, not slot order: slot 13 (btn_start) comes
        // first, then slots 5, 14 and 15. The RecyclerViews go as slots 10, 8 and 12 (rv_age,
        // rv_category, rv_gender) and the TextViews as 9, 6, 7, 16, 11, 4 and 3. These share
        // types, so a wrong index compiles and binds the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag after mapBindings has used it.
        this.rootLayout.setTag(null);

        // Associates this binding with the root view; invalidateAll then sets flag 0x1 and
        // requests the first pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Every bit is set until the constructor's invalidateAll replaces it with 0x1.
     */
    private long dirtyFlags = 0xffff_ffff_ffff_ffffL;

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings first runs; after that, only
            // invalidateAll sets the flag again.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields (local field count 0), so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, because there are no variables to push into the
            // views.
            dirtyFlags = 0x0L;
        }
    }
}
