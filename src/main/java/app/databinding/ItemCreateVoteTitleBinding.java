/*
 * Declares the views of a vote title row, a container, a text field and a clear icon, together
 * with the VoteTitleField value bound into them. The data binding runtime builds the layout and
 * the concrete binding, whose setVoteTitle applies the value; getVoteTitle only returns
 * mVoteTitle, so it reports null until something assigns that field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.vote.VoteTitleField;

import co.elvovik.R;

public abstract class ItemCreateVoteTitleBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText editTitle;

  @NonNull
  public final ImageView ivClear;

  protected VoteTitleField mVoteTitle;

  protected ItemCreateVoteTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, EditText editTitle, ImageView ivClear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.editTitle = editTitle;
    this.ivClear = ivClear;
  }

  public abstract void setVoteTitle(@Nullable VoteTitleField voteTitleField);

  @Nullable
  public VoteTitleField getVoteTitle() {
    return this.mVoteTitle;
  }

  @NonNull
  public static ItemCreateVoteTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the app-wide default binding component, so callers normally need not pass one, and
    // delegates to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCreateVoteTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The runtime inflates the layout resource and creates the binding registered for it; the cast
    // assumes that binding is of this type.
    return (ItemCreateVoteTitleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_create_vote_title, root, attachToRoot, component);
  }
}
