/*
 * Stand-in for androidx.databinding.adapters.ImageViewBindingAdapter of the data-binding adapters
 * (androidx.databinding:databinding-adapters), which no registry serves: the drawable setter that
 * generated binding classes call for an ImageView's image.
 */
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewBindingAdapter {
    private ImageViewBindingAdapter() {
    }

    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
