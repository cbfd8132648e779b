/*
 * Binds an indicator layout with no variables to the superclass's root, indicator view and profile
 * image fields. Its dirty-flag cycle carries no data. invalidateAll sets one bit,
 * hasPendingBindings reports it, and executeBindings only clears it, since no view here depends on
 * a bound value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;

public class VoiceIndicatorBinding extends BaseIndicatorBinding {

/**
 * There are no included layouts. sViewsWithIds maps the two views with ids to slots 1 and 2, and
 * slot 0 is the root.
 */
private static final ViewDataBinding.IncludedLayouts sIncludes = null;
private static final SparseIntArray sViewsWithIds;
static {
sViewsWithIds = new SparseIntArray();
sViewsWithIds.put(R.id.v_indicator, 1);
sViewsWithIds.put(R.id.iv_profile, 2);
}
private long mDirtyFlags = -1L;

public VoiceIndicatorBinding(DataBindingComponent bindingComponent, View root) {
this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
}
private VoiceIndicatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
super(bindingComponent, root, 0
, (ImageView) bindings[2]
, (ConstraintLayout) bindings[0]
, (View) bindings[1]
);
// The root's tag is cleared after mapping, then setRootTag links the root back to this binding.
this.clRoot.setTag(null);
setRootTag(root);
invalidateAll();
}

@Override
public void invalidateAll() {
synchronized(this) {
        mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
