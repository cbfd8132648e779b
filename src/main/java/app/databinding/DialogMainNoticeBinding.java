/*
 * Binds the dialog_main_notice layout by looking views up by ID rather than through a data binding
 * base class: two buttons, an SIndicatorView, two partition ImageViews and a ViewPager. inflate
 * creates the view tree and hands its root to bind. bind looks up each required child in a fixed
 * order and either builds the binding or throws, naming the first view it could not find. All
 * references are final and set once in the private constructor, so one binding always describes
 * one inflated tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import co.elvovik.R;
import co.elvovik.view.SIndicatorView;

import androidx.viewbinding.ViewBindings;

public final class DialogMainNoticeBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnNotice;

    @NonNull
    public final Button btnOk;

    @NonNull
    public final SIndicatorView indicator;

    @NonNull
    public final ImageView ivBtnPartition;

    @NonNull
    public final ImageView ivDialogPartition;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Private: instances come only from bind, which has already checked every view for null.
     */
    private DialogMainNoticeBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnNotice,
            @NonNull Button btnOk,
            @NonNull SIndicatorView indicator,
            @NonNull ImageView ivBtnPartition,
            @NonNull ImageView ivDialogPartition,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.btnNotice = btnNotice;
        this.btnOk = btnOk;
        this.indicator = indicator;
        this.ivBtnPartition = ivBtnPartition;
        this.ivDialogPartition = ivDialogPartition;
        this.viewPager = viewPager;
    }

    @NonNull
    public static DialogMainNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so that the inflater returns the layout's own root
        // rather than parent; bind expects that root, and it is then added to parent by hand.
        View root = inflater.inflate(R.layout.dialog_main_notice, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMainNoticeBinding bind(@NonNull View rootView) {
        // Always holds the ID of the lookup in progress, so on failure it names the missing view.
        int id;
        // Each lookup is nested inside the previous success, and any null falls out to break
        // missingId, which skips the return. For example, if btn_ok is absent, id was set to
        // R.id.btn_ok just before the search, so the exception message ends with that ID's
        // resource name.
        missingId: {
            id = R.id.btn_notice;
            Button btnNotice = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_notice);
            if (btnNotice != null) {
                id = R.id.btn_ok;
                Button btnOk = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_ok);
                if (btnOk != null) {
                    id = R.id.indicator;
                    SIndicatorView indicator = (SIndicatorView) ViewBindings.findChildViewById(rootView, R.id.indicator);
                    if (indicator != null) {
                        id = R.id.iv_btn_partition;
                        ImageView ivBtnPartition = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_btn_partition);
                        if (ivBtnPartition != null) {
                            id = R.id.iv_dialog_partition;
                            ImageView ivDialogPartition = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_dialog_partition);
                            if (ivDialogPartition != null) {
                                // The viewPager field is found under R.id.vp_notice, not under an
                                // ID named after the field.
                                id = R.id.vp_notice;
                                ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, R.id.vp_notice);
                                if (viewPager != null) {
                                    // rootView is cast to ConstraintLayout; a root of another type
                                    // throws ClassCastException here instead of the missing-view
                                    // exception.
                                    return new DialogMainNoticeBinding((ConstraintLayout) rootView, btnNotice,
                                            btnOk, indicator, ivBtnPartition, ivDialogPartition, viewPager);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName returns the ID in its package:type/entry form, which becomes the message
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
