/*
 * Concrete binding for the fragment_live layout that hands its views to
 * FragmentMainLiveEventHashtagListBinding and binds no values of its own. The public constructor
 * has ViewDataBinding.mapBindings fill a twelve-slot array, using sViewsWithIds to turn each view
 * id into a slot, and the private constructor casts those slots to the types the superclass
 * expects. mDirtyFlags tracks pending work under the lock on this: invalidateAll sets it,
 * hasPendingBindings reports it, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.elvovik.R;

public class FragmentLiveBinding extends FragmentMainLiveEventHashtagListBinding  {

    /**
     * No included layouts, so mapBindings has no include slots to resolve.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0, the root, is absent from
        // the map and is read as the root below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_topbar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.cv_chips, 4);
        sViewsWithIds.put(R.id.sl_refresh, 5);
        sViewsWithIds.put(R.id.rv_live, 6);
        sViewsWithIds.put(R.id.cl_empty_contents, 7);
        sViewsWithIds.put(R.id.iv_empty_contents, 8);
        sViewsWithIds.put(R.id.tv_empty_contents, 9);
        sViewsWithIds.put(R.id.tv_add_live_btn, 10);
        sViewsWithIds.put(R.id.progress_bar, 11);
    }
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll sets a single bit.
     */
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout rootLayout;

    public FragmentLiveBinding(DataBindingComponent bindingComponent, View root) {
        // Twelve slots: index 0 for the root and 1 to 11 for the ids listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentLiveBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order; for example slot 7
        // goes first and slot 1 second, so each index must match the type cast on it.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[7]
            , (ConstraintLayout) bindings[1]
            , (ComposeView) bindings[4]
            , (ImageView) bindings[2]
            , (ImageView) bindings[8]
            , (ProgressBar) bindings[11]
            , (RecyclerView) bindings[6]
            , (SwipeRefreshLayout) bindings[5]
            , (Button) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[3]
            );
        // Slot 0 is the root; the cast requires the layout root to be a ConstraintLayout.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so the binding can be found again from that view.
        setRootTag(root);
        // Marks the binding dirty and schedules a bind, so a frame passes through executeBindings
        // once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial all-ones value.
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
        // Watches no observable fields, so changes to them never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so binding only clears the pending bit.
            mDirtyFlags = 0;
        }
    }
}
