/*
 * Declares the views of a live section row: an outer ConstraintLayout root, an inner container, a
 * thumbnail, a title, a subtitle and a content list. The constructor stores the views a subclass
 * passes in. inflate builds an instance from item_live_main_contents through the data-binding base
 * class. The deprecated overload lets a caller supply its own binding component instead of
 * DataBindingUtil's default.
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
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.R;

@SuppressWarnings("unchecked")
public abstract class ItemLiveMainContentsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout liveContainer;

  @NonNull
  public final ImageView thumbnailImage;

  /**
   * A nested RecyclerView; it shows nothing until a caller attaches an adapter and a layout
   * manager.
   */
  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  protected ItemLiveMainContentsBinding(Object bindingComponent, View view, int localFieldCount,
      ConstraintLayout root, ConstraintLayout liveContainer, ImageView thumbnailImage,
      RecyclerView contentList, TextView titleText, TextView subtitleText) {
    super(bindingComponent, view, localFieldCount);
    this.root = root;
    this.liveContainer = liveContainer;
    this.thumbnailImage = thumbnailImage;
    this.contentList = contentList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static ItemLiveMainContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ItemLiveMainContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The downcast is needed because inflateInternal returns the base ViewDataBinding type.
    return (ItemLiveMainContentsBinding)inflateInternal(inflater, R.layout.item_live_main_contents, root, attachToRoot, bindingComponent);
  }
}
