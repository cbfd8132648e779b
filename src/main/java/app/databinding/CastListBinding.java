/*
 * Concrete data binding for a list screen that shows either a recycler or an included empty-list
 * layout, depending on a loading flag. The constructor maps the view tree into a 15-slot array,
 * passes the slots to the superclass, links the include, and calls invalidateAll so the first pass
 * binds everything. setLoading, or a change in the include, sets bits in mDirtyFlags and requests
 * a rebind. executeBindings then takes and clears those bits under the lock, applies only the
 * visibility work they call for, and runs the include's own bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.elvovik.R;

import com.google.android.material.appbar.AppBarLayout;

/**
 * UI 형식 상속 클래스
 */
public class CastListBinding extends MainTalkListBinding {
  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewIds;

  static {
    // Slot 1 (rootLayout3) contains the view_empty_list include, and the include's binding is
    // stored in slot 3 of the array.
    sIncludes = new IncludedLayouts(15);
    sIncludes.setIncludes(
        1,
        new String[] {"view_empty_list"},
        new int[] {3},
        new int[] { R.layout.view_empty_list});
    // Ids found in the tree map to slots 4–14. Slots 0–2 are not listed here, so they come from
    // the tags the layout puts on bound views.
    sViewIds = new SparseIntArray();
    sViewIds.put(R.id.toolbar, 4);
    sViewIds.put(R.id.cl_user_info, 5);
    sViewIds.put(R.id.iv_toolbar_close, 6);
    sViewIds.put(R.id.ll_toolbar, 7);
    sViewIds.put(R.id.toolbar_title, 8);
    sViewIds.put(R.id.toolbar_menu, 9);
    sViewIds.put(R.id.cl_body, 10);
    sViewIds.put(R.id.app_bar_layout, 11);
    sViewIds.put(R.id.tv_toolbar_description, 12);
    sViewIds.put(R.id.sl_refresh, 13);
    sViewIds.put(R.id.iv_skeleton, 14);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout3;

  public CastListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewIds));
  }

  private CastListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to the type the superclass constructor expects. A layout whose view at
    // that slot has another type fails here with ClassCastException.
    super(bindingComponent, root, 1
        , (AppBarLayout) bindings[11]
        , (CoordinatorLayout) bindings[10]
        , (ConstraintLayout) bindings[5]
        , (ImageView) bindings[14]
        , (ImageView) bindings[6]
        , (LinearLayout) bindings[7]
        , (RecyclerView) bindings[2]
        , (SwipeRefreshLayout) bindings[13]
        , (Toolbar) bindings[4]
        , (ImageView) bindings[9]
        , (TextView) bindings[8]
        , (TextView) bindings[12]
        , (ImageTextBinding) bindings[3]
        );
    this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag that mapBindings read to place this view in its slot, leaving the view's tag
    // free.
    this.rootLayout2.setTag(null);
    this.rootLayout3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.rootLayout3.setTag(null);
    this.mainRecycler.setTag(null);
    // Links the include to this binding so its rebind requests are routed through this one and it
    // runs from executeBindingsOn.
    setContainedBinding(this.toolbarViewLayout);
    setRootTag(root);
    // Field initializers have already run, so this replaces the all-ones initial mDirtyFlags with
    // the invalidate-all bit 0x4 and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    // The include keeps its own dirty state, so it has to be invalidated separately or its views
    // would keep stale values.
    toolbarViewLayout.invalidateAll();
    requestRebind();
  }

  /**
   * Reports pending work when either this binding's flags or the include's are set. The flag check
   * uses the same lock the setters use.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (toolbarViewLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0, the include, is the only observed field, matching the count of 1 given to the
    // superclass. Any other id returns false and causes no rebind.
    switch (localFieldId) {
      case 0 :
        return onEmptyStateChanged((ImageTextBinding) object, fieldId);
    }
    return false;
  }
  private boolean onEmptyStateChanged(ImageTextBinding EmptyState, int fieldId) {
    switch (fieldId) {
      // Field id 0 sets flag 0x1 and returns true, so the base class schedules a rebind. Other
      // field ids are not tracked and return false.
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 7 is the loading flag. A null value throws NullPointerException on unboxing and
    // a non-Boolean throws ClassCastException. Any other id returns false, so the caller knows
    // this layout has no such variable.
    if (7 == variableId) {
      setLoading((boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLoading(boolean Loading) {
    // The value is stored before the bit is set, so the pass that the bit triggers reads the new
    // value.
    this.mIsLoading = Loading;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    // Notifies observers of this binding that property 7 changed, then schedules executeBindings.
    notifyPropertyChanged(7);
    super.requestRebind();

  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Taking and clearing the flags under the lock means a setter running during this pass marks
      // a fresh bit and triggers another pass, so its change is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean isLoading = this.mIsLoading;
    int isLoadingViewVisibleInvisible = 0;
    int isLoadingViewVisibleInvisible1 = 0;

    // Mask 0x6 covers the loading bit and the invalidate-all bit, so when only 0x1 (the include)
    // is dirty the visibilities stay as they are. Example: setLoading(false) sets 0x2, and 0x2 &
    // 0x6 = 0x2, so the recycler becomes GONE and the include root VISIBLE.
    if((dirtyFlags & 0x6L) != 0) {

      if ((dirtyFlags & 0x6L) != 0) {
        if(isLoading) {
          dirtyFlags |= 0x10L;
          dirtyFlags |= 0x40L;
        } else {
          dirtyFlags |= 0x8L;
          dirtyFlags |= 0x20L;
        }
      }
      // The values are only GONE or VISIBLE, never INVISIBLE. With isLoading true,
      // mainRecycler is VISIBLE and the include root is GONE; false reverses both.
      isLoadingViewVisibleInvisible = ((isLoading) ? (View.GONE) : (View.VISIBLE));
      isLoadingViewVisibleInvisible1 = ((isLoading) ? (View.VISIBLE) : (View.GONE));
    }
    // batch finished
    if ((dirtyFlags & 0x6L) != 0) {
      this.mainRecycler.setVisibility(isLoadingViewVisibleInvisible1);
      this.toolbarViewLayout.getRoot().setVisibility(isLoadingViewVisibleInvisible);
    }
    // Runs the include's pending bindings on every pass, even when no visibility changed.
    executeBindingsOn(this.toolbarViewLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): toolbarViewLayout
        flag 1 (0x2L): isLoading
        flag 2 (0x4L): invalidate all
        flag 3-6 (0x8L-0x40L): isLoading visibility branches
      flag mapping end*/
}
