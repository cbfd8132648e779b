/*
 * Binds a layout made of a FrameLayout root and one TextView found by id, passing both to
 * FrameTextBinding. It has no bindable variables: the dirty flag only records whether a binding
 * pass is pending, and executeBindings merely clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;

public class TitleBinding extends FrameTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tv_title takes slot 1; slot 0 is the root FrameLayout, so mapBindings is asked for 2
        // slots.
        sViewsWithIds.put(R.id.tv_title, 1);
    }

    @SuppressWarnings("UnusedDeclaration")
    public TitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0], (TextView) bindings[1]);
        // frameLayout is slot 0, the root; its tag is cleared once it has been resolved.
        this.frameLayout.setTag(null);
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable){
        // Returns true whatever the id or value; nothing is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Zeroing under the lock is the whole pass, leaving hasPendingBindings false until
        // invalidateAll sets the flag to 1 again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
