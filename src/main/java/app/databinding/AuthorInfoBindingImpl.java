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
import co.elvovik.domain.models.Author;
import co.elvovik.view.common.view.SpoonImageView;

public class AuthorInfoBindingImpl extends AuthorInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before any setter runs.
     */
    private long mDirtyFlags = -1L;

    public AuthorInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Null sIncludes and sViewsWithIds mean that mapBindings expects no included layouts and
        // no ID-only views while collecting the six views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AuthorInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array slots are passed to the super constructor by position and not in slot order (3
        // before 2, 5 before 4), so this order must match that constructor's parameters.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (SpoonImageView) bindings[1]
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        this.rootLayout.setTag(null);
        this.profileImage.setTag(null);
        this.djBadgeImage.setTag(null);
        this.badgeImage.setTag(null);
        this.subtitleText.setTag(null);
        this.nicknameText.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings pass to populate all views, since every variable starts
        // as null.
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
        synchronized(this) {
            // Replaces the flags rather than ORing into them; 0x8 alone makes all three masks in
            // executeBindings match.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields, so this always returns false
        // and never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setAuthor(@Nullable Author Author) {
        // The value is written before the bit is set, so a pass that sees bit 0x1 also reads the
        // new author.
        this.mAuthor = Author;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public void setBadgeVisible(@Nullable Boolean BadgeVisible) {
        this.mIsEnabled = BadgeVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.mDescription = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (55 == variableId) {
            setAuthor((Author) variable);
        }
        else if (19 == variableId) {
            setBadgeVisible((Boolean) variable);
        }
        else if (5 == variableId) {
            setSubtitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under one lock, so a setter called while the views update
            // raises a new bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String AuthorNickName = null;
        java.lang.String AuthorProfileUrl = null;
        co.elvovik.domain.models.Author Author = mAuthor;
        java.lang.Boolean IsEnabled = mIsEnabled;
        int AuthorSubscribedToDjBadgeViewGONE = 0;
        int IsEnabledViewGONE = 0;
        java.lang.String Description = mDescription;

        // Example: after only setSubtitle runs, the flags are 0x4, so this block and the 0xa block
        // are skipped and only subtitleText changes.
        if ((dirtyFlags & 0x9L) != 0) {
                boolean AuthorSubscribedToDjBadge = false;

                // With a null author, the nickname and URL stay null and the badge flag stays
                // false. The DJ badge is hidden, and loadSpoonImage receives a null URL.
                if (Author != null) {
                    // read Author.nickname
                    AuthorNickName = Author.getNickname();
                    // read Author.subscribedToDjBadge
                    AuthorSubscribedToDjBadge = Author.getSubscribedToDjBadge();
                    // read Author.profileUrl
                    AuthorProfileUrl = Author.getProfileUrl();
                }

                if((dirtyFlags & 0x9L) != 0) {
                    if(AuthorSubscribedToDjBadge) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // read Author.subscribedToDjBadge ? View.VISIBLE : View.GONE
                AuthorSubscribedToDjBadgeViewGONE = (AuthorSubscribedToDjBadge) ? (View.VISIBLE) : (View.GONE);
        }

        if ((dirtyFlags & 0xaL) != 0) {
                // safeUnbox turns a null Boolean into false, so an unset badge flag hides
                // badgeImage.
                boolean SafeUnboxIsEnabled = safeUnbox(IsEnabled);

                if((dirtyFlags & 0xaL) != 0) {
                    if(SafeUnboxIsEnabled) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // read isEnabled ? View.VISIBLE : View.GONE
                IsEnabledViewGONE = (SafeUnboxIsEnabled) ? (View.VISIBLE) : (View.GONE);
        }

        if ((dirtyFlags & 0x9L) != 0) {
            co.elvovik.view.common.view.ImageViewExtKt.loadSpoonImage(this.profileImage, AuthorProfileUrl);
            this.djBadgeImage.setVisibility(AuthorSubscribedToDjBadgeViewGONE);
            TextViewBindingAdapter.setText(this.nicknameText, AuthorNickName);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.badgeImage.setVisibility(IsEnabledViewGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, Description);
        }
    }
}
