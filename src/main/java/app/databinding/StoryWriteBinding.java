/*
 * A data-binding holder for the story writing layout that has no variables. The static map assigns
 * each tagged view id a slot in the bindings array. The constructor passes those slots to the
 * superclass and keeps the root ConstraintLayout from slot 0. Rebinding only clears the dirty
 * flag, because there is no data to write into the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;

import com.google.android.material.appbar.AppBarLayout;

public class StoryWriteBinding extends MailboxStoryBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    // view id -> index in the bindings array
    viewsWithIds = new SparseIntArray();
    // Slot 0 is left for the root view, which is why the numbering starts at 1. Slot 11 is the
    // highest, which is why mapBindings is asked for 12 slots.
    viewsWithIds.put(R.id.appbar, 1);
    viewsWithIds.put(R.id.toolbar, 2);
    viewsWithIds.put(R.id.tv_title, 3);
    viewsWithIds.put(R.id.iv_close, 4);
    viewsWithIds.put(R.id.tv_story_title, 5);
    viewsWithIds.put(R.id.tv_desc, 6);
    viewsWithIds.put(R.id.et_field_text, 7);
    viewsWithIds.put(R.id.iv_line, 8);
    viewsWithIds.put(R.id.tv_anonymous, 9);
    viewsWithIds.put(R.id.switch_on_off, 10);
    viewsWithIds.put(R.id.btn_send, 11);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public StoryWriteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
  }
  private StoryWriteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots are cast in the superclass's parameter order, not in index order, so each cast
    // type must match the view actually stored in that slot. A mismatch throws ClassCastException
    // at construction.
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[1]
        , (Button) bindings[11]
        , (AppCompatEditText) bindings[7]
        , (ImageView) bindings[4]
        , (ImageView) bindings[8]
        , (SwitchCompat) bindings[10]
        , (Toolbar) bindings[2]
        , (TextView) bindings[9]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        , (TextView) bindings[3]
        );
    // The root is kept in its own field, and its tag is cleared so mapBindings does not map it
    // again.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With no variables or expressions, executing bindings only marks the holder as up to date.
      mDirtyFlags = 0;
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets the single flag bit, so hasPendingBindings returns true until the next
      // executeBindings runs.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
