/*
 * Data binding for the live preview screen that pushes three inputs, a playing flag, a loading
 * flag and a LiveItem, into the views of a ConstraintLayout. Each setter records a dirty bit and
 * requests a rebind. executeBindings later copies and clears the bits under the lock, computes
 * only the values whose inputs changed, and then applies them to the views. invalidateAll sets a
 * separate bit that every mask includes, which forces a full pass, and setVariable routes generic
 * variable ids to the same three setters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.elvovik.R;
import co.elvovik.domain.models.LiveItem;

import app.adapters.IntTextBindingAdapter;
import app.util.ImageBindingAdapter;

public class LivePreviewBinding2 extends LivePreviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 10 to 21 are found by id, slots 1 to 9 come from tags in the layout, and slot 0 is
        // the root, which is why mapBindings is asked for 22 entries.
        sViewsWithIds.put(R.id.fl_play_bg, 10);
        sViewsWithIds.put(R.id.v_black_cover, 11);
        sViewsWithIds.put(R.id.iv_close, 12);
        sViewsWithIds.put(R.id.ll_live_info, 13);
        sViewsWithIds.put(R.id.iv_total_member, 14);
        sViewsWithIds.put(R.id.iv_member, 15);
        sViewsWithIds.put(R.id.iv_like, 16);
        sViewsWithIds.put(R.id.cv_guest_list, 17);
        sViewsWithIds.put(R.id.tv_pass_time, 18);
        sViewsWithIds.put(R.id.nsv_tags, 19);
        sViewsWithIds.put(R.id.rv_tags, 20);
        sViewsWithIds.put(R.id.btn_start_live, 21);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public LivePreviewBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private LivePreviewBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.Button) bindings[21]
            , (co.elvovik.view.home.preview.GuestsView) bindings[17]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (com.elvovik.ui.widget.imageview.RoundedImageView) bindings[1]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.core.widget.NestedScrollView) bindings[19]
            , (android.widget.ProgressBar) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.elvovik.ui.widget.imageview.RoundedImageView) bindings[11]
            );
        // Clears the binding tags from the tagged views now that they are mapped.
        this.btnPlay.setTag(null);
        this.ivThumbnail.setTag(null);

        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pbLoading.setTag(null);
        this.tvLikeCount.setTag(null);
        this.tvMemberCount.setTag(null);
        this.tvGuide.setTag(null);
        this.tvTitle.setTag(null);
        this.tvNickname.setTag(null);
        this.tvTotalMemberCount.setTag(null);
        setRootTag(root);
        // Sets bit 0x8 so that the first executeBindings recomputes every group.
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
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 16, 22 and 32 match the ones the setters pass to notifyPropertyChanged; any other id
        // returns false, telling the caller the variable was not set.
        if (16 == variableId) {
            // Unboxing cast: a null value or a value that is not a Boolean throws here.
            setIsPlaying((boolean) variable);
        }
        else if (22 == variableId) {
            setIsLoading((boolean) variable);
        }
        else if (32 == variableId) {
            setLiveItem((co.elvovik.domain.models.LiveItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsPlaying(boolean IsPlaying) {
        // The field is written first and bit 0x1 is then set under the lock; executeBindings reads
        // the field after taking the same lock, so it sees this value.
        this.mIsPlaying = IsPlaying;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells callbacks registered through addOnPropertyChangedCallback;
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setIsLoading(boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setLiveItem(@Nullable LiveItem LiveItem) {
        // A null item is allowed; executeBindings then falls back to zero counts and null text and
        // image.
        this.item = LiveItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the reset happen in one locked step, so a setter that runs during this
            // pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean IsPlaying = mIsPlaying;
        boolean IsLoading = mIsLoading;
        co.elvovik.domain.models.LiveItem liveItem = item;
        java.lang.String guidanceText = null;
        int tvLiveInfoVisibility = 0;
        int playCnt = 0;
        android.graphics.drawable.Drawable btnStartPlayDrawable = null;
        java.lang.String title = null;
        java.lang.String castImage = null;
        java.lang.String nickname = null;
        int memberCnt = 0;
        int likeCnt = 0;

        // 0x9 is bit 0x1 (playing) or bit 0x8 (invalidate all). Example: after setIsLoading(true)
        // alone, dirtyFlags is 0x2, so 0x2 & 0x9 is 0 and this group is skipped, 0x2 & 0xA is 0x2
        // so only the button drawable is recomputed, and 0x2 & 0xC is 0 so the item views keep
        // their values.
        if ((dirtyFlags & 0x9L) != 0) {
                if((dirtyFlags & 0x9L) != 0) {
                    if(IsPlaying) {
                            dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x40L;
                    }
                }
            // While playing, the guide shows the not-supported-during-playback string; otherwise
            // it shows the pre-listen time guide.
            guidanceText = tvGuide.getResources().getString((IsPlaying) ? R.string.result_not_supported_during_live_playback : R.string.live_prelisten_time_guide);
            tvLiveInfoVisibility = (IsPlaying) ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0xAL) != 0) {
                if((dirtyFlags & 0xAL) != 0) {
                    if(IsLoading) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            // AppCompatResources loads the selector through btnPlay's context, so themed and
            // vector drawables resolve on older API levels.
            btnStartPlayDrawable = (IsLoading) ? AppCompatResources.getDrawable(btnPlay.getContext(), R.drawable.live_preview_pause_btn_icon_selector) : AppCompatResources.getDrawable(btnPlay.getContext(), R.drawable.live_preview_play_btn_icon_selector);
        }
        // 0xC is bit 0x4 (item) or bit 0x8; with a null item the locals keep their defaults of 0
        // and null.
        if ((dirtyFlags & 0xCL) != 0) {
            if (liveItem != null) {
                // read liveItem.memberCount
                memberCnt = liveItem.getMemberCount();
                // read liveItem.totalMemberCount
                playCnt = liveItem.getTotalMemberCount();
                // read liveItem.title
                title = liveItem.getTitle();
                // read liveItem.imageUrl
                castImage = liveItem.getImageUrl();
                // read liveItem.userName
                nickname = liveItem.getUserName();
                // read liveItem.likeCount
                likeCnt = liveItem.getLikeCount();
            }
        }

        // The apply phase uses the same masks as the compute phase, so a view is written only when
        // the value it shows was recomputed above.
        if ((dirtyFlags & 0xAL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.btnPlay, btnStartPlayDrawable);
        }
        if ((dirtyFlags & 0xCL) != 0) {
            // With no item, these calls receive a null URL and counts of 0.
            ImageBindingAdapter.loadImage(this.ivThumbnail, castImage);
            IntTextBindingAdapter.setCount(this.tvLikeCount, likeCnt);
            IntTextBindingAdapter.setCount(this.tvMemberCount, memberCnt);
            TextViewBindingAdapter.setText(this.tvTitle, title);
            TextViewBindingAdapter.setText(this.tvNickname, nickname);
            IntTextBindingAdapter.setCount(this.tvTotalMemberCount, playCnt);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.pbLoading.setVisibility(tvLiveInfoVisibility);
            TextViewBindingAdapter.setText(this.tvGuide, guidanceText);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Backing values for the setters, read only inside executeBindings after the dirty flags are
     * copied.
     */
    private boolean mIsPlaying;
    private boolean mIsLoading;
    /* flag mapping
        flag 0 (0x1L): mIsPlaying
        flag 1 (0x2L): mIsLoading
        flag 2 (0x4L): mLiveItem
        flag 3 (0x8L): null
        flag 4 (0x10L): !mIsPlaying
        flag 5 (0x20L): mIsPlaying
        flag 6 (0x40L): !mIsPlaying
        flag 7 (0x80L): mIsPlaying
        flag 8 (0x100L): !mIsLoading
        flag 9 (0x200L): mIsLoading
    flag mapping end*/
}
