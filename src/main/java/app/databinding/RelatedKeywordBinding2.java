/*
 * Binds a RelatedKeyword to a single TextView. setKeyword or setVariable stores the object and
 * marks a dirty bit. executeBindings later takes and clears the bits and writes the keyword's
 * hashtag into the text view. The dirty flags are read and written only inside synchronized(this),
 * so setters and rebinds on different threads do not lose updates. invalidateAll and
 * hasPendingBindings expose the same flag state to the framework.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import co.elvovik.core.model.search.RelatedKeyword;

public class RelatedKeywordBinding2 extends RelatedKeywordBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = null;

  public RelatedKeywordBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are no includes and no id map, so mapBindings fills a one-slot array with the root
    // itself at index 0, which the private constructor then uses as the TextView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
  }
  private RelatedKeywordBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[0]
        );
    // Clears the layout tag that mapBindings reads from the view, so the view is not mapped again.
    // setRootTag then links the root back to this binding.
    this.keywordText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing under the lock means a setKeyword that runs during this rebind sets a
      // fresh bit, which is picked up by the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String keywordRelatedHashtag = null;
    // The 0x3 mask covers both the keyword bit and the invalidate-all bit, so either one rewrites
    // the text. A null keyword leaves the hashtag null, and the text is set to null.
    if ((dirtyFlags & 0x3L) != 0) {

        boolean keywordJavaLangObjectNull = false;
        RelatedKeyword keyword = mRelatedKeyword;

        keywordJavaLangObjectNull = (keyword) != (null);
        if (keywordJavaLangObjectNull) {
            keywordRelatedHashtag = keyword.getRelatedHashtag();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.keywordText, keywordRelatedHashtag);
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites any earlier bits with 0x2, which still satisfies the 0x3 test. The all-ones
      // start value of mDirtyFlags is replaced here when the constructor calls this method.
      mDirtyFlags = 0x2L;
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
      // Only variable id 30 is accepted, and it must hold a RelatedKeyword or null, otherwise the
      // cast throws ClassCastException. Any other id returns false and stores nothing.
      if (30 == variableId) {
        setKeyword((RelatedKeyword) variable);
      }
      else {
        variableSet = false;
      }
      return variableSet;
  }

  public void setKeyword(@Nullable RelatedKeyword Keyword) {
    this.mRelatedKeyword = Keyword;
    synchronized(this) {
      // ORs in bit 0x1 instead of assigning, so a pending invalidate-all bit is kept. Observers of
      // property 30 are then notified and a rebind is requested.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(30);
    super.requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): keyword
        flag 1 (0x2L): null
    flag mapping end*/
}
