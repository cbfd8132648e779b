/*
 * Data-binding class for a bottom sheet whose four views (a title, a scroll view, a list and a
 * progress bar) are handed to the NestedRecyclerBinding superclass. Its binding pass only clears
 * the dirty flags and updates no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.R;

public class BottomSheetTagsBinding2 extends NestedRecyclerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_bottom_sheet_title, 1);
        sViewsWithIds.put(R.id.nsv_tags, 2);
        sViewsWithIds.put(R.id.rv_category, 3);
        sViewsWithIds.put(R.id.prog_loading, 4);
    }

    /**
     * Starts at -1, so every bit is set and a fresh instance reports pending bindings until
     * executeBindings runs. invalidateAll in the constructor then sets it to 1.
     */
    private long mDirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    public BottomSheetTagsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BottomSheetTagsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pick slots by index, so this order must agree with sViewsWithIds: 2 is the
        // scroll view, 4 the progress bar, 3 the list and 1 the title.
        super(bindingComponent, root, 0
            , (NestedScrollView) bindings[2]
            , (ProgressBar) bindings[4]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[1]
            );

        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root layout's tag, then registers the root with setRootTag so the binding can
        // later be found from the root view.
        this.rootLayout.setTag(null);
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
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view depends on a variable here, so a rebind only marks the binding clean. After
            // this, hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
