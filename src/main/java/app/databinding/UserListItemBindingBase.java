/*
 * Holds the views of one user-list row as final fields and declares the row's bindable state
 * (user, following, onAir, spoonCount), whose setters a concrete binding must supply. Both inflate
 * methods end in ViewDataBinding.inflateInternal with item_user_list and cast the result to this
 * type. Besides the bindable variables, the class has plain setters that act on views at once
 * rather than through a rebind. Two of them switch visibility, and position is only stored for the
 * caller to read back.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;
import co.elvovik.user.userlist.UserList;

/**
 * Data binding base for item_user_list, one user row. imgUser and tvName are the profile image
 * and the nickname under the names the user list uses. position, hasDescription and
 * spoonCountVisible are set by the list and shown here directly.
 */
public abstract class UserListItemBindingBase extends ViewDataBinding {
  @NonNull
  public final Button btnFollower;

  @NonNull
  public final Group groupSpoonCount;

  @NonNull
  public final Group groupOnAir;

  @NonNull
  public final ImageView ivSpoonCount;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final View strokeOnAir;

  @NonNull
  public final View strokeUser;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvOnAir;

  @NonNull
  public final TextView tvSpoonCount;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final ImageView imgUser;

  @NonNull
  public final TextView tvName;

  /**
   * Stays -1 until setPosition is called; only setPosition and getPosition touch it here, so it
   * affects no view.
   */
  protected int position = -1;

  @Bindable
  protected UserList user;

  @Bindable
  protected boolean following;

  @Bindable
  protected boolean onAir;

  @Bindable
  protected int spoonCount;

  protected UserListItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnFollower, Group groupSpoonCount, Group groupOnAir, ImageView ivSpoonCount,
      ImageView ivProfile, ImageView ivBadge, View strokeOnAir, View strokeUser,
      TextView tvDescription, TextView tvOnAir, TextView tvSpoonCount, TextView tvNickname) {
    // The component and the count of observed local fields go straight to ViewDataBinding; each
    // view field is then set once and stays final.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFollower = btnFollower;
    this.groupSpoonCount = groupSpoonCount;
    this.groupOnAir = groupOnAir;
    this.ivSpoonCount = ivSpoonCount;
    this.ivProfile = ivProfile;
    this.ivBadge = ivBadge;
    this.strokeOnAir = strokeOnAir;
    this.strokeUser = strokeUser;
    this.tvDescription = tvDescription;
    this.tvOnAir = tvOnAir;
    this.tvSpoonCount = tvSpoonCount;
    this.tvNickname = tvNickname;
    // The aliases hold the very same view objects, so a change made through imgUser or ivProfile
    // lands on one view, and likewise for tvName and tvNickname.
    this.imgUser = ivProfile;
    this.tvName = tvNickname;
  }

  public abstract void setUser(@Nullable UserList user);

  @Nullable
  public UserList getUser() {
    return user;
  }

  public abstract void setFollowing(boolean following);

  public boolean getFollowing() {
    return following;
  }

  public abstract void setOnAir(boolean onAir);

  public boolean getOnAir() {
    return onAir;
  }

  public abstract void setSpoonCount(int spoonCount);

  public int getSpoonCount() {
    return spoonCount;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public int getPosition() {
    return position;
  }

  /**
   * Changes the view directly instead of through executeBindings, so it takes effect at once; GONE
   * also frees the space the description took, unlike INVISIBLE.
   */
  public void setHasDescription(boolean hasDescription) {
    tvDescription.setVisibility(hasDescription ? View.VISIBLE : View.GONE);
  }

  /**
   * One visibility value is applied to both the icon and the count text so they always match;
   * groupSpoonCount is left as it is.
   */
  public void setSpoonCountVisible(boolean spoonCountVisible) {
    int visibility = spoonCountVisible ? View.VISIBLE : View.GONE;
    ivSpoonCount.setVisibility(visibility);
    tvSpoonCount.setVisibility(visibility);
  }

  @NonNull
  public static UserListItemBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, so callers without a component of their own get
    // the same result as the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserListItemBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_user_list into root, attaching it only if attachToRoot is
    // true, and returns the binding for that layout; the cast throws ClassCastException if that
    // binding does not extend this type.
    return (UserListItemBindingBase) ViewDataBinding.inflateInternal(
        inflater, R.layout.item_user_list, root, attachToRoot, component);
  }
}
