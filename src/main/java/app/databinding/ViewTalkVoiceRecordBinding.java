/*
 * Concrete binding for view_talk_voice_record: it maps ten views from the layout, passes nine of
 * them to its base class and keeps the root itself. Its one variable, the title, reaches tvTime
 * through the usual cycle. setTitle or invalidateAll set a bit in mDirtyFlags and request a
 * rebind, and executeBindings later takes and clears those bits and writes the text. Access to
 * mDirtyFlags is guarded by synchronizing on the binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;
import co.elvovik.view.BarPlayView;
import co.elvovik.view.EqualizerView;

/**
 * Data binding for view_talk_voice_record. title is the recording time shown in tvTime.
 */
public class ViewTalkVoiceRecordBinding extends TalkVoiceRecordBinding {

  /**
   * Both tables are null because the layout has no included layouts and no views looked up by id
   * alone.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Bits 0x1 up to 0x1 mark the included bindings, then the variables; 0x2 is a full rebind.
   */
  private long mDirtyFlags = -1L;

  public ViewTalkVoiceRecordBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings returns an array of 10 views; index 0 is the root ConstraintLayout and indexes 1
    // to 9 go in order to the base constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ViewTalkVoiceRecordBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count is 0, since no observable field is tracked; this is why onFieldChange
    // always returns false.
    super(bindingComponent, root, 0, (BarPlayView) bindings[1], (EqualizerView) bindings[2],
        (ImageView) bindings[3], (ImageView) bindings[4], (ProgressBar) bindings[5],
        (ConstraintLayout) bindings[6], (TextView) bindings[7], (TextView) bindings[8],
        (TextView) bindings[9]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clearing the tags strips the markers mapBindings used to find these views; setRootTag then
    // tags the root so this binding can be found from it.
    this.mboundView0.setTag(null);
    this.barPlay.setTag(null);
    this.equalizer.setTag(null);
    this.ivStatus.setTag(null);
    this.ivLive.setTag(null);
    this.progress.setTag(null);
    this.layoutRoot.setTag(null);
    this.tvTitle.setTag(null);
    this.tvArtist.setTag(null);
    this.tvTime.setTag(null);
    setRootTag(root);
    // Marks all bindings dirty, so the first executeBindings writes tvTime even if setTitle is
    // never called, using the current mTitle, which is null then.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, since a full rebind covers any bit already pending.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Stays true from construction or any setTitle until executeBindings resets the flags to 0.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only variable id 54 is handled and goes to setTitle; a value of another type throws
    // ClassCastException, and any other id returns false so the caller knows it was not taken
    // here.
    if (54 == variableId) {
      setTitle((String) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTitle(@Nullable String value) {
    this.mTitle = value;
    synchronized (this) {
      // mTitle is written before the bit is set, so the rebind that follows reads the new value.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(54);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Flags are read and cleared under the lock and applied outside it; a setTitle arriving
      // during the update sets a fresh bit and requests another pass.
      mDirtyFlags = 0;
    }
    // 0x3 covers the title bit 0x1 and the full-rebind bit 0x2: right after construction the flags
    // are 0x2, and 0x2 & 0x3 = 0x2, so tvTime is written; a later setTitle alone gives 0x1, which
    // also passes.
    if ((dirtyFlags & 0x3L) != 0) {
      this.tvTime.setText(mTitle);
    }
  }
}
