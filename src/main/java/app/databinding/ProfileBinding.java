/*
 * Abstract holder for the profile screen's views. It extends ViewDataBinding and keeps each view
 * it is given in a public final field, set once by the protected constructor. It has no inflate or
 * bind method and no binding logic of its own. Being abstract, it is created only through a
 * subclass that maps the layout and calls the constructor. After that, callers read the views
 * straight from the fields. The fields mix platform widgets, AndroidX and Material containers,
 * Compose hosts, a Lottie animation view and several app-specific profile views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import co.elvovik.profile.menu.ProfileMenu;
import co.elvovik.view.profile.ranking.RankingView;
import co.elvovik.view.profile.sns.SnsProfileView;
import co.elvovik.view.profile.voiceprofile.VoiceProfileView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.elvovik.ui.widget.profile.AboutMeView;
import com.elvovik.ui.widget.profile.fan.FanView;

public abstract class ProfileBinding extends ViewDataBinding {
  /**
   * appBar, collapsingToolbar, coordinatorLayout and toolbar are AndroidX and Material header
   * widgets. How they nest is set by the layout; this class only holds references to them.
   */
  public final AppBarLayout appBar;

  public final AboutMeView aboutMeView;

  /**
   * Nothing in this class starts or stops the animation or the progressBar. Their state is
   * whatever callers set on these fields.
   */
  public final LottieAnimationView animationLoading;

  public final CardView cardView;

  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * composeFooter and composeHeader are ComposeView hosts. The constructor gives them no content,
   * so their Compose UI is set by whoever holds the binding.
   */
  public final ComposeView composeFooter;

  public final ComposeView composeHeader;

  public final CoordinatorLayout coordinatorLayout;

  public final FanView fanView;

  /**
   * groupMain, groupSecondary and groupTertiary are ConstraintLayout Group helpers. Setting a
   * Group's visibility also applies it to every view the Group references in the layout.
   */
  public final Group groupMain;

  public final Group groupSecondary;

  public final Group groupTertiary;

  public final ImageButton imageButton;

  public final ImageView imageBackground;

  public final ImageView imageClose;

  public final ImageView imageEdit;

  public final ImageView imageFlag;

  public final ImageView imageFollow;

  public final ImageView imageGrade;

  public final ImageView imageLevel;

  public final ImageView imageLock;

  public final ImageView imageMore;

  public final ImageView imageProfile;

  public final ImageView imageRank;

  public final ImageView imageShare;

  public final ImageView imageStar;

  public final ImageView imageVerified;

  public final ConstraintLayout layoutBottom;

  public final ConstraintLayout layoutContent;

  public final ConstraintLayout layoutInfo;

  public final ConstraintLayout layoutMenu;

  public final ConstraintLayout layoutStats;

  public final LinearLayout linearLayoutBottom;

  public final LinearLayout linearLayoutMiddle;

  public final LinearLayout linearLayoutTop;

  public final ProfileMenu profileMenu;

  public final ProgressBar progressBar;

  public final RankingView rankingView;

  public final SnsProfileView snsProfileView;

  public final TabLayout tabLayout;

  public final TextView textBio;

  public final TextView textCount;

  public final TextView textDate;

  public final TextView textEmpty;

  public final TextView textFollowers;

  public final TextView textFollowing;

  public final TextView textHint;

  public final TextView textId;

  public final TextView textLevel;

  public final TextView textLikes;

  public final TextView textName;

  public final TextView textSpoons;

  public final TextView textSubtitle;

  public final TextView textTitle;

  public final Toolbar toolbar;

  public final View viewBackground;

  public final View viewDivider;

  public final View viewLine;

  public final View viewShadow;

  public final VoiceProfileView voiceProfileView;

  /**
   * Holding viewPager next to tabLayout lets a caller link the two, for example with
   * TabLayoutMediator. The binding itself links nothing.
   */
  public final ViewPager2 viewPager;

  /**
   * The parameters come in a different order from the field declarations, starting appBar,
   * cardView, imageButton, layoutInfo, and many share a type. A subclass that swaps two ImageView
   * or TextView arguments still compiles but puts the wrong view in a field. _localFieldCount goes
   * straight to ViewDataBinding and sets how many observable fields a subclass may register.
   */
  protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CardView cardView, ImageButton imageButton,
      ConstraintLayout layoutInfo, CoordinatorLayout coordinatorLayout,
      ConstraintLayout layoutStats, ConstraintLayout layoutMenu, ConstraintLayout layoutBottom,
      CollapsingToolbarLayout collapsingToolbar, ComposeView composeHeader, Group groupMain,
      Group groupSecondary, Group groupTertiary, ImageView imageProfile, ImageView imageBackground,
      ImageView imageRank, ImageView imageVerified, ImageView imageLevel, ImageView imageGrade,
      ImageView imageFlag, ImageView imageStar, ImageView imageLock, ImageView imageShare,
      ImageView imageEdit, ImageView imageClose, ImageView imageFollow, ImageView imageMore,
      ConstraintLayout layoutContent, LinearLayout linearLayoutTop, LinearLayout linearLayoutMiddle,
      LinearLayout linearLayoutBottom, LottieAnimationView animationLoading, ProgressBar progressBar,
      RankingView rankingView, ComposeView composeFooter, SnsProfileView snsProfileView,
      TabLayout tabLayout, Toolbar toolbar, TextView textName, TextView textId,
      TextView textFollowers, TextView textFollowing, TextView textLikes, TextView textSpoons,
      TextView textLevel, TextView textBio, TextView textTitle, TextView textSubtitle,
      TextView textCount, TextView textDate, TextView textEmpty, TextView textHint,
      AboutMeView aboutMeView, FanView fanView, View viewDivider, View viewShadow, View viewLine,
      View viewBackground, ProfileMenu profileMenu, VoiceProfileView voiceProfileView,
      ViewPager2 viewPager) {
    // The parent constructor runs first and takes the root. Unlike the concrete bindings in this
    // package, nothing here clears view tags or requests a rebind.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain one-to-one assignments with no null checks, so a null argument stays null in the
    // matching field.
    this.appBar = appBar;
    this.cardView = cardView;
    this.imageButton = imageButton;
    this.layoutInfo = layoutInfo;
    this.coordinatorLayout = coordinatorLayout;
    this.layoutStats = layoutStats;
    this.layoutMenu = layoutMenu;
    this.layoutBottom = layoutBottom;
    this.collapsingToolbar = collapsingToolbar;
    this.composeHeader = composeHeader;
    this.groupMain = groupMain;
    this.groupSecondary = groupSecondary;
    this.groupTertiary = groupTertiary;
    this.imageProfile = imageProfile;
    this.imageBackground = imageBackground;
    this.imageRank = imageRank;
    this.imageVerified = imageVerified;
    this.imageLevel = imageLevel;
    this.imageGrade = imageGrade;
    this.imageFlag = imageFlag;
    this.imageStar = imageStar;
    this.imageLock = imageLock;
    this.imageShare = imageShare;
    this.imageEdit = imageEdit;
    this.imageClose = imageClose;
    this.imageFollow = imageFollow;
    this.imageMore = imageMore;
    this.layoutContent = layoutContent;
    this.linearLayoutTop = linearLayoutTop;
    this.linearLayoutMiddle = linearLayoutMiddle;
    this.linearLayoutBottom = linearLayoutBottom;
    this.animationLoading = animationLoading;
    this.progressBar = progressBar;
    this.rankingView = rankingView;
    this.composeFooter = composeFooter;
    this.snsProfileView = snsProfileView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.textName = textName;
    this.textId = textId;
    this.textFollowers = textFollowers;
    this.textFollowing = textFollowing;
    this.textLikes = textLikes;
    this.textSpoons = textSpoons;
    this.textLevel = textLevel;
    this.textBio = textBio;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.textCount = textCount;
    this.textDate = textDate;
    this.textEmpty = textEmpty;
    this.textHint = textHint;
    this.aboutMeView = aboutMeView;
    this.fanView = fanView;
    this.viewDivider = viewDivider;
    this.viewShadow = viewShadow;
    this.viewLine = viewLine;
    this.viewBackground = viewBackground;
    this.profileMenu = profileMenu;
    this.voiceProfileView = voiceProfileView;
    this.viewPager = viewPager;
  }
}
