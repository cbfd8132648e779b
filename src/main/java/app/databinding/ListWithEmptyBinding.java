/*
 * Data-binding implementation that switches between a list and an included empty-state layout
 * according to the refreshing variable. setRefreshing stores the value, marks a dirty bit and
 * requests a rebind. executeBindings reads the bits, then sets the visibility of both views and
 * runs the included binding. Changes in the included binding reach this one through onFieldChange,
 * which marks its own bit. Dirty bits: 1 means the included binding changed, 2 means refreshing
 * was set, 4 means invalidateAll ran.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.elvovik.R;

public class ListWithEmptyBinding extends HashtagInfoListFragmentBinding {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes;
   @Nullable
   private static final SparseIntArray sViewsWithIds;
   private long dirtyFlags;
   @NonNull
   private final ConstraintLayout rootLayout;

   static {
      // Five slots: 0 is the root, 2 is the include, 3 and 4 come from the id table, and slot 1
      // appears in neither table, so mapBindings finds it by its binding tag.
      ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(5);
      sIncludes = includes;
      // The include sits inside slot 0 and is tagged view_empty_list; its binding is placed in
      // slot 2, built from the view_empty_list layout.
      includes.setIncludes(0, new String[]{"view_empty_list"}, new int[]{2}, new int[]{R.layout.view_empty_list});
      SparseIntArray viewsWithIds = new SparseIntArray();
      sViewsWithIds = viewsWithIds;
      viewsWithIds.put(R.id.sl_tag, 3);
      viewsWithIds.put(R.id.v_line, 4);
   }

   public ListWithEmptyBinding(DataBindingComponent bindingComponent, @NonNull View root) {
      // mapBindings must receive the same slot count (5) that the tables above index into.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
   }

   private ListWithEmptyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // A local field count of 1 reserves field 0 for observing the included empty-state binding.
      super(bindingComponent, root, 1, (RecyclerView) bindings[1], (SwipeRefreshLayout) bindings[3], (ImageTextBinding) bindings[2], (View) bindings[4]);
      this.dirtyFlags = -1L;
      ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
      this.rootLayout = rootLayout;
      rootLayout.setTag(null);
      this.recyclerHashtags.setTag(null);
      // Registers the include as a contained binding, so the include's binding is handled together
      // with this one.
      this.setContainedBinding(this.emptyState);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public boolean hasPendingBindings() {
      // The lock covers only this binding's flags; the included binding is asked separately
      // outside it.
      synchronized (this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }
      // Pending work in the included binding also counts as pending here.
      if (this.emptyState.hasPendingBindings()) {
         return true;
      }
      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // Bit 4 is included in the 6 mask, so a full invalidate reapplies both visibilities on
         // the next pass.
         this.dirtyFlags = 4L;
      }
      // Invalidates the include as well, so it also rebinds in full.
      this.emptyState.invalidateAll();
      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Only local field 0, the included binding, is observed; changes to any other field id are
      // ignored.
      return localFieldId != 0 ? false : this.onChangeEmpty((ImageTextBinding) object, fieldId);
   }

   @Override
   public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
      // Passes the lifecycle owner on to the include, so the include is tied to the same owner.
      this.emptyState.setLifecycleOwner(lifecycleOwner);
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object value) {
      boolean variableSet;
      // Variable id 8 is the only id handled; a value of another type than Boolean throws
      // ClassCastException at the cast.
      if (8 == variableId) {
         this.setRefreshing((Boolean) value);
         variableSet = true;
      } else {
         variableSet = false;
      }

      return variableSet;
   }

   @Override
   public void setRefreshing(@Nullable Boolean refreshing) {
      // Stored before the flag is set, so the rebind that follows reads the new value.
      this.mRefreshing = refreshing;
      synchronized (this) {
         // Bit 2 marks refreshing as changed; it is ORed in, so other pending bits survive.
         this.dirtyFlags |= 2L;
      }
      // Uses the same id, 8, that setVariable accepts.
      this.notifyPropertyChanged(8);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         // Takes a snapshot and clears the flags under the lock; changes arriving during this pass
         // set fresh bits and schedule another pass.
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      Boolean refreshing = this.mRefreshing;
      // Nonzero when refreshing was set (bit 2) or everything was invalidated (bit 4).
      long refreshingDirty = dirtyFlags & 6L;
      int listVisibility = 0;
      int emptyVisibility;
      if (refreshingDirty != 0L) {
         // A null refreshing unboxes to false. Example: after setRefreshing(null), the list
         // becomes VISIBLE and the empty view INVISIBLE.
         boolean isRefreshing = ViewDataBinding.safeUnbox(refreshing);
         if (refreshingDirty != 0L) {
            if (isRefreshing) {
               dirtyFlags = dirtyFlags | 16L | 64L;
            } else {
               dirtyFlags = dirtyFlags | 8L | 32L;
            }
         }
         // the list hides and the empty view shows while the flag is set
         listVisibility = isRefreshing ? View.GONE : View.VISIBLE;
         // When not refreshing, the empty view still keeps its space in the layout.
         emptyVisibility = isRefreshing ? View.VISIBLE : View.INVISIBLE;
      } else {
         // Not applied in this case, because the block below tests the same bits that chose this
         // branch.
         emptyVisibility = 0;
      }

      // Example: after setRefreshing(true), the flags are 2, and 2 & 6 is nonzero, so the list
      // becomes GONE and the empty root VISIBLE.
      if ((dirtyFlags & 6L) != 0L) {
         this.recyclerHashtags.setVisibility(listVisibility);
         this.emptyState.getRoot().setVisibility(emptyVisibility);
      }

      // Runs the include's pending work in the same pass, so an include-only change (bit 1) is
      // still handled even though the visibility block is skipped.
      ViewDataBinding.executeBindingsOn(this.emptyState);
   }

   private boolean onChangeEmpty(ImageTextBinding emptyState, int fieldId) {
      // Field id 0 is the data-binding id that stands for all properties; any specific property
      // change returns false and marks nothing.
      if (fieldId != 0) {
         return false;
      } else {
         synchronized (this) {
            // Returning true tells ViewDataBinding that this binding needs a rebind.
            this.dirtyFlags |= 1L;
            return true;
         }
      }
   }
}
