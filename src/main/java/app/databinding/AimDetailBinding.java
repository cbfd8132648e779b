/*
 * Binds a SpoonAim to two text views using the data binding library's dirty-flag scheme. setAim
 * stores the aim, marks flag 0x1 dirty and requests a rebind, while invalidateAll marks flag 0x2.
 * executeBindings later takes and clears the flags under the instance lock. When either flag is
 * set, it writes the formatted count into titleText and the aim's title into valueText. Views are
 * resolved once in the constructor from an array of eight slots.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;
import co.elvovik.core.model.live.SpoonAim;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class AimDetailBinding extends SpoonAimDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 7 are filled through these ids; slots 0 to 2 are not in this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_aim_detail, 3);
        sViewsWithIds.put(R.id.pb_spoon, 4);
        sViewsWithIds.put(R.id.tv_spoon_remain, 5);
        sViewsWithIds.put(R.id.tv_spoon_min, 6);
        sViewsWithIds.put(R.id.iv_tip, 7);
    }
    private final ConstraintLayout mRootLayout;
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Only variable id 46 is accepted and routed to setAim; any other id leaves state
            // untouched and returns false.
            if (46 == variableId) {
                setAim((SpoonAim) variable);
            }
            else {
                variableSet = false;
            }
        
        return variableSet;
    }

    @Override
    public void setAim(SpoonAim Aim) {
        this.mAim = Aim;
        synchronized(this) {
            // The flag is set under the lock because executeBindings reads and resets the same
            // field under this lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing in one locked step means a setAim arriving during the bind
            // sets a fresh flag and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SpoonAim Aim = this.mAim;
        String spoonCountRemain = null;
        int spoonCount = 0;
        String aimTitle = null;

        // The mask 0x3 covers both the aim flag and the invalidate-all flag. For example, after
        // invalidateAll (flags 0x2) the texts are refreshed even if setAim was never called.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null aim the count stays 0 and the title stays null, so titleText shows 0
            // formatted by the string resource and valueText is set to null.
            if (Aim != null) {
                // read Aim.count
                spoonCount = Aim.getCount();
                // read Aim.title
                aimTitle = Aim.getTitle();
            }

            // read @string/common_num_with_separator
            spoonCountRemain = titleText.getResources().getString(R.string.common_num_with_separator, spoonCount);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, spoonCountRemain);
            TextViewBindingAdapter.setText(this.valueText, aimTitle);
        }
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true before any bind and the first
     * executeBindings treats everything as dirty.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): aim
        flag 1 (0x2L): null
    flag mapping end*/
    public AimDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills an array of 8 view slots, which the private
        // constructor then casts and hands to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AimDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ProgressBar) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[1]
                );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags on the root and the two text views are cleared, then the root is tagged with this
        // binding, and invalidateAll schedules the first full bind.
        this.mRootLayout.setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }
}
