/*
 * Holds typed references to the views of a layout that has two images, an avatar, a list and three
 * text views, each handed in once by a subclass constructor and kept final.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elvovik.ui.widget.imageview.RoundedImageView;

public abstract class ImageListBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final RoundedImageView avatarImage;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView countText;
    public final ImageView badgeImage;

    /**
     * Passes the binding component, the root view and the count of observed local fields to
     * ViewDataBinding, then stores each view exactly as given.
     */
    protected ImageListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, RoundedImageView avatarImage, RecyclerView recyclerView, TextView titleText, TextView subtitleText, TextView countText, ImageView badgeImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.avatarImage = avatarImage;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.badgeImage = badgeImage;
    }
}
