/*
 * Data-binding implementation for an indicator row: a LinearLayout root with ten ImageViews tagged
 * indi_1 to indi_10. The constructor maps the inflated tree into an eleven-slot array and passes
 * the views up to ViewIndicatorBinding. The dirty flags only record that a rebind is pending,
 * because executeBindings writes nothing to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;

public class IndicatorBarBinding extends ViewIndicatorBinding {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes;
   @Nullable
   private static final SparseIntArray sViewsWithIds;
   private long dirtyFlags;

   static {
      sIncludes = null;
      SparseIntArray viewsWithIds = new SparseIntArray();
      // Slot numbers match the suffixes, indi_1 at 1 through indi_10 at 10; slot 0 is the root.
      sViewsWithIds = viewsWithIds;
      viewsWithIds.put(R.id.indi_1, 1);
      viewsWithIds.put(R.id.indi_2, 2);
      viewsWithIds.put(R.id.indi_3, 3);
      viewsWithIds.put(R.id.indi_4, 4);
      viewsWithIds.put(R.id.indi_5, 5);
      viewsWithIds.put(R.id.indi_6, 6);
      viewsWithIds.put(R.id.indi_7, 7);
      viewsWithIds.put(R.id.indi_8, 8);
      viewsWithIds.put(R.id.indi_9, 9);
      viewsWithIds.put(R.id.indi_10, 10);
   }

   public IndicatorBarBinding(DataBindingComponent bindingComponent, @NonNull View root) {
      // Eleven slots: the root at 0 and the ten indicators at 1 to 10.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
   }

   private IndicatorBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The argument order follows the superclass constructor's parameters, not the slot numbers:
      // slot 10 is passed second, right after slot 1, and the root LinearLayout from slot 0 is
      // passed last.
      super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[10], (ImageView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6], (ImageView) bindings[7], (ImageView) bindings[8], (ImageView) bindings[9], (LinearLayout) bindings[0]);
      // All bits set marks every binding as pending until the first executeBindings.
      this.dirtyFlags = -1L;
      // Clears the root's tag once mapBindings has used it to locate the view.
      this.llIndicators.setTag(null);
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
         // Bit 1 is the only flag used; any non-zero value counts as pending.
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
      // Reports every variable id as set, whatever its value, while storing nothing.
      return true;
   }

   @Override
   protected void executeBindings() {
      synchronized (this) {
         // Clears the pending flags under the same lock that invalidateAll uses.
         this.dirtyFlags = 0L;
      }
   }
}
