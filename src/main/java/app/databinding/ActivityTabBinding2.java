/*
 * Concrete data binding for activity_tab with no variables. The constructor has mapBindings fill
 * an array of six views; it passes five to the parent class, keeps the root itself, clears the
 * views' tags and marks everything dirty. mDirtyFlags is the only mutable state. invalidateAll
 * sets it, hasPendingBindings reads it and executeBindings clears it, each under the object's
 * lock. Because there are no variables, setVariable and onFieldChange return false for every
 * input, and a rebind only resets the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import co.elvovik.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Data binding for activity_tab: a toolbar with its title over tabs and their pages. No variables.
 */
public class ActivityTabBinding2 extends ActivityTabBinding {

  /**
   * A null value tells mapBindings that this layout has no included layouts to map.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Bits 0x1 up to 0x1 mark nothing; 0x1 is a full rebind.
   */
  private long mDirtyFlags = -1L;

  public ActivityTabBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has six slots, which the next constructor reads: index 0 is the root
    // ConstraintLayout and indices 1 to 5 are the app bar, tabs, toolbar, title and pager.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityTabBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable is watched, which is why onFieldChange never
    // has work to do.
    super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (TabLayout) bindings[2],
        (Toolbar) bindings[3], (TextView) bindings[4], (ViewPager2) bindings[5]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Each mapped view has its tag cleared once the views are held in fields.
    this.mboundView0.setTag(null);
    this.appBarLayout.setTag(null);
    this.tabLayout.setTag(null);
    this.toolbar.setTag(null);
    this.titleView.setTag(null);
    this.viewPager.setTag(null);
    // Links the root view to this binding, so the binding can later be looked up from the view.
    setRootTag(root);
    // Marks the binding dirty and schedules its first rebind as soon as the object is built.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1 is the only flag, so this assignment makes the whole binding dirty at once.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Reads and clears the flag under the same lock as invalidateAll. An invalidate that lands
    // after this step sets the flag again and shows up as pending.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
