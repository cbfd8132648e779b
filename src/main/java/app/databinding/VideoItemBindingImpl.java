/*
 * Data-binding implementation for a video item layout with a background image, its cover, a
 * guideline and four text views. It declares no variables, so a binding pass does nothing but
 * clear the dirty flag. The constructor maps the tree into eight slots, passes the mapped views to
 * the superclass, then invalidates to schedule the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;

import com.elvovik.ui.widget.imageview.RoundedImageView;

public class VideoItemBindingImpl extends UserProfileBinding {

  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  private static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    // The constructor reads back these slot numbers as indexes, so changing one requires changing
    // the matching cast.
    VIEW_IDS.put(R.id.iv_background, 1);
    VIEW_IDS.put(R.id.guideline, 2);
    VIEW_IDS.put(R.id.iv_background_cover, 3);
    VIEW_IDS.put(R.id.tv_duration, 4);
    VIEW_IDS.put(R.id.tv_title, 5);
    VIEW_IDS.put(R.id.tv_create_time, 6);
    VIEW_IDS.put(R.id.tv_user_nickname, 7);
  }

  /**
   * Holds -1 before the first pass, 1 after invalidateAll, and 0 after executeBindings.
   */
  private long dirtyFlags22 = -1L;

  public VideoItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_IDS));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags22 != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags22 = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags22 = 0;
    }
  }

  private VideoItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // The arguments do not follow slot order. Slot 2, the guideline, comes before slot 1, and slot
    // 6, tv_create_time, comes before slots 4 and 5. Each cast must therefore match the superclass
    // parameter at its position, not its slot number.
    super(
        bindingComponent,
        root,
        0,
        (ConstraintLayout)
            bindings[0],
        (Guideline)
            bindings[2],
        (RoundedImageView)
            bindings[1],
        (View)
            bindings[3],
        (TextView)
            bindings[6],
        (TextView)
            bindings[4],
        (TextView)
            bindings[5],
        (TextView)
            bindings[7]

    );
    // Clears the mapping tag on the root and attaches this binding to it before the first rebind
    // is scheduled.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
