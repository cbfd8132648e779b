/*
 * Concrete data binding for a live ranking list layout whose root holds a toolbar row, a
 * swipe-refresh list, a loading bar and an included card_show_live_list_item layout, the
 * CardShowLiveListItemBinding that the class handles as emptyView. The constructor maps the view
 * tree into nine slots, passes them to the RefreshListBinding3 constructor and schedules a first
 * bind. One long of dirty flags, guarded by synchronized(this), records pending work: a change
 * reported by the included binding sets bit 0 and invalidateAll sets bit 1. executeBindings clears
 * both and then runs the included binding's own pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;

public class LiveRankBinding extends RefreshListBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine slots: index 0 is the root, slot 1 receives the included binding for
        // card_show_live_list_item, and slots 2 to 8 come from sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"card_show_live_list_item"}, new int[]{1}, new int[]{R.layout.card_show_live_list_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_toolbar, 2);
        sViewsWithIds.put(R.id.tv_rank_title, 3);
        sViewsWithIds.put(R.id.iv_close, 4);
        sViewsWithIds.put(R.id.iv_info, 5);
        sViewsWithIds.put(R.id.sr_refresh, 6);
        sViewsWithIds.put(R.id.recycler_live, 7);
        sViewsWithIds.put(R.id.prog_list_loading, 8);
    }

    public LiveRankBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an Object[9] by slot, which the private constructor
        // then casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LiveRankBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 because the included binding is observed as local field 0. Slot
        // order and argument order differ: bindings[2] (cl_toolbar) is passed second and
        // bindings[1], the included binding, third.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (CardShowLiveListItemBinding) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.clRoot.setTag(null);
        // Makes this binding the container of emptyView, so emptyView's rebind requests go through
        // this binding.
        setContainedBinding(this.emptyView);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * Starts with every bit set; the invalidateAll call in the constructor overwrites it with 0x2.
     */
    private long dirtyFlags = 0xffff_ffff_ffff_ffffL;

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock: pending work in the included layout also counts, even when
        // this binding's own flags are clear.
        if (this.emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so bit 0 is dropped; the included binding is invalidated
            // separately on the next line.
            dirtyFlags = 0x2L;
        }
        this.emptyView.invalidateAll();
        requestRebind();
    }

    private boolean onChangeIncludedItem(CardShowLiveListItemBinding emptyView, int fieldId) {
        // Only fieldId 0, a change to the included binding as a whole, sets bit 0 and returns true
        // so the framework schedules a rebind; any other fieldId returns false and changes
        // nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): emptyView
        flag 1 (0x2L): null
    flag mapping end*/
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedItem((CardShowLiveListItemBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the included binding runs, so a change reported during that
            // call sets a bit again and leaves the binding pending.
            dirtyFlags = 0x0L;
        }
        executeBindingsOn(this.emptyView);
    }
}
