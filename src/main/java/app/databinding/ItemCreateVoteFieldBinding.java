/*
 * Declares the views of layout item_create_vote_field and a VoteTextField model slot, with inflate
 * entry points that return the concrete subclass for that layout. The subclass supplies
 * setViewModel. getViewModel returns whatever is in the protected field, which is null until
 * something stores a value there.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.vote.VoteTextField;

import co.elvovik.R;

public abstract class ItemCreateVoteFieldBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final LinearLayout llFieldContainer;

  public final ImageView ivRemove;

  public final EditText etField;

  protected VoteTextField viewModel;

  protected ItemCreateVoteFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, LinearLayout llFieldContainer, ImageView ivRemove,
      EditText etField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.llFieldContainer = llFieldContainer;
    this.ivRemove = ivRemove;
    this.etField = etField;
  }

  public abstract void setViewModel(@Nullable VoteTextField viewModel);

  @Nullable
  public VoteTextField getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ItemCreateVoteFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCreateVoteFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast throws ClassCastException if the binding created for item_create_vote_field is not
    // an ItemCreateVoteFieldBinding.
    return ((ItemCreateVoteFieldBinding)inflateInternal(inflater, R.layout.item_create_vote_field, root, attachToRoot, bindingComponent));
  }
}
