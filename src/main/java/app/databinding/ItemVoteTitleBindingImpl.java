/*
 * Generated binding for the vote title input row, holding one VoteTitleField. Setting it ORs a
 * dirty bit and schedules a rebind. executeBindings reads the field's value and shows the
 * container only when that value is non-empty. Otherwise it leaves the container INVISIBLE, still
 * taking its space.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.vote.VoteTitleField;
import co.elvovik.R;

public class ItemVoteTitleBindingImpl extends ItemCreateVoteTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 2 and 3 are found by id; slot 1, the container, comes from its binding tag.
        sViewsWithIds.put(R.id.et_vote_title, 2);
        sViewsWithIds.put(R.id.iv_remove_text, 3);
    }

    private final ConstraintLayout rootLayout3;
    // Bit 0x1: voteTitle changed; bit 0x2: full rebind requested.
    private long mDirtyFlags = -1L;

    public ItemVoteTitleBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root, container, title EditText and remove icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemVoteTitleBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slot 1 is the container whose visibility is bound; slots 2 and 3 are the edit text and
        // the icon.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (EditText) bindings[2], (ImageView) bindings[3]);
        this.container.setTag(null);
        this.rootLayout3 = (ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        setRootTag(root);
        // Forces a first bind, so with no title set the container starts INVISIBLE.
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
            // Assigns the full-rebind bit; executeBindings refreshes the container for bit 0x1 and
            // bit 0x2 alike.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setVoteTitle(@Nullable VoteTitleField VoteTitle) {
        this.mVoteTitle = VoteTitle;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses property id 60, the id setVariable routes to this setter.
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (60 == variableId) {
            setVoteTitle((VoteTitleField) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags inside the lock means a title set during binding marks the
            // binding dirty again.
            mDirtyFlags = 0;
        }
        VoteTitleField voteTitle = this.mVoteTitle;
        String fieldValue = null;
        long flagsToCheck = dirtyFlags & 0x3L;
        // Starts at 0, which is View.VISIBLE, and changes only when the text is empty.
        int removeTextVisibility = 0;
        if (flagsToCheck != 0) {
            if (voteTitle != null) {
                fieldValue = voteTitle.getFieldValue();
            }
            // A null title or a null value counts as length 0. For example, null or "" gives
            // isEmpty true, while "Q1" gives false.
            boolean isEmpty = (fieldValue != null ? fieldValue.length() : 0) == 0;
            if (flagsToCheck != 0) {
                dirtyFlags |= isEmpty ? 0x8L : 0x4L;
            }
            if (isEmpty) {
                // INVISIBLE rather than GONE keeps the container's space in the layout.
                removeTextVisibility = View.INVISIBLE;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs whenever bit 0x1 or 0x2 is set, so visibility goes back to VISIBLE once text
            // returns.
            this.container.setVisibility(removeTextVisibility);
        }
    }
}
