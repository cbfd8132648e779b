/*
 * View-binding holder for the stickers fragment: a ConstraintLayout root with a sticker
 * RecyclerView and a no-item text. bind checks rvStickers first and tv_no_item second, and throws
 * NullPointerException with the resource name of the first one missing. inflate creates the layout
 * and binds it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

public final class StickersFragmentBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvStickers;

    @NonNull
    public final TextView tvNoItem;

    private StickersFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvStickers,
        @NonNull TextView tvNoItem) {
        this.rootView = rootView;
        this.rvStickers = rvStickers;
        this.tvNoItem = tvNoItem;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StickersFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This ID is camel-case, unlike tv_no_item, so the layout must declare it exactly as
            // rvStickers.
            id = R.id.rvStickers;
            RecyclerView rvStickers = ViewBindings.findChildViewById(rootView, id);
            if (rvStickers == null) {
                break missingId;
            }

            id = R.id.tv_no_item;
            TextView tvNoItem = ViewBindings.findChildViewById(rootView, id);
            if (tvNoItem == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here.
            return new StickersFragmentBinding((ConstraintLayout) rootView, rvStickers, tvNoItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static StickersFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // parent supplies layout params only. Attachment happens below.
        View root = inflater.inflate(R.layout.fragment_stickers, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
