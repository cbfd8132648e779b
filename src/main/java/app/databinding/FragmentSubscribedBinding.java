/*
 * Concrete binding for the fragment_subscribed layout that passes thirteen child views to
 * FragmentSubscribedToBinding and binds one boolean variable, subscribed. setSubscribed and
 * setVariable record the value, mark a dirty bit and schedule a rebind. executeBindings then makes
 * the content group VISIBLE or GONE. Dirty bit 0x1 means subscribed changed and 0x2 means
 * invalidateAll; mDirtyFlags is read and written only under the lock on this.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class FragmentSubscribedBinding extends FragmentSubscribedToBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots start at 2: slot 0 is the root and slot 1 the content group, both read in the
        // private constructor.
        sViewsWithIds.put(co.elvovik.R.id.tv_count, 2);
        sViewsWithIds.put(co.elvovik.R.id.divider, 3);
        sViewsWithIds.put(co.elvovik.R.id.gr_subscribed, 4);
        sViewsWithIds.put(co.elvovik.R.id.tv_subscribed_title, 5);
        sViewsWithIds.put(co.elvovik.R.id.tv_subscribed_more, 6);
        sViewsWithIds.put(co.elvovik.R.id.rv_subscribed, 7);
        sViewsWithIds.put(co.elvovik.R.id.gr_expiration, 8);
        sViewsWithIds.put(co.elvovik.R.id.tv_subs_expiration_title, 9);
        sViewsWithIds.put(co.elvovik.R.id.tv_subs_expiration_more, 10);
        sViewsWithIds.put(co.elvovik.R.id.rv_subs_expiration, 11);
        sViewsWithIds.put(co.elvovik.R.id.iv_empty, 12);
        sViewsWithIds.put(co.elvovik.R.id.tv_empty, 13);
        sViewsWithIds.put(co.elvovik.R.id.prog_loading, 14);
    }
    /**
     * Starts all ones, so the binding counts as pending until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout rootLayout;
    private final Group groupContent;

    public FragmentSubscribedBinding(DataBindingComponent bindingComponent, View root) {
        // Fifteen slots: 0 for the root, 1 for the content group and 2 to 14 for the mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentSubscribedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order; for example slot 3
        // goes first and slot 8 second.
        super(bindingComponent, root, 0
            , (View) bindings[3]
            , (Group) bindings[8]
            , (Group) bindings[4]
            , (ImageView) bindings[12]
            , (ProgressBar) bindings[14]
            , (RecyclerView) bindings[11]
            , (RecyclerView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[13]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The only view this class updates itself; kept private because only executeBindings
        // touches it.
        this.groupContent = (Group) bindings[1];
        this.groupContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate bit, which executeBindings' 0x3 mask also catches, so
                // the visibility is reapplied from the current value.
                this.mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 15 is handled; any other id returns false and changes nothing.
        if (15 == variableId) {
            // The unboxing cast throws NullPointerException for a null value and
            // ClassCastException for a non-Boolean one.
            setSubscribed((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubscribed(boolean Subscribed) {
        // The value is stored before the dirty bit is set, so the scheduled bind reads the new
        // value.
        this.mSubscribed = Subscribed;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 15 that the value changed.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setter that runs during binding
            // sets a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean subscribed = this.mSubscribed;
        int groupContentViewVISIBLEGONE = 0;
        // Either bit in 0x3 counts: 0x1 from setSubscribed or 0x2 from invalidateAll; with neither
        // bit set the visibility is left alone.
        if ((dirtyFlags & 0x3L) != 0) {
                if ((dirtyFlags & 0x3L) != 0) {

                    if (subscribed) {
                        dirtyFlags |= 0x8L;
                    }
                    else {
                        dirtyFlags |= 0x4L;
                    }
                }
            // the content group is shown only while subscribed
            groupContentViewVISIBLEGONE = ((subscribed) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // For example, setSubscribed(false) sets bit 0x1, the mask test passes, and the group
            // becomes GONE.
            this.groupContent.setVisibility(groupContentViewVISIBLEGONE);
        }
    }
}
