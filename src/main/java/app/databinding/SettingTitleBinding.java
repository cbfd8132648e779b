/*
 * Binding for a layout whose title text is set from an int variable held as position. setVariable
 * and setPosition store the value and mark bit 1 dirty, while invalidateAll marks bit 2.
 * executeBindings copies and clears the flags under the lock, then sets the title if either bit
 * was set. Views are mapped into five slots, slot 0 being the root container and slot 1 the title.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.R;

public class SettingTitleBinding extends TalkMainContentsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 has no entry because the title is a bound view, which mapBindings finds by its
        // binding tag rather than by id.
        sViewsWithIds.put(R.id.cl_title, 2);
        sViewsWithIds.put(R.id.iv_arrow, 3);
        sViewsWithIds.put(R.id.rc_list, 4);
    }

    public SettingTitleBinding(androidx.databinding.DataBindingComponent data, View root) {
        this(data, root, ViewDataBinding.mapBindings(data, root, 5, sIncludes, sViewsWithIds));
    }

    private SettingTitleBinding(androidx.databinding.DataBindingComponent data, View root, Object[] bindings) {
        super(data, root, 0, (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[2], (ImageView) bindings[3], (RecyclerView) bindings[4], (TextView) bindings[1]);
        this.mDirtyFlags = -1;
        // Both the root and the title carried tags used for mapping, so both are cleared.
        this.containerLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is separate from the position bit 1, yet either one makes executeBindings set
            // the title.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 31 is handled; any other id returns false, telling the caller it is not a
        // variable of this layout. The value is cast to Integer and unboxed, so a null variable
        // throws NullPointerException.
        if (31 != variableId) {
            return false;
        }
        setPosition((Integer) variable);
        return true;
    }

    @Override // app.databinding.TalkMainContentsBinding
    public void setPosition(int position) {
        this.position = position;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Listeners are notified before the rebind is scheduled, so they see the new value while
        // the text updates only when the rebind runs.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // position is read after the flags are cleared; a setPosition call between the two reads
        // sets bit 1 again, so its value is applied on the next pass.
        int i = this.position;
        // Update the title when the variable changed or everything was invalidated
        if ((dirtyFlags & 3) != 0) {
            // The int overload of setText treats the value as a string resource id, not as text to
            // display, so position must hold a valid string resource id.
            this.titleText.setText(i);
        }
    }
}
