/*
 * Abstract data-binding class for a follow-button layout holding two TextViews, with static
 * factories that inflate R.layout.view_follow_button.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;

public abstract class FollowButtonBinding extends ViewDataBinding {

    public final TextView followButton;

    public final TextView followingText;

    protected FollowButtonBinding(Object bindingComponent, View root, int localFieldCount
            , TextView followButton
            , TextView followingText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.followButton = followButton;
        this.followingText = followingText;
    }

    public static FollowButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates using DataBindingUtil's default component, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FollowButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                              Object component) {
        // inflateInternal inflates the layout and returns the binding registered for it, which is
        // cast here to this type.
        return (FollowButtonBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_follow_button, root, attachToRoot, component);
    }
}
