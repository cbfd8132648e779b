/*
 * Abstract data binding base for a live preview layout: it holds twenty-one views plus the flags
 * following and onAir and a LiveItem for subclasses to bind. The constructor stores every view
 * once under its layout name and, for seven of them, again under a second name, so both names
 * refer to the same objects. Subclasses implement the playing, loading and live item setters;
 * setItem forwards to setLiveItem, while setFollowing and setOnAir only store their values.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.domain.models.LiveItem;
import co.elvovik.view.home.preview.GuestsView;

import com.elvovik.ui.widget.imageview.RoundedImageView;

public abstract class LivePreviewBinding extends ViewDataBinding {

    public final ImageButton imageButton;
    public final Button button;
    public final GuestsView guestsView;
    public final FrameLayout frameLayout;
    public final ImageView ivBadge;
    public final ImageView ivLive;
    public final ImageView ivSpoon;
    public final RoundedImageView roundedImageProfile;
    public final ImageView ivFollow;
    public final LinearLayout layoutButtons;
    public final NestedScrollView scrollView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextView tvName;
    public final TextView tvCount;
    public final TextView tvLike;
    public final TextView tvTitle;
    public final TextView tvTag;
    public final TextView tvGuide;
    public final TextView tvSubtitle;
    public final RoundedImageView roundedImageCover;

    /**
     * Written by the setters at the end of the class; nothing in this class reads them.
     */
    protected boolean following;
    protected boolean onAir;
    protected LiveItem item;

    protected LivePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton imageButton, Button button, GuestsView guestsView, FrameLayout frameLayout, ImageView ivBadge, ImageView ivLive, ImageView ivSpoon, RoundedImageView roundedImageProfile, ImageView ivFollow, LinearLayout layoutButtons, NestedScrollView scrollView, ProgressBar progressBar, RecyclerView recyclerView, TextView tvName, TextView tvCount, TextView tvLike, TextView tvTitle, TextView tvTag, TextView tvGuide, TextView tvSubtitle, RoundedImageView roundedImageCover) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageButton = imageButton;
        this.button = button;
        this.guestsView = guestsView;
        this.frameLayout = frameLayout;
        this.ivBadge = ivBadge;
        this.ivLive = ivLive;
        this.ivSpoon = ivSpoon;
        this.roundedImageProfile = roundedImageProfile;
        this.ivFollow = ivFollow;
        this.layoutButtons = layoutButtons;
        this.scrollView = scrollView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.tvName = tvName;
        this.tvCount = tvCount;
        this.tvLike = tvLike;
        this.tvTitle = tvTitle;
        this.tvTag = tvTag;
        this.tvGuide = tvGuide;
        this.tvSubtitle = tvSubtitle;
        this.roundedImageCover = roundedImageCover;
        // The alias assignments have to be made in the constructor because the alias fields are
        // final; each copies a parameter already stored above.
        this.btnPlay = imageButton;
        this.ivThumbnail = roundedImageProfile;
        this.pbLoading = progressBar;
        this.tvNickname = tvName;
        // The pairings do not follow the names: tvLikeCount is tvTag, tvMemberCount is tvSubtitle
        // and tvTotalMemberCount is tvCount, so text written through either name lands on the same
        // view.
        this.tvLikeCount = tvTag;
        this.tvMemberCount = tvSubtitle;
        this.tvTotalMemberCount = tvCount;
    }

    /** The same views under the names the binding implementation (LivePreviewBinding2) binds. */
    public final ImageButton btnPlay;
    public final RoundedImageView ivThumbnail;
    public final ProgressBar pbLoading;
    public final TextView tvNickname;
    public final TextView tvLikeCount;
    public final TextView tvMemberCount;
    public final TextView tvTotalMemberCount;

    public abstract void setIsPlaying(boolean isPlaying);

    public abstract void setIsLoading(boolean isLoading);

    public abstract void setLiveItem(LiveItem liveItem);

    /**
     * Stores the flag only; nothing here requests a rebind or touches a view.
     */
    public void setFollowing(boolean following) { this.following = following; }

    public void setOnAir(boolean onAir) { this.onAir = onAir; }

    /**
     * Any LiveItem passed as item ends up in the subclass's setLiveItem.
     */
    public void setItem(LiveItem item) { setLiveItem(item); }
}
