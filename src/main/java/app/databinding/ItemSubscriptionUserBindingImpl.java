/*
 * Generated binding for one subscribed-user row, driven by a RespSubscriptionUser. The setter
 * stores the user, ORs bit 0x1 and schedules a rebind. executeBindings takes and clears the flags
 * under the lock, reads the nickname, profile URL and expiry from the user, and pushes them to the
 * name text, badge image and date text together. A null user still updates the row, with null text
 * and image URL and whatever formatExpirationDate returns for null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.util.DateTimeUtilsKt;
import app.util.ImageBindingAdapter;
import co.elvovik.R;
import co.elvovik.core.model.http.RespSubscriptionUser;

public class ItemSubscriptionUserBindingImpl extends SubscriptionUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the stroke image is found by id, at slot 4; slots 1 to 3 are taken from binding
        // tags.
        sViewsWithIds.put(R.id.iv_user_stroke, 4);
    }

    private final ConstraintLayout rootLayout;
    // Bit 0x1: subscriptionUser changed; bit 0x2: full rebind requested.
    private long mDirtyFlags = -1L;

    public ItemSubscriptionUserBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 for the root and 1 to 4 for the child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemSubscriptionUserBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order, which is not slot
        // order: slots 1, 4, 3, 2.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[4],
                (TextView) bindings[3], (TextView) bindings[2]);
        // Clears the binding tags of the tag-mapped views once they are placed.
        this.ivBadge.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.txtDate.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // Starts with a full bind so the row is filled even before a user is set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full-rebind bit; executeBindings treats 0x2 like 0x1 and refreshes all three views.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setSubscriptionUser(@Nullable RespSubscriptionUser SubscriptionUser) {
        this.mSubscriptionUser = SubscriptionUser;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 50 is the id setVariable maps to this setter.
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (50 == variableId) {
            setSubscriptionUser((RespSubscriptionUser) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reset inside the lock so a change made while binding triggers a new pass.
            mDirtyFlags = 0;
        }
        RespSubscriptionUser subscriptionUser = this.mSubscriptionUser;
        long flagsToCheck = dirtyFlags & 0x3L;
        String profileUrl = null;
        String expireDateText;
        String nickname;
        if (flagsToCheck != 0) {
            String expireAt = null;
            // With a null user all three values stay null, and a null expireAt is still passed to
            // the formatter.
            if (subscriptionUser != null) {
                nickname = subscriptionUser.getNickname();
                profileUrl = subscriptionUser.getProfileUrl();
                expireAt = subscriptionUser.getExpireAt();
            } else {
                nickname = null;
            }
            // Runs on every dirty bind, so the date text is always recomputed along with the
            // others.
            expireDateText = DateTimeUtilsKt.formatExpirationDate(expireAt);
        } else {
            expireDateText = null;
            nickname = null;
        }
        // Same mask as above, so the three views are always written together. For example, after
        // setSubscriptionUser the flags are 0x1 and all three views update.
        if (flagsToCheck != 0) {
            ImageBindingAdapter.loadImage(this.ivBadge, profileUrl);
            TextViewBindingAdapter.setText(this.txtDate, expireDateText);
            ImageBindingAdapter.setTextValue(this.tvName, nickname);
        }
    }
}
