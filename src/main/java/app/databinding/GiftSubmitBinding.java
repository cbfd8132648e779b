/*
 * Binds a gift layout whose only data-driven view is textSubtitle, set from the
 * common_string_spoon string formatted with the position variable. setPosition, reached directly
 * or through setVariable, records the value, sets dirty bit 0x1 and requests a rebind.
 * invalidateAll sets bit 0x2 instead. executeBindings takes and clears the flags under the lock
 * and, if either bit is set, formats the string from textSubtitle's resources and applies it. The
 * button, image and guide views are only located and passed to the superclass; nothing here writes
 * to them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import co.elvovik.R;

public class GiftSubmitBinding extends CardActionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 4 are found by id, while slot 0 (the root) and slot 1 (textSubtitle) are
        // found by their binding tags, so the array size is 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_gift_box, 2);
        sViewsWithIds.put(R.id.tv_guide, 3);
        sViewsWithIds.put(R.id.btn_submit, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public GiftSubmitBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GiftSubmitBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root and textSubtitle no longer need the binding tags mapBindings read, so both tags
        // are cleared once the views are held in fields.
        this.mboundView0.setTag(null);
        this.textSubtitle.setTag(null);
        setRootTag(root);
        // Starts with bit 0x2 set, so the first pass writes the subtitle even if setPosition is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (47 == variableId) {
                // The cast unboxes an Integer. Id 47 is the only variable this binding accepts,
                // and any other id returns false.
                setPosition((int) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Sets only the position bit and keeps any other pending bit; the lock pairs with the
            // one in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 47 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(47);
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
            // Copying and then zeroing under the lock means a setPosition arriving mid-pass sets a
            // fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int textSubtitleJavaLangStringSpoonCommonStringSpoonPosition = 0;
        android.content.res.Resources textSubtitleAndroidResourcesGetResourcesObjectTextSubtitleJavaLangStringSpoonCommonStringSpoon = null;
        java.lang.String textSubtitleJavaLangStringSpoonCommonStringSpoon = null;
        int position = this.mPosition;

        // Mask 0x3 covers both the position bit and the invalidateAll bit. For position 3,
        // getString(R.string.common_string_spoon, 3) formats the resource with that number.
        if ((dirtyFlags & 0x3L) != 0) {
                    // read textSubtitle.getResources()
                    textSubtitleAndroidResourcesGetResourcesObjectTextSubtitleJavaLangStringSpoonCommonStringSpoon = textSubtitle.getResources();
                // read textSubtitle.getResources().getString(R.string.common_string_spoon, Position)
                textSubtitleJavaLangStringSpoonCommonStringSpoonPosition = position;
                textSubtitleJavaLangStringSpoonCommonStringSpoon = textSubtitleAndroidResourcesGetResourcesObjectTextSubtitleJavaLangStringSpoonCommonStringSpoon.getString(R.string.common_string_spoon, Integer.valueOf(textSubtitleJavaLangStringSpoonCommonStringSpoonPosition));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textSubtitle, textSubtitleJavaLangStringSpoonCommonStringSpoon);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
