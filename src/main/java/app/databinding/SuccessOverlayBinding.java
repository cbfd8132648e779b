/*
 * Data-binding class for an overlay card. It hands its card, image and rounded image views to the
 * CardItemBinding superclass and applies four of its variables to the image view. The setters for
 * elevation, alpha, count and corner radius mark a dirty bit and request a rebind. executeBindings
 * then takes a snapshot of the flags and calls an image-view helper for each flag group that is
 * set. The remaining setters only store their value and schedule nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elvovik.ui.widget.imageview.RoundedImageView;

public class SuccessOverlayBinding extends CardItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(co.elvovik.R.id.iv_background, 2);
        sViewsWithIds.put(co.elvovik.R.id.iv_success, 3);
    }

    /**
     * Bit 0x400 is the full-refresh bit set by invalidateAll. Bits 0x4, 0x8, 0x20 and 0x100 are
     * set by the elevation, alpha, count and corner radius setters. Starting at -1 sets every bit.
     */
    private long mDirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    public SuccessOverlayBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SuccessOverlayBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are picked by index, so these casts must agree with sViewsWithIds and with the
        // slot that is filled from a tag.
        super(bindingComponent, root, 0
            , (CardView) bindings[2]
            , (ImageView) bindings[1]
            , (RoundedImageView) bindings[3]
            );

        // Tags are cleared once mapping has used them, and setRootTag then ties this binding to
        // its root.
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
    public void setTitle(@Nullable String Title) {
        this.title = Title;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1024 is 0x400, the bit included in every mask in executeBindings, so the next
                // pass reapplies all four values.
                mDirtyFlags = 1024;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the id that the same setter passes to notifyPropertyChanged, such as 35
        // for setAlpha. A null value for any of these ids throws NullPointerException when it is
        // unboxed. An unknown id returns false and changes nothing.
        if (23 == variableId) {
            setEnabled((Boolean) variable);
        }
        else if (54 == variableId) {
            setTitle((String) variable);
        }
        else if (39 == variableId) {
            setElevation((Float) variable);
        }
        else if (35 == variableId) {
            setAlpha((Float) variable);
        }
        else if (43 == variableId) {
            setColumnCount((Integer) variable);
        }
        else if (36 == variableId) {
            setCount((Integer) variable);
        }
        else if (3 == variableId) {
            setRatio((Float) variable);
        }
        else if (37 == variableId) {
            setLevel((Integer) variable);
        }
        else if (38 == variableId) {
            setCornerRadius((Float) variable);
        }
        else if (40 == variableId) {
            setIndex((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so setters called during the pass set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Values are read into locals once, so each helper call in this pass sees the values as
        // they were at this point.
        float elevation = this.elevation;
        float alpha = this.alpha;
        int count = this.count;
        float cornerRadius = this.cornerRadius;

        // 0x500 is 0x400 | 0x100, so this call runs after invalidateAll or setCornerRadius. For
        // example, after setAlpha alone the flags are 0x8, so only the 0x408 test passes and only
        // setHeight runs.
        if ((dirtyFlags & 0x500L) != 0) {
            co.elvovik.view.common.view.ImageViewExtKt.setWidth(this.imageView, cornerRadius);
        }
        if ((dirtyFlags & 0x408L) != 0) {
            co.elvovik.view.common.view.ImageViewExtKt.setHeight(this.imageView, alpha);
        }
        if ((dirtyFlags & 0x420L) != 0) {
            co.elvovik.view.common.view.ImageViewExtKt.setBackgroundResId(this.imageView, count);
        }
        if ((dirtyFlags & 0x404L) != 0) {
            co.elvovik.view.common.view.ImageViewExtKt.setBottomMargin(this.imageView, elevation);
        }
    }

    /**
     * Stores the value only. No dirty bit is set and no rebind is requested, and executeBindings
     * never reads ratio.
     */
    @Override
    public void setRatio(float Ratio) {
        this.ratio = Ratio;
    }

    @Override
    public void setEnabled(boolean Enabled) {
        this.enabled = Enabled;
    }

    @Override
    public void setAlpha(float Alpha) {
        this.alpha = Alpha;
        synchronized(this) {
            // Sets bit 0x8, which the 0x408 mask in executeBindings tests, before notifying
            // listeners and scheduling a rebind.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setCount(int Count) {
        this.count = Count;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    /**
     * Like setRatio, this stores level without marking anything dirty.
     */
    @Override
    public void setLevel(int Level) {
        this.level = Level;
    }

    @Override
    public void setCornerRadius(float CornerRadius) {
        this.cornerRadius = CornerRadius;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setElevation(float Elevation) {
        this.elevation = Elevation;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setIndex(int Index) {
        this.index = Index;
    }

    @Override
    public void setColumnCount(int ColumnCount) {
        this.columnCount = ColumnCount;
    }
}
