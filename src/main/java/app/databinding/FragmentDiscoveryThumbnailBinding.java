/*
 * Declares the abstract data-binding class for the fragment_discovery_thumbnail layout. It has
 * twelve final view fields filled once by the constructor, a nullable LiveItem variable, and
 * static inflate methods that let the data binding library create the concrete subclass. setItem
 * has no body here, and the getters at the end return existing fields under second names.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FragmentDiscoveryThumbnailBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final co.elvovik.view.FollowButton followButton;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final com.elvovik.ui.widget.imageview.RoundedImageView roundedImage;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layout;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lottieView;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView countText;
    @NonNull
    public final android.widget.TextView likeText;
    @NonNull
    public final co.elvovik.view.BarPlayView playView;
    @NonNull
    public final android.view.View touchView;

    // variables
    @Nullable
    protected co.elvovik.domain.models.LiveItem mItem;

    /**
     * localFieldCount goes straight to ViewDataBinding as the number of observable fields the
     * subclass tracks; the views are stored exactly as passed, with no lookups or null checks.
     */
    protected FragmentDiscoveryThumbnailBinding(@NonNull java.lang.Object bindingComponent, @NonNull android.view.View root, int localFieldCount
        , co.elvovik.view.FollowButton followButton
        , android.widget.ImageView imageView
        , com.elvovik.ui.widget.imageview.RoundedImageView roundedImage
        , androidx.constraintlayout.widget.ConstraintLayout layout
        , com.airbnb.lottie.LottieAnimationView lottieView
        , android.widget.ProgressBar progressBar
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView nameText
        , android.widget.TextView countText
        , android.widget.TextView likeText
        , co.elvovik.view.BarPlayView playView
        , android.view.View touchView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.followButton = followButton;
        this.imageView = imageView;
        this.roundedImage = roundedImage;
        this.layout = layout;
        this.lottieView = lottieView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.nameText = nameText;
        this.countText = countText;
        this.likeText = likeText;
        this.playView = playView;
        this.touchView = touchView;
    }

    /**
     * Left abstract, so the concrete binding decides how the item reaches the views; null is
     * allowed by the annotation.
     */
    public abstract void setItem(@Nullable co.elvovik.domain.models.LiveItem Item);

    @NonNull
    public static FragmentDiscoveryThumbnailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent, which is null unless the app has set
        // one through DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDiscoveryThumbnailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object bindingComponent) {
        // inflateInternal inflates the layout and returns the binding generated for it; the cast
        // holds only if that binding extends this class.
        return (FragmentDiscoveryThumbnailBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, co.elvovik.R.layout.fragment_discovery_thumbnail, root, attachToRoot, bindingComponent);
    }

  // The names the pre-listen screen reads these views under.

  public android.widget.ImageView getIvThumbnail() {
    // Returns imageView, the same object as the public field, so changes through either name
    // affect one view.
    return imageView;
  }

  public com.elvovik.ui.widget.imageview.RoundedImageView getIvProfile() {
    return roundedImage;
  }

  public android.widget.ProgressBar getPbLoading() {
    return progressBar;
  }

  /**
   * Reads mItem directly; it stays null until something assigns it.
   */
  public co.elvovik.domain.models.LiveItem getItem() {
    return mItem;
  }
}
