/*
 * Concrete binding for item_live_main_event_hashtag_contents. It maps 11 views and passes ten of
 * them to HashtagContentsBinding: three containers, a ComposeView, two images, a RecyclerView and
 * three texts. It has no variables and observes no fields, so setVariable rejects every ID and
 * executeBindings only clears the dirty flags. The only flag in use is the one invalidateAll sets,
 * which keeps hasPendingBindings true until the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.R;

/**
 * Data binding for item_live_main_event_hashtag_contents, an event hashtag section. No variables.
 */
public class ProfileSectionBinding extends HashtagContentsBinding {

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

  public ProfileSectionBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 views are mapped: index 0 is the root, and 1 to 10 follow the base constructor's
    // parameter order. A cast fails if the view at an index has another type.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ProfileSectionBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[2],
        (ConstraintLayout) bindings[3], (ComposeView) bindings[4], (ImageView) bindings[5],
        (ImageView) bindings[6], (RecyclerView) bindings[7], (TextView) bindings[8],
        (TextView) bindings[9], (TextView) bindings[10]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.contentRoot.setTag(null);
    this.eventContainer.setTag(null);
    this.hashtagContainer.setTag(null);
    this.composeView.setTag(null);
    this.thumbnail.setTag(null);
    this.icon.setTag(null);
    this.contentList.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.countText.setTag(null);
    setRootTag(root);
    // Sets the one dirty bit, so the object starts out pending even though it has no bindings to
    // apply.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
    // Returns false for every ID, so a caller setting any variable learns this layout does not
    // declare it.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // The lock makes the read and the reset a single step with respect to invalidateAll on another
    // thread.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
