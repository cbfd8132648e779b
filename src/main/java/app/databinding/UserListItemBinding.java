/*
 * Binds a user list row from four inputs: the onAir and following flags, a UserList user and a
 * spoon count. Each setter stores its value, sets its own dirty bit under the object lock,
 * notifies its property id and requests a rebind; invalidateAll sets 0x10, a bit that every mask
 * in executeBindings includes. executeBindings takes the bits and updates only the views whose
 * inputs changed: the user fills the profile image and three texts, the spoon count drives
 * ivSpoonCount through an image adapter, and the two flags set visibilities.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import co.elvovik.R;

public class UserListItemBinding extends UserListItemBindingBase {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Slots 7 to 12 are found by id; slots 0 to 6 are not listed, and slot 0 is the root.
        sViewsWithIds.put(R.id.stroke_user, 7);
        sViewsWithIds.put(R.id.group_on_air, 8);
        sViewsWithIds.put(R.id.stroke_on_air, 9);
        sViewsWithIds.put(R.id.tv_on_air, 10);
        sViewsWithIds.put(R.id.iv_spoon_count, 11);
        sViewsWithIds.put(R.id.btn_follower, 12);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Bits: 0x1 onAir, 0x2 following, 0x4 user, 0x8 spoonCount, 0x10 full refresh; starts fully
     * set until the constructor's invalidateAll sets 0x10.
     */
    private long mDirtyFlags = -1L;

    public UserListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots cover indices 0 to 12 read in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private UserListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
              (android.widget.Button) bindings[12],
              (androidx.constraintlayout.widget.Group) bindings[5],
              (androidx.constraintlayout.widget.Group) bindings[8],
              (android.widget.ImageView) bindings[11],
              (android.widget.ImageView) bindings[1],
              (android.widget.ImageView) bindings[2],
              (android.view.View) bindings[9],
              (android.view.View) bindings[7],
              (android.widget.TextView) bindings[4],
              (android.widget.TextView) bindings[10],
              (android.widget.TextView) bindings[6],
              (android.widget.TextView) bindings[3]);
        // Clears the tags on each view executeBindings writes, and on the root below.
        this.btnFollower.setTag(null);
        this.ivProfile.setTag(null);
        this.ivSpoonCount.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvDescription.setTag(null);
        this.tvSpoonCount.setTag(null);
        this.tvNickname.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone passes all four masks 0x11, 0x12, 0x14 and 0x18, so the first pass
                // writes every bound view.
                mDirtyFlags = 0x10L;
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

    // Ids of the layout's binding variables
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (21 == variableId) {
            // The wrapper casts unbox into primitive setters, so a null Boolean or Integer throws
            // NullPointerException and a wrong type throws ClassCastException; only the user may
            // be null.
            setOnAir((java.lang.Boolean) variable);
        }
        else if (12 == variableId) {
            setFollowing((java.lang.Boolean) variable);
        }
        else if (55 == variableId) {
            setUser((co.elvovik.user.userlist.UserList) variable);
        }
        else if (10 == variableId) {
            setSpoonCount((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setSpoonCount(int SpoonCount) {
        this.spoonCount = SpoonCount;
        synchronized(this) {
            // Only ivSpoonCount depends on this bit, through the 0x18 mask.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setFollowing(boolean Following) {
        this.following = Following;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setOnAir(boolean OnAir) {
        this.onAir = OnAir;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * Accepts null; the next pass then sets the three texts to null and passes a null url to
     * loadImage.
     */
    public void setUser(@Nullable co.elvovik.user.userlist.UserList User) {
        this.user = User;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and reset in one locked step, so setters called during the pass schedule
        // a fresh one instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local here, and only the locals are used below.
        boolean onAir = this.onAir;
        boolean following = this.following;
        co.elvovik.user.userlist.UserList user = this.user;
        java.lang.String userNickname = null;
        int onAirBtnLabelViewVISIBLEViewGONE = 0;
        int tvDescriptionAndroidVisibilityGone = 0;
        java.lang.String userDescription = null;
        java.lang.String userSpoonCount = null;
        java.lang.String userProfileUrl = null;
        int spoonCount = this.spoonCount;

        // onAir selects the visibility later applied to tvDescription: VISIBLE when true, GONE
        // otherwise.
        if ((dirtyFlags & 0x11L) != 0) {



                if ((dirtyFlags & 0x11L) != 0) {
                    // read onAir ? 256 : 128
                    dirtyFlags |= onAir ? 0x100L : 0x80L;
                }

                // read onAir ? View.VISIBLE : View.GONE
                onAirBtnLabelViewVISIBLEViewGONE = ((onAir) ? (View.VISIBLE) : (View.GONE));
        }
        // following selects btnFollower's visibility in the same way: VISIBLE when true, GONE otherwise.
        if ((dirtyFlags & 0x12L) != 0) {



                if ((dirtyFlags & 0x12L) != 0) {
                    // read following ? 64 : 32
                    dirtyFlags |= following ? 0x40L : 0x20L;
                }

                // read following ? View.VISIBLE : View.GONE
                tvDescriptionAndroidVisibilityGone = ((following) ? (View.VISIBLE) : (View.GONE));
        }
        // 0x14 is the user bit or full refresh; with a null user all four strings stay null.
        if ((dirtyFlags & 0x14L) != 0) {



                if (user != null) {
                    // read user.nickname
                    userNickname = user.getNickname();
                    // read user.profileUrl
                    userProfileUrl = user.getProfileUrl();
                    // read user.spoonCount
                    userSpoonCount = user.getSpoonCount();
                    // read user.description
                    userDescription = user.getDescription();
                }
        }
        // Example: after setFollowing(true) alone the bits are 0x2, which passes only the 0x12
        // masks, so btnFollower becomes VISIBLE and no other view is touched.
        if ((dirtyFlags & 0x12L) != 0) {

            this.btnFollower.setVisibility(tvDescriptionAndroidVisibilityGone);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Uses the same 0x14 test as above, so the image and texts are written only in a pass
            // where their strings were read.
            app.util.ImageBindingAdapter.loadImage(this.ivProfile, userProfileUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription, userDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSpoonCount, userSpoonCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickname, userNickname);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Uses the spoonCount field, not user.getSpoonCount, which goes only to tvSpoonCount.
            app.util.ImageBindingAdapter.bindSpoonCount(this.ivSpoonCount, spoonCount);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // Example: setOnAir(false) alone leaves bits 0x1, so only this block writes a view and
            // tvDescription becomes GONE while its text stays as it was.
            this.tvDescription.setVisibility(onAirBtnLabelViewVISIBLEViewGONE);
        }
    }
}
