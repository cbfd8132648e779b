/*
 * Concrete binding for a ranking view layout with a title, the groups group_empty and
 * group_contents, an empty image and text, a list and an arrow image. It maps the root plus seven
 * views by id, passes the seven to its base and keeps the root itself. No data is bound:
 * setVariable stores nothing and executeBindings only clears the dirty flags, so showing or hiding
 * either group is left to whoever holds the binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.R;

public class ViewRankingBinding extends ViewRankingBindingBase {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Every non-root view has an id entry, so slots 1 to 7 match the casts in the constructor
        // and slot 0 is the root.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.group_empty, 2);
        sViewsWithIds.put(R.id.iv_empty, 3);
        sViewsWithIds.put(R.id.tv_empty, 4);
        sViewsWithIds.put(R.id.group_contents, 5);
        sViewsWithIds.put(R.id.rv_list, 6);
        sViewsWithIds.put(R.id.iv_arrow, 7);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Only nonzero between invalidateAll and the next executeBindings; no bit of it is tested
     * individually.
     */
    private long mDirtyFlags = -1L;

    public ViewRankingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0 and the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ViewRankingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
              (Group) bindings[5],
              (Group) bindings[2],
              (ImageView) bindings[7],
              (ImageView) bindings[3],
              (RecyclerView) bindings[6],
              (TextView) bindings[4],
              (TextView) bindings[1]);
        // The root stays private here; the base receives only the seven child views.
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the one bit in use, making hasPendingBindings true until the scheduled
                // pass.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and ignores variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flags is the whole pass, since no view here depends on any input.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
