package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding whose layout is a single TextView, with no variables and no observed fields. Dirty
 * bit 1 is the only flag.
 */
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
      sViewsWithIds = null;
   }

   public SingleTextBinding(DataBindingComponent bindingComponent, @NonNull View root) {
      // One slot only: the TextView is the root, at slot 0.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
   }

   private SingleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Local field count 0, which matches J returning false for every field.
      super(bindingComponent, root, 0);
      this.dirtyFlags = -1L;
      TextView textView = (TextView) bindings[0];
      this.textView = textView;
      textView.setTag(null);
      this.T(root);
      this.E();
   }

   @Override
   public boolean A() {
      synchronized (this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public void E() {
      synchronized (this) {
         this.dirtyFlags = 1L;
      }
      this.N();
   }

   @Override
   protected boolean J(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean U(int variableId, @Nullable Object value) {
      // Returns true for any id and value while storing nothing.
      return true;
   }

   @Override
   protected void n() {
      synchronized (this) {
         // There is nothing to bind. Clearing the flags only makes A report false until E runs
         // again.
         this.dirtyFlags = 0L;
      }
   }
}
