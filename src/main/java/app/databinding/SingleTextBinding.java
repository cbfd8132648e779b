/*
 * Data-binding implementation for a layout made of a single TextView. The constructor maps that
 * one view from the tree and marks every binding pending. There are no includes, id-tagged
 * children or bound variables, so executeBindings only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SingleTextBinding extends BaseViewBinding {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes;
   @Nullable
   private static final SparseIntArray sViewsWithIds;
   private long dirtyFlags;
   @NonNull
   private final TextView textView;

   static {
      sIncludes = null;
      // Both tables are null, because the only view, the root, sits in slot 0.
      sViewsWithIds = null;
   }

   public SingleTextBinding(DataBindingComponent bindingComponent, @NonNull View root) {
      // One slot, holding the root TextView.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
   }

   private SingleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0);
      this.dirtyFlags = -1L;
      // The cast requires the layout's root to be a TextView, or it throws ClassCastException.
      TextView textView = (TextView) bindings[0];
      this.textView = textView;
      // Clears the root's tag after mapBindings has used it to locate the view.
      textView.setTag(null);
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
         // Bit 1 is the only flag; any non-zero value counts as pending.
         this.dirtyFlags = 1L;
      }
      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object value) {
      // Returns true for every variable id while storing nothing.
      return true;
   }

   @Override
   protected void executeBindings() {
      synchronized (this) {
         // Nothing is bound to the view; the pass only marks the work done.
         this.dirtyFlags = 0L;
      }
   }
}
