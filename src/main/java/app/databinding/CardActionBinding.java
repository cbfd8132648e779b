/*
 * Holds typed references to a card's action button, icon and two text views. It also declares one
 * bindable int position, which a concrete subclass stores through setPosition.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class CardActionBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonAction;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textSubtitle;

  /**
   * A primitive int, so it is 0 until setPosition runs. That default can't be told apart from an
   * explicit position of 0.
   */
  @Bindable
  protected int mPosition;

  protected CardActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonAction, ImageView imageIcon, TextView textTitle, TextView textSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAction = buttonAction;
    this.imageIcon = imageIcon;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
  }

  public abstract void setPosition(int position);
}
