/*
 * Declares the typed view fields of the hashtag item layout and inflates that layout through the
 * data binding library, which returns the concrete subclass that implements setPosition.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.R;

public abstract class FollowingHashtagItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView hashtagList;

  @NonNull
  public final TextView hashtagText;

  /**
   * Protected so a subclass's binding code can read it; nothing in this class assigns it, so it
   * stays 0 until a subclass does.
   */
  protected int selected;

  protected FollowingHashtagItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, RecyclerView hashtagList, TextView hashtagText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.hashtagList = hashtagList;
    this.hashtagText = hashtagText;
  }

  public abstract void setPosition(int position);

  @NonNull
  public static FollowingHashtagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default DataBindingComponent, which is null unless one has been
    // set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FollowingHashtagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_following_hashtag and, when attachToRoot is true,
    // adds it to root before creating the binding.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_following_hashtag, root, attachToRoot, component);
  }
}
