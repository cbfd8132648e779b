/*
 * View binding for a layout whose root ConstraintLayout doubles as its container and holds three
 * required text views. inflate inflates unattached, attaches the root when asked and calls bind;
 * bind checks tv_desc, tv_title and tv_value in that order and throws naming the first one
 * missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

public final class OptimizeSettingRangeBinding {
    /**
     * container and the private rootView refer to the same view, since bind passes the root for
     * both.
     */
    public final ConstraintLayout container;
    private final ConstraintLayout rootView;

    public final TextView tvDesc;

    public final TextView tvTitle;

    public final TextView tvValue;

    private OptimizeSettingRangeBinding(ConstraintLayout rootView, ConstraintLayout container, TextView tvDesc, TextView tvTitle, TextView tvValue) {
        this.rootView = rootView;
        this.container = container;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
        this.tvValue = tvValue;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static OptimizeSettingRangeBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_optimize_setting_range, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static OptimizeSettingRangeBinding bind(View view) {
        // ID of the first required child that is missing
        int id;
        // The root is cast before any lookup, so a root of the wrong type throws
        // ClassCastException even when all children exist.
        ConstraintLayout container = (ConstraintLayout) view;
        TextView tvDesc = (TextView) ViewBindings.findChildViewById(view, R.id.tv_desc);
        if (tvDesc != null) {
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
            if (tvTitle != null) {
                TextView tvValue = (TextView) ViewBindings.findChildViewById(view, R.id.tv_value);
                if (tvValue != null) {
                    // Only three children are looked up; the container needs no lookup because it
                    // is the root view itself.
                    return new OptimizeSettingRangeBinding(container, container, tvDesc, tvTitle, tvValue);
                }
                id = R.id.tv_value;
            } else {
                id = R.id.tv_title;
            }
        } else {
            id = R.id.tv_desc;
        }
        // E.g. with tv_title missing, tv_value is never looked up and the message names tv_title.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
