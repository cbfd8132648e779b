/*
 * Binds a layout whose views all come straight from the bindings array, with no data variables.
 * Slots 1 to 7 are filled by id and the root by slot 0, and executeBindings only clears the dirty
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import co.elvovik.R;

public class VoteBinding2 extends ImageListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id's slot here decides which array element reaches which superclass parameter
        // below. Slots 1 to 7 plus the root at 0 give the count of 8 passed to mapBindings.
        sViewsWithIds.put(R.id.roundedImageView3, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.iv_close_vote, 3);
        sViewsWithIds.put(R.id.v_border, 4);
        sViewsWithIds.put(R.id.tv_comment, 5);
        sViewsWithIds.put(R.id.tv_vote_participants, 6);
        sViewsWithIds.put(R.id.rv_vote_list, 7);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRootView;

    /**
     * invalidateAll sets this to 1 and executeBindings resets it to 0; that is all the pending
     * state hasPendingBindings reports.
     */
    private long mDirtyFlags = -1L;

    public VoteBinding2(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, sIncludes, sViewsWithIds));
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
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no field is observed, so this always reports no change.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private VoteBinding2(androidx.databinding.DataBindingComponent component, View root_, Object[] bindings)
    {
        // Slots reach the superclass in the order 3, 1, 7, 5, 2, 6, 4, which follows its parameter
        // list rather than the slot numbers.
        super(component, root_, 0
            , (android.widget.ImageView) bindings[3]
            , (com.elvovik.ui.widget.imageview.RoundedImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            );
        this.mRootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root's tag is cleared; the seven id-mapped views keep theirs.
        this.mRootView.setTag(null);
        setRootTag(root_);
        // Marks the binding pending so one rebind pass runs, which here only resets the flag.
        invalidateAll();
    }


}
