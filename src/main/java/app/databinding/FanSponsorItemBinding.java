/*
 * Base binding for a sponsor item with a badge image and an icon image. It carries a bindable rank
 * and sponsor, and a subclass turns them into view updates by implementing setRank.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import co.elvovik.domain.models.FanSponsor;

public abstract class FanSponsorItemBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ImageView ivIcon;

  @Bindable
  protected int rank;

  @Bindable
  protected FanSponsor sponsor;

  protected FanSponsorItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBadge, ImageView ivIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBadge = ivBadge;
    this.ivIcon = ivIcon;
  }

  public abstract void setRank(int rank);
}
