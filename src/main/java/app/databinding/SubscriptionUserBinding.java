/*
 * Declares the views of a subscribed-user row, a badge, a profile image, a name and a date,
 * together with the RespSubscriptionUser value they show. A concrete subclass implements
 * setSubscriptionUser; getSubscriptionUser returns mSubscriptionUser, which stays null until
 * something assigns it. No inflate method is declared here, so instances come from the data
 * binding runtime.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.elvovik.core.model.http.RespSubscriptionUser;

public abstract class SubscriptionUserBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView txtDate;

  protected RespSubscriptionUser mSubscriptionUser;

  protected SubscriptionUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBadge, ImageView ivProfile, TextView tvName, TextView txtDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBadge = ivBadge;
    this.ivProfile = ivProfile;
    this.tvName = tvName;
    this.txtDate = txtDate;
  }

  public abstract void setSubscriptionUser(
      @Nullable RespSubscriptionUser subscriptionUserRequestModel);

  @Nullable
  public RespSubscriptionUser getSubscriptionUser() {
    return mSubscriptionUser;
  }
}
