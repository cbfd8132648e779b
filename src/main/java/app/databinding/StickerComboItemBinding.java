/*
 * Binds a sticker combo item. The constructor maps seven ID'd views and the root into an
 * eight-slot array and passes all of them, root included, to the parent binding. Its one variable,
 * the combo count, is only stored in the inherited boxedValue. executeBindings reads no variable
 * and only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import co.elvovik.R;

public class StickerComboItemBinding extends BaseDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon_placeholder, 1);
        sViewsWithIds.put(R.id.iv_icon, 2);
        sViewsWithIds.put(R.id.tv_sticker_count, 3);
        sViewsWithIds.put(R.id.tv_d_day, 4);
        sViewsWithIds.put(R.id.tv_amount_count, 5);
        sViewsWithIds.put(R.id.combo_black_cover, 6);
        sViewsWithIds.put(R.id.tv_combo_count, 7);
    }
    private long mDirtyFlags = -1L;

    public StickerComboItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private StickerComboItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
        );
        // rootLayout is inherited from the parent binding, since this class declares no such
        // field.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidation bit; any nonzero value keeps hasPendingBindings true
                // until executeBindings clears it.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // ID 2 is the combo count. A value that is not an Integer throws ClassCastException, while
        // null passes through and is stored as null.
        if (2 == variableId) {
            setComboCount((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setComboCount(Integer comboCount) {
        // No dirty bit is set and no rebind is requested, so the new count reaches no view through
        // this binding.
        this.boxedValue = comboCount;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
