/*
 * View binding for a layout whose root is a ConstraintLayout holding one required list. inflate
 * always inflates without attaching, adds the root to the parent itself when asked, then passes
 * the root to bind, which looks up the list and fails if it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentMentionUsersBinding {
    private final ConstraintLayout rootView;

    public final RecyclerView rvMentionUsers;

    private FragmentMentionUsersBinding(ConstraintLayout rootView, RecyclerView rvMentionUsers) {
        this.rootView = rootView;
        this.rvMentionUsers = rvMentionUsers;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentMentionUsersBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToParent false makes inflate return the layout root rather than the
        // parent; viewGroup must be non-null when attachToParent is true, since addView is called
        // on it.
        View root = inflater.inflate(R.layout.fragment_mention_users, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static FragmentMentionUsersBinding bind(View view) {
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_mention_users);
        // A missing list throws NullPointerException carrying the id's full resource name; the
        // cast of view to ConstraintLayout throws ClassCastException if the root is another type.
        if (recyclerView != null) {
            return new FragmentMentionUsersBinding((ConstraintLayout) view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.rv_mention_users)));
    }
}
