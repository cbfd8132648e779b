/*
 * Concrete binding for a user search result row with one variable, a SearchUser. setUser stores
 * the user, sets dirty bit 0x1 and schedules a rebind. executeBindings then reads the profile URL,
 * nickname, description and the verified and live flags once, and pushes them into the image,
 * badge, text and divider views. A null user, or null Boolean flags, fall back to null text and
 * false. In that case the badge gets false, and the follower text and both dividers become
 * INVISIBLE.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.util.ImageBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SearchUserItemBinding2 extends SearchUserItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These five views are found by ID in slots 8–12. Slots 1–7 hold the views with binding
        // expressions, found by tag, and slot 0 is the root.
        sViewsWithIds.put(co.elvovik.R.id.iv_profile_image, 8);
        sViewsWithIds.put(co.elvovik.R.id.v_user_info_container, 9);
        sViewsWithIds.put(co.elvovik.R.id.ll_badge, 10);
        sViewsWithIds.put(co.elvovik.R.id.tv_tag, 11);
        sViewsWithIds.put(co.elvovik.R.id.tv_fan_count, 12);
    }
    private long mDirtyFlags = -1L;

    public SearchUserItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root, seven tagged views and five ID-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SearchUserItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, so the slot numbers jump
        // around. For example, bindings[3], the SpoonImageView, comes second and bindings[8] comes
        // third.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (co.elvovik.view.common.view.SpoonImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            );
        // Clears tags on the root and the seven views set in executeBindings. The five ID-mapped
        // views keep theirs.
        this.rootLayout.setTag(null);
        this.profileImage.setTag(null);
        this.badgeIcon.setTag(null);
        this.statusText.setTag(null);
        this.followerText.setTag(null);
        this.nameText.setTag(null);
        this.dividerTop.setTag(null);
        this.dividerBottom.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags together, so a setUser arriving mid-pass sets a fresh bit
        // and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Takes a local copy of the user, and all reads below use it, so a concurrent setUser
        // cannot mix two users in one pass.
        co.elvovik.core.model.search.SearchUser userValue = mUser;
        boolean userIsVerifiedBoolean = false;
        java.lang.Boolean userIsLive = null;
        java.lang.Boolean userIsVerified = null;

        java.lang.String userGetNickname = null;
        java.lang.String userGetProfileUrl = null;
        int userIsLiveViewVISIBLEViewINVISIBLE = 0;
        java.lang.String userGetDescription = null;

        // Bit 0x1 means setUser was called and 0x2 means invalidateAll. Either one refreshes every
        // view.
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null user, every getter result stays null and both flags unbox to false
            // below.
            if (userValue != null) {
                // read user.isVerified()
                userIsVerified = userValue.isVerified();
                // read user.isLive()
                userIsLive = userValue.isLive();
                // read user.getProfileUrl()
                userGetProfileUrl = userValue.getProfileUrl();
                // read user.getNickname()
                userGetNickname = userValue.getNickname();
                // read user.getDescription()
                userGetDescription = userValue.getDescription();
            }

            // read ViewDataBinding.safeUnbox(user.isVerified())
            userIsVerifiedBoolean = ViewDataBinding.safeUnbox(userIsVerified);
            // read ViewDataBinding.safeUnbox(user.isLive())
            boolean userIsLiveBoolean = ViewDataBinding.safeUnbox(userIsLive);

            if((dirtyFlags & 0x3L) != 0) {
                // For example, isLive() returning Boolean.TRUE makes the follower text and both
                // dividers VISIBLE. FALSE or null makes them INVISIBLE, which keeps their layout
                // space.
                if(userIsLiveBoolean) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read ViewDataBinding.safeUnbox(user.isLive()) ? View.VISIBLE : View.INVISIBLE
                userIsLiveViewVISIBLEViewINVISIBLE = ((userIsLiveBoolean) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Passes the URL as read, which is null for a null user.
            co.elvovik.view.common.view.ImageViewExtKt.loadSpoonImage(this.profileImage, userGetProfileUrl);
            // The badge follows isVerified, with null treated as false.
            ImageBindingAdapter.setVisible(this.badgeIcon, userIsVerifiedBoolean);
            // TextViewBindingAdapter.setText skips the update when the text is unchanged.
            TextViewBindingAdapter.setText(this.statusText, userGetDescription);
            // The follower text and both dividers share the visibility derived from isLive.
            this.followerText.setVisibility(userIsLiveViewVISIBLEViewINVISIBLE);
            TextViewBindingAdapter.setText(this.nameText, userGetNickname);
            this.dividerTop.setVisibility(userIsLiveViewVISIBLEViewINVISIBLE);
            this.dividerBottom.setVisibility(userIsLiveViewVISIBLEViewINVISIBLE);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the invalidate bit. The pass treats it like a user change and redraws
            // every view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable ID returns false. A value that is not a SearchUser throws
        // ClassCastException.
        if (4 == variableId) {
            setUser((co.elvovik.core.model.search.SearchUser) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(co.elvovik.core.model.search.SearchUser User) {
        this.mUser = User;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 4 are notified before the rebind is scheduled.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
