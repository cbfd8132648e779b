/*
 * Data-binding implementation for a layout whose root is a CoordinatorLayout holding one id-tagged
 * child, container, which is passed up as a FrameLayout. Pending work is tracked in a dirty-flag
 * word that is read and written under the instance lock. The constructor and invalidateAll mark it
 * dirty and request a rebind. executeBindings only clears the flags, because no expression here
 * writes to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;
import app.chat.effect.ChatEffectViewModel;

public class CoordinatorContainerBinding extends FrameLayoutBinding {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes;
   @Nullable
   private static final SparseIntArray sViewsWithIds;
   private long dirtyFlags;
   @NonNull
   private final CoordinatorLayout root;

   static {
      sIncludes = null;
      // Maps the container id to slot 1 of the bindings array; slot 0 holds the root.
      SparseIntArray viewsWithIds = new SparseIntArray();
      sViewsWithIds = viewsWithIds;
      viewsWithIds.put(R.id.container, 1);
   }

   public CoordinatorContainerBinding(DataBindingComponent bindingComponent, @NonNull View root) {
      // mapBindings fills a two-slot array from the inflated tree using sViewsWithIds, and the
      // private constructor then unpacks it.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
   }

   private CoordinatorContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (FrameLayout) bindings[1]);
      // With all bits set, everything counts as pending until the first executeBindings.
      this.dirtyFlags = -1L;
      CoordinatorLayout rootLayout = (CoordinatorLayout) bindings[0];
      this.root = rootLayout;
      rootLayout.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // Bit 2 is the only flag this class sets; any non-zero value makes hasPendingBindings
         // return true.
         this.dirtyFlags = 2L;
      }
      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object value) {
      boolean variableSet;
      // Only variable id 56 is accepted, and other ids return false. The value is cast, so an
      // object that isn't a ChatEffectViewModel throws ClassCastException.
      if (56 == variableId) {
         this.setViewModel((ChatEffectViewModel) value);
         variableSet = true;
      } else {
         variableSet = false;
      }

      return variableSet;
   }

   public void setViewModel(@Nullable ChatEffectViewModel viewModel) {
      // Stores the field without setting a dirty flag or requesting a rebind.
      this.viewModel = viewModel;
   }

   @Override
   protected void executeBindings() {
      synchronized (this) {
         this.dirtyFlags = 0L;
      }
   }
}
