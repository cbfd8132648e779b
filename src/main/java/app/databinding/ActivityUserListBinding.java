/*
 * Binds the user list screen's layout to its superclass's view fields and keeps one bound value,
 * the empty flag. That flag switches visibility between the recycler view and an included
 * empty-list layout. Construction maps all 18 views in one pass, hands most of them to the
 * superclass, registers the include and marks everything dirty. Changes set bits in mDirtyFlags
 * under the object's lock. executeBindings takes and clears those bits, applies visibility, then
 * runs the include's own bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.elvovik.R;

import com.google.android.material.appbar.AppBarLayout;

public class ActivityUserListBinding extends AppBarListBinding {

/**
 * Binding slots: 0 is the root, 1 the body container, 2 the recycler view and 3 the include. Slots
 * 4 to 17 are the views found by id, and mapBindings fills an 18-slot array in this order.
 */
private static final ViewDataBinding.IncludedLayouts sIncludes;
private static final SparseIntArray sViewsWithIds;
static {
sIncludes = new ViewDataBinding.IncludedLayouts(18);
// the empty-list layout is included at binding index 3 inside the view at index 1
sIncludes.setIncludes(1, new String[]{"view_empty_list"}, new int[]{3}, new int[]{R.layout.view_empty_list});
sViewsWithIds = new SparseIntArray();
sViewsWithIds.put(R.id.toolbar, 4);
sViewsWithIds.put(R.id.cl_user_info, 5);
sViewsWithIds.put(R.id.iv_toolbar_close, 6);
sViewsWithIds.put(R.id.cl_toolbar, 7);
sViewsWithIds.put(R.id.toolbar_nickname, 8);
sViewsWithIds.put(R.id.toolbar_title, 9);
sViewsWithIds.put(R.id.toolbar_menu, 10);
sViewsWithIds.put(R.id.iv_info, 11);
sViewsWithIds.put(R.id.compose_filter, 12);
sViewsWithIds.put(R.id.cl_body, 13);
sViewsWithIds.put(R.id.app_bar_layout, 14);
sViewsWithIds.put(R.id.tv_toolbar_description, 15);
sViewsWithIds.put(R.id.sl_refresh, 16);
sViewsWithIds.put(R.id.iv_skeleton, 17);
}
private final ConstraintLayout rootView;
private final ConstraintLayout clBody;
    // 0x1: included layout changed, 0x2: variable 7 changed, 0x4: everything invalidated
    private long mDirtyFlags = -1L;

    public ActivityUserListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityUserListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count. The include is watched as local field 0, which is how
        // its changes reach onFieldChange.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[14]
            , (CoordinatorLayout) bindings[13]
            , (ConstraintLayout) bindings[7]
            , (ConstraintLayout) bindings[5]
            , (ComposeView) bindings[12]
            , (ImageView) bindings[11]
            , (ImageView) bindings[17]
            , (ImageView) bindings[6]
            , (RecyclerView) bindings[2]
            , (SwipeRefreshLayout) bindings[16]
            , (Toolbar) bindings[4]
            , (ImageView) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[15]
            , (ImageTextBinding) bindings[3]
        );
        this.rootView = (ConstraintLayout) bindings[0];
        // Tags are cleared on views reached by slot rather than by id. setRootTag then links the
        // root to this binding, and invalidateAll last schedules the first full bind.
        this.rootView.setTag(null);
        this.clBody = (ConstraintLayout) bindings[1];
        this.clBody.setTag(null);
        this.recyclerView.setTag(null);
        // Runs after super(), since imageText is set by the superclass constructor. This registers
        // the include as a contained binding.
        setContainedBinding(imageText);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning is enough because 0x4 alone satisfies the 0x6 test in executeBindings
                // and forces the visibility pass. The include is invalidated too, so its views are
                // rebound as well.
                mDirtyFlags = 0x4L;
        }
        imageText.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change inside the included layout counts as pending here, since
        // executeBindings runs the include's bindings.
        if (imageText.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 7 is the empty flag. Any other id returns false, so callers can tell the
        // value was not applied.
        if (7 == variableId) {
            setEmpty((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEmpty(boolean Empty) {
        // The value is stored before the dirty bit is set, so executeBindings, which reads it
        // after taking the flags, sees the new value. requestRebind schedules that pass rather
        // than applying it now.
        this.pendingChanges = Empty;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ImageTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ImageTextBinding ViewModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 marks any change in the include and sets only bit 0x1. executeBindings
            // rebinds the include on every pass.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared together under the lock. A change arriving during this
            // pass then sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean empty = pendingChanges;
        int recyclerViewVisibility = 0;
        int viewEmptyListVisibility = 0;
        if ((dirtyFlags & 0x6L) != 0) {
                if ((dirtyFlags & 0x6L) != 0) {
                    if(empty) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    } else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }
            // Example: setEmpty(true) sets 0x2, so the test passes, the recycler view becomes GONE
            // and the empty-list root becomes VISIBLE. With false the two are swapped.
            recyclerViewVisibility = empty ? View.GONE : View.VISIBLE;
            viewEmptyListVisibility = empty ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.recyclerView.setVisibility(recyclerViewVisibility);
            imageText.getRoot().setVisibility(viewEmptyListVisibility);
        }
        // Runs outside the dirty check, so the include applies its own pending changes on every
        // pass of this binding.
        ViewDataBinding.executeBindingsOn(imageText);
    }

}
