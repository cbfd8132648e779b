/*
 * Abstract data-binding base for the profile item dialog layout. It declares one public final
 * field per view the layout exposes and assigns them all from a single constructor that a concrete
 * binding calls after mapping the layout. Instances come from the inflate overloads, which go
 * through ViewDataBinding.inflateInternal with the dialog_profile_item layout and cast the result
 * to this type. The object returned is therefore whatever concrete binding the data-binding
 * registry maps that layout to.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.elvovik.view.common.view.SpoonImageView;

import com.elvovik.ui.widget.imageview.RoundedImageView;

public abstract class ProfileItemDialogBinding extends ViewDataBinding {
    @NonNull
    public final ImageView soundImage;
    @NonNull
    public final LinearLayout statsLayout;
    @NonNull
    public final LinearLayout row1Layout;
    @NonNull
    public final TextView statsText;
    @NonNull
    public final LinearLayout followLayout;
    @NonNull
    public final TextView followText;
    @NonNull
    public final LinearLayout menuLayout;
    /**
     * An ImageButton rather than an ImageView like the other image fields, so it is focusable and
     * clickable by default.
     */
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ConstraintLayout actionContainer;
    @NonNull
    public final ConstraintLayout headerContainer;
    @NonNull
    public final ConstraintLayout bottomContainer;
    @NonNull
    public final ConstraintLayout bodyContainer;
    @NonNull
    public final ConstraintLayout footerContainer;
    /**
     * ComposeView lets Jetpack Compose content be placed through its setContent call inside this
     * otherwise View-based layout.
     */
    @NonNull
    public final ComposeView composeView;
    /**
     * A ConstraintLayout Group: visibility set on it is applied to every view it references, and
     * on layout it overrides visibility set directly on those views.
     */
    @NonNull
    public final Group extrasGroup;
    /**
     * A Guideline only anchors constraints for other views and is not drawn.
     */
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final ImageView frameImage;
    /**
     * avatarImage and coverImage are typed as RoundedImageView, and spoonImage as SpoonImageView,
     * so their own methods are reachable without casting.
     */
    @NonNull
    public final RoundedImageView avatarImage;
    @NonNull
    public final RoundedImageView coverImage;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final ImageView levelImage;
    @NonNull
    public final ImageView profileImage;
    @NonNull
    public final SpoonImageView spoonImage;
    @NonNull
    public final ImageView emblemImage;
    @NonNull
    public final ImageView tagImage;
    @NonNull
    public final ImageView nobleImage;
    @NonNull
    public final ImageView verifiedImage;
    @NonNull
    public final ImageView medalImage;
    @NonNull
    public final ImageView starImage;
    @NonNull
    public final LinearLayout row2Layout;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final ImageView giftImage;
    @NonNull
    public final ProgressBar loadingProgress;
    @NonNull
    public final SeekBar volumeSeekBar;
    @NonNull
    public final ImageView muteImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView idText;
    @NonNull
    public final TextView bioText;
    /**
     * countText1 to countText10 are distinct TextView fields rather than an array, and each is set
     * from its own constructor argument.
     */
    @NonNull
    public final TextView countText1;
    @NonNull
    public final TextView countText2;
    @NonNull
    public final TextView countText3;
    @NonNull
    public final TextView countText4;
    @NonNull
    public final TextView countText5;
    @NonNull
    public final TextView countText6;
    @NonNull
    public final TextView countText7;
    @NonNull
    public final TextView countText8;
    @NonNull
    public final TextView countText9;
    @NonNull
    public final TextView countText10;
    @NonNull
    public final View dividerTop;
    @NonNull
    public final View dividerMiddle;
    @NonNull
    public final View dividerBottom;
  /**
   * Arguments are stored exactly in parameter order, and most neighbours share a type, such as ten
   * TextViews in a row and many ImageViews. A subclass that passes two of them swapped still
   * compiles but binds each field to the wrong view.
   */
  protected ProfileItemDialogBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ImageView soundImage,
      @NonNull LinearLayout statsLayout, @NonNull LinearLayout row1Layout,
      @NonNull TextView statsText, @NonNull LinearLayout followLayout,
      @NonNull TextView followText, @NonNull LinearLayout menuLayout,
      @NonNull ImageButton backButton,
      @NonNull ConstraintLayout actionContainer, @NonNull ConstraintLayout headerContainer,
      @NonNull ConstraintLayout bottomContainer, @NonNull ConstraintLayout bodyContainer,
      @NonNull ConstraintLayout footerContainer,
      @NonNull ComposeView composeView, @NonNull Group extrasGroup,
      @NonNull Guideline guideline, @NonNull ImageView frameImage,
      @NonNull RoundedImageView avatarImage, @NonNull RoundedImageView coverImage,
      @NonNull ImageView badgeImage, @NonNull ImageView levelImage,
      @NonNull ImageView profileImage, @NonNull SpoonImageView spoonImage,
      @NonNull ImageView emblemImage, @NonNull ImageView tagImage,
      @NonNull ImageView nobleImage, @NonNull ImageView verifiedImage,
      @NonNull ImageView medalImage, @NonNull ImageView starImage,
      @NonNull LinearLayout row2Layout, @NonNull LinearLayout infoLayout,
      @NonNull ImageView giftImage, @NonNull ProgressBar loadingProgress,
      @NonNull SeekBar volumeSeekBar, @NonNull ImageView muteImage,
      @NonNull TextView nameText, @NonNull TextView idText, @NonNull TextView bioText,
      @NonNull TextView countText1, @NonNull TextView countText2, @NonNull TextView countText3,
      @NonNull TextView countText4, @NonNull TextView countText5, @NonNull TextView countText6,
      @NonNull TextView countText7, @NonNull TextView countText8, @NonNull TextView countText9,
      @NonNull TextView countText10,
      @NonNull View dividerTop, @NonNull View dividerMiddle, @NonNull View dividerBottom) {
    // _localFieldCount is the number of observable slots the concrete binding registers;
    // ViewDataBinding sizes its per-slot listener storage from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.soundImage = soundImage;
    this.statsLayout = statsLayout;
    this.row1Layout = row1Layout;
    this.statsText = statsText;
    this.followLayout = followLayout;
    this.followText = followText;
    this.menuLayout = menuLayout;
    this.backButton = backButton;
    this.actionContainer = actionContainer;
    this.headerContainer = headerContainer;
    this.bottomContainer = bottomContainer;
    this.bodyContainer = bodyContainer;
    this.footerContainer = footerContainer;
    this.composeView = composeView;
    this.extrasGroup = extrasGroup;
    this.guideline = guideline;
    this.frameImage = frameImage;
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.badgeImage = badgeImage;
    this.levelImage = levelImage;
    this.profileImage = profileImage;
    this.spoonImage = spoonImage;
    this.emblemImage = emblemImage;
    this.tagImage = tagImage;
    this.nobleImage = nobleImage;
    this.verifiedImage = verifiedImage;
    this.medalImage = medalImage;
    this.starImage = starImage;
    this.row2Layout = row2Layout;
    this.infoLayout = infoLayout;
    this.giftImage = giftImage;
    this.loadingProgress = loadingProgress;
    this.volumeSeekBar = volumeSeekBar;
    this.muteImage = muteImage;
    this.nameText = nameText;
    this.idText = idText;
    this.bioText = bioText;
    this.countText1 = countText1;
    this.countText2 = countText2;
    this.countText3 = countText3;
    this.countText4 = countText4;
    this.countText5 = countText5;
    this.countText6 = countText6;
    this.countText7 = countText7;
    this.countText8 = countText8;
    this.countText9 = countText9;
    this.countText10 = countText10;
    this.dividerTop = dividerTop;
    this.dividerMiddle = dividerMiddle;
    this.dividerBottom = dividerBottom;
  }

  @NonNull
  public static ProfileItemDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() supplies the app-wide DataBindingComponent, which is
    // null unless one was set with setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProfileItemDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // The binding comes from the layout registry, not from a constructor call here. The cast
    // assumes the registry maps dialog_profile_item to a subclass of this type, and attachToRoot
    // is passed on unchanged.
    return ((ProfileItemDialogBinding) ViewDataBinding.inflateInternal(inflater, co.elvovik.R.layout.dialog_profile_item, root, attachToRoot, bindingComponent));
  }

}
