/*
 * Exposes typed references to ten views of the item_live_main_event_hashtag_contents layout: three
 * ConstraintLayout containers, a Compose host, two images, a RecyclerView and three text views. It
 * declares no bindable variables, so callers fill these views directly. inflate hands the layout
 * to the data binding library, and a concrete subclass passes the views to the protected
 * constructor in the listed order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.R;

public abstract class HashtagContentsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final ConstraintLayout eventContainer;

  @NonNull
  public final ConstraintLayout hashtagContainer;

  /**
   * Compose content for this host is not set anywhere in this class; the binding only keeps the
   * reference.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  /**
   * Fields are assigned by position. Swapping two arguments of the same type, such as titleText
   * and subtitleText, still compiles but wires the wrong views.
   */
  protected HashtagContentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentRoot, ConstraintLayout eventContainer,
      ConstraintLayout hashtagContainer, ComposeView composeView, ImageView thumbnail,
      ImageView icon, RecyclerView contentList, TextView titleText, TextView subtitleText,
      TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentRoot = contentRoot;
    this.eventContainer = eventContainer;
    this.hashtagContainer = hashtagContainer;
    this.composeView = composeView;
    this.thumbnail = thumbnail;
    this.icon = icon;
    this.contentList = contentList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
  }

  @NonNull
  public static HashtagContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HashtagContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library's result is cast to this type on return. A layout bound to a different class
    // fails here with a ClassCastException.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_live_main_event_hashtag_contents, root, attachToRoot, component);
  }
}
