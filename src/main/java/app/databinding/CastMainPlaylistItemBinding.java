/*
 * Declares the typed view fields and the bound CastStorage of a playlist item layout, leaving
 * setCastStorage to a concrete subclass. Both inflate methods go through
 * ViewDataBinding.inflateInternal with R.layout.content_cast_main_playlist_item and cast the
 * result to this type, so that layout must resolve to a subclass of it. The getters at the end
 * expose the stored item and the grid under the names callers use.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;
import co.elvovik.core.model.cast.CastStorage;

import com.elvovik.ui.widget.imageview.RoundedImageView;

public abstract class CastMainPlaylistItemBinding extends ViewDataBinding {

  public final ConstraintLayout mainLayout;
  public final ConstraintLayout bodyLayout;
  public final GridLayout gridLayout;
  public final ImageView mainImage;
  public final RoundedImageView thumbnail1;
  public final RoundedImageView thumbnail2;
  public final RoundedImageView thumbnail3;
  public final RoundedImageView thumbnail4;
  public final ImageView badgeImage;
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView countText;
  /**
   * Bound playlist item. It is null until a value is assigned, and it is read back only through
   * getCastStorage here.
   */
  protected CastStorage mCastStorage;

  /**
   * Fields are assigned by position. The four thumbnails share a type, so reordering the arguments
   * would still compile but swap which image each field refers to.
   */
  protected CastMainPlaylistItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
											ConstraintLayout mainLayout, ConstraintLayout bodyLayout,
											GridLayout gridLayout, ImageView mainImage, RoundedImageView thumbnail1,
											RoundedImageView thumbnail2, RoundedImageView thumbnail3, RoundedImageView thumbnail4,
											ImageView badgeImage, TextView titleText, TextView subtitleText,
											TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainLayout = mainLayout;
    this.bodyLayout = bodyLayout;
    this.gridLayout = gridLayout;
    this.mainImage = mainImage;
    this.thumbnail1 = thumbnail1;
    this.thumbnail2 = thumbnail2;
    this.thumbnail3 = thumbnail3;
    this.thumbnail4 = thumbnail4;
    this.badgeImage = badgeImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
  }

  public abstract void setCastStorage(CastStorage castStorage);

  public static CastMainPlaylistItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Uses the library's default DataBindingComponent, which is null unless the app has installed
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CastMainPlaylistItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
													Object component) {
    // The cast throws ClassCastException if the layout is registered with a binding class not
    // derived from this one.
    return (CastMainPlaylistItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.content_cast_main_playlist_item, root, attachToRoot, component);
  }

  // The names the playlist cell reads these views under.

  public CastStorage getCastStorage() {
    return mCastStorage;
  }

  public GridLayout getGlThumbnails() {
    // Returns the very object held in gridLayout, so both names refer to one view.
    return gridLayout;
  }
}
