/*
 * Abstract data binding base for the item_playlist_main_banner layout, exposing its rounded banner
 * image and inflating through ViewDataBinding with an optional parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;

import com.elvovik.ui.widget.imageview.RoundedImageView;

public abstract class PlaylistMainBannerBinding extends ViewDataBinding {

    public final RoundedImageView roundedImage;

    protected PlaylistMainBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundedImageView roundedImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.roundedImage = roundedImage;
    }

    public static PlaylistMainBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PlaylistMainBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; with root null, layout params
        // from the XML are not applied.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_playlist_main_banner, root, attachToRoot, component);
    }

  // The names the playlist banner cell reads these views under.

  public RoundedImageView getIvBanner() {
    // Returns roundedImage itself; the accessor and the field are the same view.
    return roundedImage;
  }
}
