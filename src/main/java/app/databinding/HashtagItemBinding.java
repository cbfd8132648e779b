/*
 * Base binding for a hashtag row with an action button, a thumbnail, a title and a subtitle. A
 * subclass implements setHashtag, and getHashtag returns the bindable hashtag field, which stays
 * null until it is set.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import co.elvovik.core.model.tag.Hashtag;

public abstract class HashtagItemBinding extends ViewDataBinding {

  @NonNull
  public final Button btnAction;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Null until the subclass's setHashtag stores a value; getHashtag reads this field directly.
   */
  @Bindable
  protected Hashtag hashtag;

  protected HashtagItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAction, ConstraintLayout layoutContent, ImageView ivThumb, TextView tvTitle,
      TextView tvSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.layoutContent = layoutContent;
    this.ivThumb = ivThumb;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
  }

  /**
   * Marked nullable, so a caller may pass null to clear the bound hashtag.
   */
  public abstract void setHashtag(@Nullable Hashtag hashtag);

  @Nullable
  public Hashtag getHashtag() {
    return hashtag;
  }
}
