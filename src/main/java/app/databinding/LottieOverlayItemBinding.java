/*
 * Declares the views of an overlay item, an icon, a Lottie animation view and a label, plus a
 * String field mMessage. The constructor only stores the views; this class has no setter, inflate
 * or bind method.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

@SuppressWarnings("unchecked")
public abstract class LottieOverlayItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView labelText;

  protected String mMessage;

  protected LottieOverlayItemBinding(Object bindingComponent, View view, int localFieldCount,
      ImageView iconImage, LottieAnimationView lottieView, TextView labelText) {
    super(bindingComponent, view, localFieldCount);
    this.iconImage = iconImage;
    this.lottieView = lottieView;
    this.labelText = labelText;
  }
}
