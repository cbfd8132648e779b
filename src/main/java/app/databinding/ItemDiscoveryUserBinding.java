/*
 * View binding for a list item layout with four image views and three text views, all required.
 * inflate always inflates unattached, adds the root to the parent when asked, and hands the root
 * to bind. bind looks up the children one at a time in a fixed order and builds the binding only
 * when all seven are found; otherwise it records the id of the first one missing and throws.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

public final class ItemDiscoveryUserBinding {
    private final ConstraintLayout rootView;

    public final ImageView btnFollow;

    public final ImageView ivOnline;

    public final ImageView ivProfile;

    public final ImageView ivVerifiedBadge;

    public final TextView tvFollowerCount;

    public final TextView tvNickname;

    public final TextView tvTaste;

    private ItemDiscoveryUserBinding(ConstraintLayout rootView, ImageView btnFollow, ImageView ivOnline, ImageView ivProfile, ImageView ivVerifiedBadge, TextView tvFollowerCount, TextView tvNickname, TextView tvTaste) {
        this.rootView = rootView;
        this.btnFollow = btnFollow;
        this.ivOnline = ivOnline;
        this.ivProfile = ivProfile;
        this.ivVerifiedBadge = ivVerifiedBadge;
        this.tvFollowerCount = tvFollowerCount;
        this.tvNickname = tvNickname;
        this.tvTaste = tvTaste;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemDiscoveryUserBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached so the call returns the item root; the parent must be non-null if
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_discovery_user, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * bind works on any view inflated from this layout, e.g. a recycled item view;
     * findChildViewById searches the view's descendants but never the view itself.
     */
    public static ItemDiscoveryUserBinding bind(View view) {
        // ID of the first required child that is missing
        int id;
        // Lookups run in the order btn_follow, iv_online, iv_profile, iv_verified_badge,
        // tv_follower_cnt, tv_nickname, tv_taste, and each runs only if the previous child was
        // found. If both iv_online and tv_taste are absent, the search stops at iv_online and only
        // that id is named.
        ImageView btnFollow = (ImageView) ViewBindings.findChildViewById(view, R.id.btn_follow);
        if (btnFollow != null) {
            ImageView ivOnline = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_online);
            if (ivOnline != null) {
                ImageView ivProfile = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_profile);
                if (ivProfile != null) {
                    ImageView ivVerifiedBadge = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_verified_badge);
                    if (ivVerifiedBadge != null) {
                        // The field tvFollowerCount is bound from the id tv_follower_cnt, so
                        // searching the layout for the field name won't find it.
                        TextView tvFollowerCount = (TextView) ViewBindings.findChildViewById(view, R.id.tv_follower_cnt);
                        if (tvFollowerCount != null) {
                            TextView tvNickname = (TextView) ViewBindings.findChildViewById(view, R.id.tv_nickname);
                            if (tvNickname != null) {
                                TextView tvTaste = (TextView) ViewBindings.findChildViewById(view, R.id.tv_taste);
                                if (tvTaste != null) {
                                    // The root is cast to ConstraintLayout only here, so a root of
                                    // another type fails with ClassCastException only after every
                                    // child was found.
                                    return new ItemDiscoveryUserBinding((ConstraintLayout) view, btnFollow, ivOnline, ivProfile, ivVerifiedBadge, tvFollowerCount, tvNickname, tvTaste);
                                }
                                id = R.id.tv_taste;
                            } else {
                                id = R.id.tv_nickname;
                            }
                        } else {
                            id = R.id.tv_follower_cnt;
                        }
                    } else {
                        id = R.id.iv_verified_badge;
                    }
                } else {
                    id = R.id.iv_profile;
                }
            } else {
                id = R.id.iv_online;
            }
        } else {
            id = R.id.btn_follow;
        }
        // The message carries the full resource name, for example "co.elvovik:id/tv_taste".
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
