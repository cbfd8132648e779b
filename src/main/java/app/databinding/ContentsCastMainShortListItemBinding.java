/*
 * Declares the views of one row in a short cast list, plus the CastItem the row displays. The
 * views include a rounded profile image, four icons, several text fields and a native ad view. A
 * subclass supplies the views to the constructor and implements setCast. Callers create instances
 * through inflate, which inflates the row layout through the data-binding base class. Three
 * getters return the current item, the row root and the ad view under other names.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;
import co.elvovik.domain.models.CastItem;

import com.elvovik.ui.widget.ad.AdNativeView;
import com.elvovik.ui.widget.imageview.RoundedImageView;

@SuppressWarnings("unchecked")
public abstract class ContentsCastMainShortListItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RoundedImageView userImage;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final AdNativeView adView;

  /**
   * Current item, read back by getCast; nothing in this class assigns it, so it stays null until
   * it is set.
   */
  protected CastItem mCast;

  protected ContentsCastMainShortListItemBinding(Object bindingComponent, View view,
      int localFieldCount, ConstraintLayout root, RoundedImageView userImage, ImageView icon1,
      ImageView icon2, ImageView icon3, ImageView icon4, TextView nameText, TextView titleText,
      TextView countText, TextView timeText, TextView descriptionText, TextView statusText,
      AdNativeView adView) {
    super(bindingComponent, view, localFieldCount);
    this.root = root;
    this.userImage = userImage;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.nameText = nameText;
    this.titleText = titleText;
    this.countText = countText;
    this.timeText = timeText;
    this.descriptionText = descriptionText;
    this.statusText = statusText;
    this.adView = adView;
  }

  public abstract void setCast(CastItem cast);

  @NonNull
  public static ContentsCastMainShortListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default binding component from
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ContentsCastMainShortListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the row layout and returns it as a ViewDataBinding, hence the
    // downcast. attachToRoot is passed straight through, so the inflater itself adds the row to
    // root when asked.
    return (ContentsCastMainShortListItemBinding)inflateInternal(inflater, R.layout.contents_cast_main_short_list_item, root, attachToRoot, bindingComponent);
  }

  // The names the cast ranking list reads these views under.

  public CastItem getCast() {
    return mCast;
  }

  public ConstraintLayout getItemLayout() {
    // Returns the same object as the public root field.
    return root;
  }

  public AdNativeView getVAdNative() {
    // Returns the same object as adView.
    return adView;
  }
}
