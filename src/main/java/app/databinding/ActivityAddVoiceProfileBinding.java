/*
 * Holds typed references to the views of the activity_add_voice_profile layout, found once from an
 * inflated tree so callers don't have to search for them again. inflate creates the tree from the
 * layout resource and hands it to bind. bind looks up fifteen child views by id and stops at the
 * first id it can't find, throwing an exception that names it. Once bind returns, every public
 * field is non-null and points into the same tree that getRootView returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import co.elvovik.R;
import co.elvovik.view.EqualizerView;

/**
 * Fields are final and set only through the private constructor, so instances come only from bind
 * or inflate.
 */
public final class ActivityAddVoiceProfileBinding {
    /**
     * The layout's top-level view; it is private and read through getRootView instead of being
     * exposed as a public field.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View bgBottom;
    @NonNull
    public final ImageButton btnReRecording;
    @NonNull
    public final ImageView btnRemoveTitle;
    @NonNull
    public final ImageButton btnVoiceRecording;
    @NonNull
    public final EqualizerView equalizerView;
    @NonNull
    public final EditText etVoiceProfileTitle;
    @NonNull
    public final Group groupReRecording;
    @NonNull
    public final ProgressBar progLoading;
    @NonNull
    public final RecyclerView rvTitles;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvDone;
    @NonNull
    public final TextView tvReRecording;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvVoiceGuide;
    @NonNull
    public final TextView tvVoiceRecordingButtonStatus;

    /**
     * Private, so a binding is only built after bind has confirmed every view exists; the
     * arguments are stored with no further checks.
     */
    private ActivityAddVoiceProfileBinding(@NonNull ConstraintLayout rootView,
            @NonNull View bgBottom,
            @NonNull ImageButton btnReRecording, @NonNull ImageView btnRemoveTitle,
            @NonNull ImageButton btnVoiceRecording, @NonNull EqualizerView equalizerView,
            @NonNull EditText etVoiceProfileTitle, @NonNull Group groupReRecording,
            @NonNull ProgressBar progLoading, @NonNull RecyclerView rvTitles,
            @NonNull Toolbar toolbar, @NonNull TextView tvDone, @NonNull TextView tvReRecording,
            @NonNull TextView tvTitle, @NonNull TextView tvVoiceGuide,
            @NonNull TextView tvVoiceRecordingButtonStatus) {
        this.rootView = rootView;
        this.bgBottom = bgBottom;
        this.btnReRecording = btnReRecording;
        this.btnRemoveTitle = btnRemoveTitle;
        this.btnVoiceRecording = btnVoiceRecording;
        this.equalizerView = equalizerView;
        this.etVoiceProfileTitle = etVoiceProfileTitle;
        this.groupReRecording = groupReRecording;
        this.progLoading = progLoading;
        this.rvTitles = rvTitles;
        this.toolbar = toolbar;
        this.tvDone = tvDone;
        this.tvReRecording = tvReRecording;
        this.tvTitle = tvTitle;
        this.tvVoiceGuide = tvVoiceGuide;
        this.tvVoiceRecordingButtonStatus = tvVoiceRecordingButtonStatus;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    /**
     * Passes a null parent, so LayoutInflater builds no layout params for the root; the container
     * it is later added to supplies them.
     */
    @NonNull
    public static ActivityAddVoiceProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddVoiceProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so LayoutInflater returns the
        // layout's own root rather than the parent. The parent is still used to build the root's
        // layout params.
        View root = inflater.inflate(R.layout.activity_add_voice_profile, parent, false);
        // Attaching needs a non-null parent; passing true with a null parent throws
        // NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view throws only after the root has already
        // been added to the parent.
        return bind(root);
    }

    @NonNull
    public static ActivityAddVoiceProfileBinding bind(@NonNull View rootView) {
        // Keeps the id being looked up, so that on failure the code after the block can name the
        // view that was missing.
        int id;
        // Labeled block: each break skips the constructor call and falls through to the exception.
        // Lookups run in field order and stop at the first miss.
        missingId: {
            id = R.id.bg_bottom;
            // findChildViewById searches below rootView, not rootView itself. Example: if
            // bg_bottom is absent, id still equals R.id.bg_bottom when the block exits, and the
            // message names that resource.
            View bgBottom = ViewBindings.findChildViewById(rootView, id);
            if (bgBottom == null) {
                break missingId;
            }

            id = R.id.btn_re_recording;
            // Each cast assumes the layout declares that id with a compatible view class; a
            // different class throws ClassCastException instead of the missing-view error.
            ImageButton btnReRecording = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btnReRecording == null) {
                break missingId;
            }

            id = R.id.btn_remove_title;
            ImageView btnRemoveTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnRemoveTitle == null) {
                break missingId;
            }

            id = R.id.btn_voice_recording;
            ImageButton btnVoiceRecording = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btnVoiceRecording == null) {
                break missingId;
            }

            id = R.id.equalizer_view;
            // The cast requires the layout to use EqualizerView, or a subclass of it, for
            // equalizer_view.
            EqualizerView equalizerView = (EqualizerView) ViewBindings.findChildViewById(rootView, id);
            if (equalizerView == null) {
                break missingId;
            }

            id = R.id.et_voice_profile_title;
            EditText etVoiceProfileTitle = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etVoiceProfileTitle == null) {
                break missingId;
            }

            id = R.id.group_re_recording;
            Group groupReRecording = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupReRecording == null) {
                break missingId;
            }

            id = R.id.prog_loading;
            ProgressBar progLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progLoading == null) {
                break missingId;
            }

            id = R.id.rv_titles;
            RecyclerView rvTitles = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvTitles == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_done;
            TextView tvDone = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDone == null) {
                break missingId;
            }

            id = R.id.tv_re_recording;
            TextView tvReRecording = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvReRecording == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_voice_guide;
            TextView tvVoiceGuide = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVoiceGuide == null) {
                break missingId;
            }

            id = R.id.tv_voice_recording_button_status;
            TextView tvVoiceRecordingButtonStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVoiceRecordingButtonStatus == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeeded; rootView must be a
            // ConstraintLayout, or this cast throws ClassCastException.
            return new ActivityAddVoiceProfileBinding((ConstraintLayout) rootView, bgBottom,
                btnReRecording, btnRemoveTitle, btnVoiceRecording, equalizerView,
                etVoiceProfileTitle, groupReRecording, progLoading, rvTitles, toolbar, tvDone,
                tvReRecording, tvTitle, tvVoiceGuide, tvVoiceRecordingButtonStatus);
        }
        // getResourceName turns the failing id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by that name; for example, it ends with the
        // tv_done resource name when tv_done was the first view missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
