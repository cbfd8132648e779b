/*
 * Declares the views of a talk-screen content item and an int position variable for subclasses to
 * bind. Static factories inflate the layout through the data binding library. The three-argument
 * inflate uses the default binding component and delegates to the four-argument form.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.R;

public abstract class TalkMainContentsBinding extends ViewDataBinding {
  public final ConstraintLayout containerLayout;

  public final ConstraintLayout contentLayout;

  public final ImageView imageView;

  public final RecyclerView recyclerView;

  public final TextView titleText;

  /**
   * Holds the last value given to setPosition. Storing it is left to subclass implementations, and
   * getPosition only reads it.
   */
  protected int position;

  /**
   * Subclasses must pass the views in this parameter order. It happens to match the field order.
   */
  protected TalkMainContentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout containerLayout, ConstraintLayout contentLayout, ImageView imageView,
      RecyclerView recyclerView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  /**
   * Each subclass defines how a new position is stored and whether it triggers a rebind.
   */
  public abstract void setPosition(int position);

  public int getPosition() {
    return position;
  }

  public static TalkMainContentsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TalkMainContentsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // The library attaches the root to the parent only when attachToParent is true, and returns
    // the binding cast to this type.
    return (TalkMainContentsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_talk_main_contents, parent, attachToParent, component);
  }
}
