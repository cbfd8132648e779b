/*
 * Gives typed access to the views of the live notice layout, whose root must be a
 * ConstraintLayout. inflate always inflates unattached, adds the root to parent itself when asked,
 * and then hands it to bind. bind resolves the group, three image views, an inner container and
 * two text views by id, and throws a NullPointerException naming the first id it cannot find. The
 * root is stored twice, as the private rootView and the public rootLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBindings;
import co.elvovik.R;

public final class LiveNoticeBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Group noticeBodyGroup;

    @NonNull
    public final ImageView noticeButton;

    @NonNull
    public final ImageView redDot;

    @NonNull
    public final ImageView tipIcon;

    @NonNull
    public final ConstraintLayout bodyContainer;

    @NonNull
    public final TextView contentsText;

    @NonNull
    public final TextView titleText;

    private LiveNoticeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout rootLayout,
            @NonNull Group noticeBodyGroup,
            @NonNull ImageView noticeButton,
            @NonNull ImageView redDot,
            @NonNull ImageView tipIcon,
            @NonNull ConstraintLayout bodyContainer,
            @NonNull TextView contentsText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.noticeBodyGroup = noticeBodyGroup;
        this.noticeButton = noticeButton;
        this.redDot = redDot;
        this.tipIcon = tipIcon;
        this.bodyContainer = bodyContainer;
        this.contentsText = contentsText;
        this.titleText = titleText;
    }

    @NonNull
    public static LiveNoticeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the inflater returns the layout root. With attachToParent
        // true, parent must not be null because addView is called on it directly.
        View root = inflater.inflate(R.layout.spoon_live_notice_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveNoticeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root cast happens before any lookup, so a root of another type fails with
            // ClassCastException even if all children exist.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            // Lookups run in a fixed order and stop at the first miss; id always holds the id
            // being checked, which is what the message after the block reports.
            id = R.id.grp_notice_body;
            Group noticeBodyGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (noticeBodyGroup == null) {
                break missingId;
            }
            id = R.id.iv_notice_btn;
            ImageView noticeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (noticeButton == null) {
                break missingId;
            }
            id = R.id.iv_red_dot;
            ImageView redDot = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (redDot == null) {
                break missingId;
            }
            id = R.id.iv_tip;
            ImageView tipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (tipIcon == null) {
                break missingId;
            }
            id = R.id.notice_body_container;
            ConstraintLayout bodyContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bodyContainer == null) {
                break missingId;
            }
            id = R.id.tv_contents;
            TextView contentsText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (contentsText == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // rootLayout fills both the rootView and rootLayout parameters, so the two fields
            // always refer to the same view.
            return new LiveNoticeBinding(rootLayout, rootLayout, noticeBodyGroup, noticeButton,
                    redDot, tipIcon, bodyContainer, contentsText, titleText);
        }
        // Example: if iv_tip is absent, the break happens with id set to R.id.iv_tip and the
        // message names that resource; the views found before it are discarded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
