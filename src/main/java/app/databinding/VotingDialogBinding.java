/*
 * Abstract data binding base for a dialog layout with a title, a description, an icon, a profile
 * image, an option list, three text views, a close image and two boolean variables. inflate passes
 * the default component to inflateWithComponent, which inflates R.layout.fragment_voting_dialog
 * and casts the result. Subclasses implement both setters, and the getters read the protected
 * fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.R;

import com.elvovik.ui.widget.imageview.RoundedImageView;

public abstract class VotingDialogBinding extends ViewDataBinding {

    public final ImageView ivClose;

    public final ImageView ivIcon;

    public final RoundedImageView rivProfile;

    public final RecyclerView rvOptions;

    public final TextView tvCenter;

    public final TextView tvDesc;

    public final TextView tvLeft;

    public final TextView tvRight;

    public final TextView tvTitle;

    /**
     * Read by isVoteEnabled and getVoteEnabled; it holds false until a subclass writes it.
     */
    protected boolean voteEnabled;

    /**
     * Has no is-prefixed getter, only getVoteSelected.
     */
    protected boolean voteSelected;

    @Deprecated
    public static VotingDialogBinding inflateWithComponent(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent, Object component) {
        return (VotingDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_voting_dialog, viewGroup, attachToParent, component);
    }

    /**
     * The views are passed in a different order from the field declarations: title, description,
     * icon, profile, list, left, center, right, close.
     */
    protected VotingDialogBinding(Object component, View root, int localFieldCount, TextView tvTitle, TextView tvDesc, ImageView ivIcon, RoundedImageView rivProfile, RecyclerView rvOptions, TextView tvLeft, TextView tvCenter, TextView tvRight, ImageView ivClose) {
        super(component, root, localFieldCount);
        this.tvTitle = tvTitle;
        this.tvDesc = tvDesc;
        this.ivIcon = ivIcon;
        this.rivProfile = rivProfile;
        this.rvOptions = rvOptions;
        this.tvLeft = tvLeft;
        this.tvCenter = tvCenter;
        this.tvRight = tvRight;
        this.ivClose = ivClose;
    }

    public static VotingDialogBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflateWithComponent(inflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setVoteEnabled(boolean voteEnabled);

    /**
     * Returns the same value as getVoteEnabled; both names exist so either accessor style works.
     */
    public boolean isVoteEnabled() {
        return this.voteEnabled;
    }

    public abstract void setVoteSelected(boolean voteSelected);

    /** The fields under the getter names, so Kotlin reads them as the properties voteEnabled and voteSelected. */
    public boolean getVoteEnabled() {
        return this.voteEnabled;
    }

    public boolean getVoteSelected() {
        return this.voteSelected;
    }
}
