/*
 * Declares the views of a vote screen: an app bar with toolbar, title text and image, a vote tab
 * label and a RecyclerView. Its one bound variable, voteSelected, is a nullable Boolean that a
 * concrete subclass applies through setVoteSelected and holds in mVoteSelected, so null is a third
 * state beside true and false. Instances come from inflate, which has the data binding runtime
 * create the binding for this layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.R;

import com.google.android.material.appbar.AppBarLayout;

public abstract class VoteBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvTabVote;

  protected Boolean mVoteSelected;

  protected VoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ImageView imageView, RecyclerView recyclerView, Toolbar toolbar,
      TextView titleText, TextView tvTabVote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.tvTabVote = tvTabVote;
  }

  public abstract void setVoteSelected(@Nullable Boolean voteSelected);

  @NonNull
  public static VoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default binding component and hands off to the deprecated overload, which
    // inflates the layout and casts the result.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (VoteBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_vote, root, attachToRoot, component);
  }
}
