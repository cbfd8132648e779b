/*
 * Data-binding class that shows or hides an options group according to a single ObservableBoolean
 * model. setModel, or setVariable with id 18, registers the model in local field slot 0 and sets
 * dirty bit 0x1. Later changes to the model come back through onFieldChange and onItemChanged,
 * which set the same bit, while invalidateAll sets bit 0x2. executeBindings takes and clears the
 * flags under the lock, then sets the group to GONE when the model is true and to VISIBLE when it
 * is false or null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import co.elvovik.R;

public class AddTextBinding extends ItemCreateVoteFooterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so the binding counts as pending; the constructor's invalidateAll
     * then replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps view ids to slots in the bindings array; slots 0 and 1 are not listed here.
        sViewsWithIds.put(R.id.field_add_remove_container, 2);
        sViewsWithIds.put(R.id.tv_addText, 3);
    }

    public AddTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AddTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[0], (LinearLayout) bindings[2], (Group) bindings[1], (TextView) bindings[3]);

        this.root.setTag(null);
        this.optionsGroup.setTag(null);
        // setRootTag stores this binding on the root view so it can be looked up from that view
        // later.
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
        synchronized (this) {
            // Bit 0x2 stands for a full rebind; executeBindings treats it like a model change
            // because both bits fall within mask 0x3.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onItemChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (18 == variableId) {
            setModel((ObservableBoolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(ObservableBoolean Model) {
        // Registers a listener on the model in slot 0, the single local field passed to the
        // superclass; a model previously held in that slot is unregistered.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    private boolean onItemChanged(ObservableBoolean Item, int fieldId) {
        // fieldId 0 means all properties changed, which is the id an ObservableBoolean reports
        // when it is set; returning true tells the base class to schedule a rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the flags in one locked step means a change that lands during this
        // pass sets a fresh bit, and the next pass handles it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean Model = this.model;
        int optionsGroupVisibility = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            boolean modelF = false;
            // A null model leaves modelF false, so the group shows; a model holding true yields
            // GONE on the next pass.
            if (Model != null) {
                modelF = Model.get();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (modelF) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            // The options group is hidden while the model flag is set.
            if (modelF) {
                optionsGroupVisibility = View.GONE;
            }
            else {
                optionsGroupVisibility = View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.optionsGroup.setVisibility(optionsGroupVisibility);
        }
    }
}
