/*
 * Binding with no variables for a layout with an app bar, a toolbar title, a web view, a row of
 * navigation images and a loading indicator. The public constructor fills eleven slots through
 * mapBindings, slot 0 holding the root and slots 1 to 10 coming from the id table. The private
 * constructor casts the slots and passes them to WebContentBinding, keeping the root here as
 * rootLayout. Rebinding only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;

import com.google.android.material.appbar.AppBarLayout;

public class ToolbarWebBinding extends WebContentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root is held here only so its tag can be cleared; the superclass is not given it.
     */
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.text_toolbar_title, 3);
        sViewsWithIds.put(R.id.webView, 4);
        sViewsWithIds.put(R.id.layout_navigation, 5);
        sViewsWithIds.put(R.id.btn_back, 6);
        sViewsWithIds.put(R.id.btn_next, 7);
        sViewsWithIds.put(R.id.btn_retry, 8);
        sViewsWithIds.put(R.id.btn_close, 9);
        sViewsWithIds.put(R.id.progress_loading, 10);
    }

    public ToolbarWebBinding(androidx.databinding.DataBindingComponent data, View root) {
        // 11 slots: the root plus the ten ids in sViewsWithIds.
        this(data, root, ViewDataBinding.mapBindings(data, root, 11, sIncludes, sViewsWithIds));
    }

    private ToolbarWebBinding(androidx.databinding.DataBindingComponent data, View root, Object[] bindings) {
        // Slots go in the superclass's parameter order: back (6), close (9), next (7) and retry
        // (8) are all ImageViews, so swapping two of them compiles but binds the wrong button.
        super(data, root, 0, (AppBarLayout) bindings[1], (ImageView) bindings[6], (ImageView) bindings[9], (ImageView) bindings[7], (ImageView) bindings[8], (LinearLayout) bindings[5], (ProgressBar) bindings[10], (TextView) bindings[3], (Toolbar) bindings[2], (WebView) bindings[4]);
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules the first rebind, which clears it.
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
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is accepted and ignored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
