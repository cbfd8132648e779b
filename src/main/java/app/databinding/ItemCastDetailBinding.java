/*
 * Declares the views of a detailed cast item, plus the CastItem they show. The views are a button,
 * a frame container, three icons, a rounded user image with a badge, an info row, a nested list,
 * text fields and a rounded thumbnail. Only the constructor and the abstract setCast are here.
 * There is no inflate or bind method, so instances are created and filled elsewhere.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.domain.models.CastItem;

import com.elvovik.ui.widget.imageview.RoundedImageView;

@SuppressWarnings("unchecked")
public abstract class ItemCastDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final RoundedImageView userImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final LinearLayout infoLayout;

  /**
   * A nested RecyclerView; it shows nothing until a caller gives it an adapter and a layout
   * manager.
   */
  @NonNull
  public final RecyclerView list;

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
  public final RoundedImageView thumbnailImage;

  /**
   * The item handed to this binding; this class reads it nowhere and offers no getter for it.
   */
  protected CastItem mCast;

  protected ItemCastDetailBinding(Object bindingComponent, View view, int localFieldCount,
      Button button, FrameLayout container, ImageView icon1, ImageView icon2, ImageView icon3,
      RoundedImageView userImage, ImageView badgeImage, LinearLayout infoLayout, RecyclerView list,
      TextView nameText, TextView titleText, TextView countText, TextView timeText,
      TextView descriptionText, RoundedImageView thumbnailImage) {
    super(bindingComponent, view, localFieldCount);
    this.button = button;
    this.container = container;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.userImage = userImage;
    this.badgeImage = badgeImage;
    this.infoLayout = infoLayout;
    this.list = list;
    this.nameText = nameText;
    this.titleText = titleText;
    this.countText = countText;
    this.timeText = timeText;
    this.descriptionText = descriptionText;
    this.thumbnailImage = thumbnailImage;
  }

  public abstract void setCast(CastItem cast);
}
