package widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * Binding adapters that the data binding classes call for a view's colour, selection and
 * background. Each takes the resource or state as the binding computed it.
 */
public final class ImageBinding {
  private ImageBinding() {
  }

  public static void setTextColor(@NonNull TextView view, @ColorRes int colorRes) {
    view.setTextColor(ContextCompat.getColor(view.getContext(), colorRes));
  }

  public static void setSelectedState(@NonNull View view, boolean selected) {
    view.setSelected(selected);
  }

  /** The same for a state passed as 0 or 1. */
  public static void setSelectedState(@NonNull View view, int selected) {
    view.setSelected(selected != 0);
  }

  public static void setBackgroundResource(@NonNull View view, @DrawableRes int backgroundRes) {
    view.setBackgroundResource(backgroundRes);
  }
}
