/*
 * One-way binding of a Youtube model onto a row. Each rebind pass hands the model's thumbnail
 * string to ImageBindingAdapter.loadImage for the image view, and its title to the detail text.
 * setYoutube sets dirty bit 0x1 and invalidateAll sets bit 0x2. executeBindings clears both under
 * the lock and rebinds when either is set. A null model passes null to both views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.elvovik.R;
import co.elvovik.core.model.youtube.Youtube;
import app.util.ImageBindingAdapter;

public class ItemYoutubeBinding extends YoutubeItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // tv_duration and tv_info get slots 3 and 4 only so the parent can expose them. No expression
    // here writes to them.
    sViewsWithIds.put(R.id.tv_duration, 3);
    sViewsWithIds.put(R.id.tv_info, 4);
  }

  // dirty flag
  private long mDirtyFlags = -1L;

  public ItemYoutubeBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemYoutubeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        );
    // Only the three views in slots 0 to 2 come from binding tags, so only they need their tags
    // cleared. The two id-only views are left alone.
    this.layoutRoot.setTag(null);
    this.thumbnail.setTag(null);
    this.detailText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 62 is the only variable id this binding accepts, the same id setYoutube announces.
    if (62 == variableId) {
      setYoutube((Youtube) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setYoutube(Youtube Youtube) {
    this.youtube = Youtube;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(62);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Youtube youtube = this.youtube;
    java.lang.String youtubeTitle = null;
    java.lang.String youtubeThumbnail = null;

    // Both dirty bits lead to the same work, so a new model and a full invalidation cost the same
    // single rebind of image and title.
    if ((dirtyFlags & 0x3L) != 0) {



                if (youtube != null) {
                    // read youtube.title
                    youtubeTitle = youtube.getTitle();
                    // read youtube.thumbnail
                    youtubeThumbnail = youtube.getThumbnail();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        ImageBindingAdapter.loadImage(this.thumbnail, youtubeThumbnail);
        TextViewBindingAdapter.setText(this.detailText, youtubeTitle);
    }
  }
}
