/*
 * Declares the views of a subscription screen: an empty-state group and a content group, a loading
 * spinner, two lists, a thumbnail, and text fields for title, count, name, time, description and
 * status. Besides the views it holds one boolean variable, mSubscribed, behind the abstract
 * setSubscribed. Instances come from inflate, which inflates fragment_subscribed_to through the
 * data-binding base class and casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.R;

@SuppressWarnings("unchecked")
public abstract class FragmentSubscribedToBinding extends ViewDataBinding {
  /**
   * Typed as plain View, unlike the ConstraintLayout roots of the other bindings, so only View
   * methods are available on it without a cast.
   */
  @NonNull
  public final View root;

  /**
   * A ConstraintLayout Group sets the visibility of all the views it references at once, so the
   * empty state and the content can each be shown or hidden as a unit.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final RecyclerView channelList;

  @NonNull
  public final RecyclerView subscribedList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView statusText;

  /**
   * Defaults to false until assigned.
   */
  protected boolean mSubscribed;

  protected FragmentSubscribedToBinding(Object bindingComponent, View view, int localFieldCount,
      View root, Group emptyGroup, Group contentGroup, ImageView thumbnailImage,
      ProgressBar loadingProgress, RecyclerView channelList, RecyclerView subscribedList,
      TextView titleText, TextView countText, TextView nameText, TextView timeText,
      TextView descriptionText, TextView statusText) {
    super(bindingComponent, view, localFieldCount);
    this.root = root;
    this.emptyGroup = emptyGroup;
    this.contentGroup = contentGroup;
    this.thumbnailImage = thumbnailImage;
    this.loadingProgress = loadingProgress;
    this.channelList = channelList;
    this.subscribedList = subscribedList;
    this.titleText = titleText;
    this.countText = countText;
    this.nameText = nameText;
    this.timeText = timeText;
    this.descriptionText = descriptionText;
    this.statusText = statusText;
  }

  public abstract void setSubscribed(boolean subscribed);

  @NonNull
  public static FragmentSubscribedToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FragmentSubscribedToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentSubscribedToBinding)inflateInternal(inflater, R.layout.fragment_subscribed_to, root, attachToRoot, bindingComponent);
  }
}
