/*
 * Generated binding for the vote list screen that colours the title text by a single Boolean,
 * voteSelected. Setting the variable ORs a dirty bit and schedules a rebind. executeBindings later
 * takes and clears the flags under the object lock and, only when bit 0x1 or 0x2 is set, picks
 * gray80 for true and gray30 for false or null. The constructor maps the layout into a seven-slot
 * array, wires the views by slot and forces an initial full bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ImageBindingAdapter;
import co.elvovik.R;

import com.google.android.material.appbar.AppBarLayout;

public class ActivityVoteListBindingImpl extends VoteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by binding tag, each with its slot in the bindings array.
     * Slots 0 and 1 are not listed here; they are read as the root layout and the title text.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.iv_close, 5);
        sViewsWithIds.put(R.id.rv_vote_list, 6);
    }

    private final ConstraintLayout rootLayout;
    // Bit 0x1: voteSelected changed; bit 0x2: full rebind requested.
    private long mDirtyFlags = -1L;

    public ActivityVoteListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indexes 0 to 6, matching the highest slot used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityVoteListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0, (AppBarLayout) bindings[2],
                (ImageView) bindings[5], (RecyclerView) bindings[6], (Toolbar) bindings[3], (TextView) bindings[1], (TextView) bindings[4]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tags on the two views that are not in sViewsWithIds once mapping has placed
        // them.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 flags with the full-rebind bit and schedules the first bind.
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
        synchronized (this) {
            // Assigns rather than ORs, because the full-rebind bit already makes executeBindings
            // refresh every view and a pending 0x1 bit adds nothing.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so a field change never needs
        // a rebind.
        return false;
    }

    @Override
    public void setVoteSelected(@Nullable Boolean VoteSelected) {
        this.mVoteSelected = VoteSelected;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses property id 25, the same id setVariable accepts for this variable.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Other ids return false so the caller can tell this binding has no such variable.
        if (25 == variableId) {
            setVoteSelected((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear happen together under the lock, so a setter running during the bind
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean voteSelected = this.mVoteSelected;
        int textColorRes = 0;
        long flagsToCheck = dirtyFlags & 0x3L;
        if (flagsToCheck != 0) {
            // null unboxes to false, so an unset variable shows the unselected colour.
            boolean selected = ViewDataBinding.safeUnbox(voteSelected);
            if (flagsToCheck != 0) {
                dirtyFlags |= selected ? 0x8L : 0x4L;
            }
            // For example, voteSelected true gives gray80, while false or null gives gray30.
            textColorRes = selected ? R.color.gray80 : R.color.gray30;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindingAdapter.setTextColorResource(this.titleText, textColorRes);
        }
    }
}
