/*
 * Data-binding implementation whose views are declared in FragmentGiftcodeInputBinding. The public
 * constructor maps the inflated tree into a six-slot array, and the private one passes those slots
 * to the superclass and marks everything dirty. Setters store a value, set a bit in dirtyFlags and
 * request a rebind. executeBindings later takes and clears the bits under a lock and updates
 * ivDelete's visibility only when bit 1 or 4 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;

public class RemoveTextBinding extends FragmentGiftcodeInputBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Bit 1 marks a changed fieldVisible and bit 4 is set by invalidateAll. Starting at -1 sets
     * every bit, so hasPendingBindings is true until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps view ids to slots 2 to 5 of the array that mapBindings fills; slots 0 and 1 are
        // read in the private constructor as the root layout and ivDelete.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_field_text, 2);
        sViewsWithIds.put(R.id.cl_remove_text_container, 3);
        sViewsWithIds.put(R.id.tv_caution_text, 4);
        sViewsWithIds.put(R.id.btn_confirm, 5);
    }

    public RemoveTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags; 4 lies inside the mask 5 that executeBindings
            // tests, so the visibility is reapplied on the next pass.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (14 == variableId) {
            setFieldVisible((Boolean) variable);
        } else if (48 == variableId) {
            setRemovable((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setFieldVisible(boolean fieldVisible) {
        this.mFieldVisible = fieldVisible;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public void setRemovable(boolean removable) {
        // Stores the flag only; unlike setFieldVisible, it sets no dirty bit, sends no
        // notification and requests no rebind.
        this.mRemovable = removable;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the same lock the setters use. A change made while
        // this method runs therefore sets a fresh bit and is handled by a later pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean fieldVisible = this.mFieldVisible;
        int ivDeleteVisibility = 0;

        if ((dirtyFlags & 5) != 0) {
            if ((dirtyFlags & 5) != 0) {
                if (fieldVisible) {
                    dirtyFlags |= 16;
                }
                else {
                    dirtyFlags |= 8;
                }
            }

            // A hidden delete icon still keeps its space in the layout.
            ivDeleteVisibility = (fieldVisible) ? View.VISIBLE : View.INVISIBLE;
        }
        // Example: after setFieldVisible(false) the flags are 1, 1 & 5 is non-zero, and ivDelete
        // is set to INVISIBLE.
        if ((dirtyFlags & 5) != 0) {
            this.ivDelete.setVisibility(ivDeleteVisibility);
        }
    }

    private RemoveTextBinding(DataBindingComponent bindingComponent, View rootView,
                    @NonNull Object[] varArgs) {
        super(bindingComponent, rootView, 0
                , (Button) varArgs[5]
                , (ConstraintLayout) varArgs[3]
                , (ImageView) varArgs[1]
                , (TextView) varArgs[4]
                , (AppCompatEditText) varArgs[2]);
        this.ivDelete.setTag(null);
        this.rootLayout = (ConstraintLayout) varArgs[0];
        this.rootLayout.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }
}
