/*
 * Wraps the vote_item layout, a ConstraintLayout around one EditText, without data binding.
 * inflate builds the view and hands it to bind, which finds the EditText or throws. setItem keeps
 * the given item and copies its field value into the EditText once.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;
import live.voting.LiveVotingViewData;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for vote_item.
 */
public final class VoteItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editVoteItem;

  private VoteItemBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editVoteItem) {
    this.rootView = rootView;
    this.editVoteItem = editVoteItem;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view by hand, so bind always gets the layout's own
    // root; with attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.vote_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoteItemBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the block with break reaches the throw below, naming the id that was being looked
    // up.
    missingId: {
      id = R.id.edit_vote_item;
      EditText editVoteItem = ViewBindings.findChildViewById(rootView, id);
      if (editVoteItem == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a ConstraintLayout.
      return new VoteItemBinding((ConstraintLayout) rootView, editVoteItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Read only by getItem; nothing in this class writes edits made in the EditText back into it.
   */
  @Nullable
  private LiveVotingViewData mItem;

  /**
   * The vote choice this row edits; its value fills
   * the edit field.
   */
  public void setItem(@Nullable LiveVotingViewData item) {
    this.mItem = item;
    // A null item clears the field, since setText(null) shows empty text.
    editVoteItem.setText(item != null ? item.getFieldValue() : null);
  }

  @Nullable
  public LiveVotingViewData getItem() {
    return mItem;
  }
}
