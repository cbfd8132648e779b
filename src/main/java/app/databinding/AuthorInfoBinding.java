/*
 * Abstract data binding layered over ProfileHeaderBinding. It stores six header views again under
 * its own field names and adds three bindable values: an Author, a Boolean and a String. The
 * constructor passes the same views up to the parent and then keeps its own references. getAuthor
 * answers from this class's mAuthor rather than from the parent.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;

import co.elvovik.domain.models.Author;
import co.elvovik.view.common.view.SpoonImageView;

/**
 * Data binding base for view_donation_message: the author header of ProfileHeaderBinding under the
 * names its implementation uses. The setters stay those of ProfileHeaderBinding.
 */
public abstract class AuthorInfoBinding extends ProfileHeaderBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SpoonImageView profileImage;

  @NonNull
  public final ImageView djBadgeImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView subtitleText;

  /**
   * The bindable values are protected so that a concrete subclass can assign them; each stays null
   * until assigned.
   */
  @Bindable
  protected Author mAuthor;

  @Bindable
  protected Boolean mIsEnabled;

  @Bindable
  protected String mDescription;

  /**
   * In this constructor subtitleText comes before nicknameText, while the super call passes
   * nicknameText before subtitleText. Callers must follow this constructor's order, or the two
   * text views will be swapped.
   */
  protected AuthorInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, SpoonImageView profileImage, ImageView djBadgeImage,
      ImageView badgeImage, TextView subtitleText, TextView nicknameText) {
    super(_bindingComponent, _root, _localFieldCount, rootLayout, profileImage, djBadgeImage,
        badgeImage, nicknameText, subtitleText);
    this.rootLayout = rootLayout;
    this.profileImage = profileImage;
    this.djBadgeImage = djBadgeImage;
    this.badgeImage = badgeImage;
    this.nicknameText = nicknameText;
    this.subtitleText = subtitleText;
  }

  /**
   * Returns this class's mAuthor, which is null until a subclass assigns it.
   */
  @Override
  public Author getAuthor() {
    return mAuthor;
  }
}
