/*
 * Connects the story list layout to its superclass fields, with no bindable variables or
 * expressions. The constructor maps fourteen views into the bindings array, clears the coordinator
 * root's tag and schedules one rebind. executeBindings then only zeroes the dirty flag, after
 * which hasPendingBindings reports false.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class StoryListBinding extends FragmentMailboxListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The ids point at slots 1 to 13; slot 0 is the CoordinatorLayout root, which is why
        // mapBindings is asked for 14 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.elvovik.R.id.compose_view, 1);
        sViewsWithIds.put(co.elvovik.R.id.appbar, 2);
        sViewsWithIds.put(co.elvovik.R.id.toolbar, 3);
        sViewsWithIds.put(co.elvovik.R.id.tv_title, 4);
        sViewsWithIds.put(co.elvovik.R.id.iv_close, 5);
        sViewsWithIds.put(co.elvovik.R.id.tv_story_title, 6);
        sViewsWithIds.put(co.elvovik.R.id.tv_desc, 7);
        sViewsWithIds.put(co.elvovik.R.id.ll_container, 8);
        sViewsWithIds.put(co.elvovik.R.id.tv_count, 9);
        sViewsWithIds.put(co.elvovik.R.id.iv_refresh, 10);
        sViewsWithIds.put(co.elvovik.R.id.iv_line, 11);
        sViewsWithIds.put(co.elvovik.R.id.rv_story_list, 12);
        sViewsWithIds.put(co.elvovik.R.id.tv_empty, 13);
    }

    public StoryListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private StoryListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order, not in slot order, so each
        // cast picks its slot explicitly, e.g. the RecyclerView from slot 12 and the ComposeView
        // from slot 1.
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[2]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (androidx.compose.ui.platform.ComposeView) bindings[1]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.LinearLayout) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[12]
                , (androidx.appcompat.widget.Toolbar) bindings[3]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
        );
        this.coordinatorLayout.setTag(null);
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
            // 0x01 is the only bit this binding uses; the field starts with all bits set, and
            // either state makes hasPendingBindings true.
            mDirtyFlags = 0x01;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // No variable is stored, yet every id is reported as set.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the flag is reset; no view is touched here.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
