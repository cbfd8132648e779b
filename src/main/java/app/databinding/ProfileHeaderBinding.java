package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import co.elvovik.domain.models.Author;
import co.elvovik.view.common.view.SpoonImageView;

/**
 * Abstract data-binding base for a profile header layout. It holds six view references, passed in
 * by a subclass constructor, and declares author, badge-visibility and subtitle variables whose
 * setters a subclass must implement. Only the author has a public getter, so the subtitle and the
 * badge flag can be read only by subclasses and the package.
 */
public abstract class ProfileHeaderBinding extends ViewDataBinding {
  public final ConstraintLayout container;

  public final SpoonImageView avatar;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final TextView titleView;

  public final TextView subtitleView;

  /**
   * _localFieldCount is passed unchanged to ViewDataBinding, which sizes its table of observed
   * fields by it.
   */
  protected ProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, SpoonImageView avatar, ImageView leftIcon, ImageView rightIcon,
      TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.avatar = avatar;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  /**
   * This class never assigns it, so getAuthor returns whatever a subclass has stored, or null.
   */
  protected Author author;

  /**
   * A boxed Boolean, so null is a possible third state besides true and false.
   */
  protected Boolean badgeVisible;

  public abstract void setAuthor(Author author);

  public abstract void setBadgeVisible(Boolean badgeVisible);

  protected String subtitle;

  public abstract void setSubtitle(String subtitle);

  public Author getAuthor() {
    return this.author;
  }
}
