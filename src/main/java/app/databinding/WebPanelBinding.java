/*
 * Concrete data binding for a web panel layout. The layout has a background, a title, close and
 * back icons, storage and history items with new-badge images, and a WebView. The constructor maps
 * the nine child ids plus the root into an array. It passes the nine children to WebBaseBinding
 * and keeps the root in its own private field, then marks itself dirty. Rebinding only clears that
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;

public class WebPanelBinding extends WebBaseBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.v_background, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.iv_close, 3);
    sViewsWithIds.put(R.id.iv_storage, 4);
    sViewsWithIds.put(R.id.tv_history, 5);
    sViewsWithIds.put(R.id.iv_storage_new, 6);
    sViewsWithIds.put(R.id.iv_history_new, 7);
    sViewsWithIds.put(R.id.iv_back, 8);
    sViewsWithIds.put(R.id.web_view, 9);
  }
  /**
   * WebBaseBinding's constructor does not receive the root, so this class holds the root itself in
   * order to clear its tag.
   */
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public WebPanelBinding(DataBindingComponent bindingComponent, View root) {
    // 10 slots: the root at slot 0 plus ids 1 to 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private WebPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.view.View) bindings[1]
        , (android.webkit.WebView) bindings[9]
        );
    // Slot 0 is the root view, and the cast assumes the layout's root is a ConstraintLayout.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return  false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole rebind, so hasPendingBindings returns false afterwards.
      mDirtyFlags = 0x0L;
    }
  }
}
