/*
 * Binds a single string variable, id 44, into the label TextView of an item that also holds a
 * LottieAnimationView and an arrow ImageView. setText stores the string, sets dirty bit 0x1 and
 * requests a rebind, while invalidateAll sets 0x2. executeBindings swaps the bits for zero under
 * the lock and, when either is set, writes the stored string into labelText.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class SearchOnAirBinding extends LottieOverlayItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    public SearchOnAirBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0 and the label at 1 are found by their tags, and the animation
        // at 2 and the arrow at 3 by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SearchOnAirBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (LottieAnimationView) bindings[2]
                , (TextView) bindings[1]
        );
        // The root is not one of the superclass's views, so it is kept here; the two tag-located
        // views then lose their tags.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Clears the dirty flags and pushes the current text into the label when it changed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mMessage is read once, after the lock; a null string is passed on unchanged to the
        // adapter.
        java.lang.String localText = mMessage;
        // Example: setText("x") leaves the flags at 0x1, and 0x1 & 0x3 is nonzero, so the label is
        // updated; a pass with flags 0 skips it.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, localText);
        }
    }

    /**
     * Reports whether any binding is still dirty.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    /**
     * Marks every binding dirty and schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // For id 44, a non-null value that is not a String throws ClassCastException; other ids
        // return false.
        if (44 == variableId) {
            setText((String) value);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setText(String text) {
        // Any call marks the text dirty and notifies listeners of variable 44, even when the
        // string is unchanged.
        this.mMessage = text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = -1;

    private final ConstraintLayout rootLayout;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lt_search_on_air, 2);
        sViewsWithIds.put(R.id.iv_arrow, 3);
    }

}
