/*
 * Fills a discovery thumbnail layout from a LiveItem through data binding. The constructor maps
 * the tagged and id-bearing views into an array, hands them to the superclass and schedules a
 * first pass with invalidateAll. setItem records the item and sets a dirty bit; the next
 * executeBindings takes and clears the bits under the object lock and, when either the item bit or
 * the full-refresh bit is set, writes the item's user name into countText and its title into
 * likeText. Only those two text views are bound here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.R;
import co.elvovik.domain.models.LiveItem;
import co.elvovik.view.BarPlayView;
import co.elvovik.view.FollowButton;

import com.airbnb.lottie.LottieAnimationView;
import com.elvovik.ui.widget.imageview.RoundedImageView;

public class FragmentDiscoveryThumbnailBinding2 extends FragmentDiscoveryThumbnailBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the bindings array; slots 0, 1 and 2 are not listed, and the
        // constructor reads them as the root ConstraintLayout and two TextViews.
        sViewsWithIds.put(R.id.iv_thumbnail, 3);
        sViewsWithIds.put(R.id.v_thumbnail_gradient, 4);
        sViewsWithIds.put(R.id.lt_onAir, 5);
        sViewsWithIds.put(R.id.rv_tags, 6);
        sViewsWithIds.put(R.id.iv_profile, 7);
        sViewsWithIds.put(R.id.tv_guide, 8);
        sViewsWithIds.put(R.id.btn_fan, 9);
        sViewsWithIds.put(R.id.v_progress, 10);
        sViewsWithIds.put(R.id.pb_loading, 11);
    }

    /**
     * Starts with all bits set until the constructor's invalidateAll replaces it with 0x2, the
     * full-refresh bit; 0x1 marks a changed item.
     */
    private long mDirtyFlags = -1L;

    public FragmentDiscoveryThumbnailBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array, one slot for each index 0 to 11 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentDiscoveryThumbnailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
              (FollowButton) bindings[9],
              (ImageView) bindings[7],
              (RoundedImageView) bindings[3],
              (ConstraintLayout) bindings[0],
              (LottieAnimationView) bindings[5],
              (ProgressBar) bindings[11],
              (RecyclerView) bindings[6],
              (TextView) bindings[8],
              (TextView) bindings[2],
              (TextView) bindings[1],
              (BarPlayView) bindings[10],
              (View) bindings[4]);
        // Clears the tags on the root and the two bound text views once they have been mapped.
        this.layout.setTag(null);
        this.countText.setTag(null);
        this.likeText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes both texts even if setItem is
        // never called; with item null both texts are set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites, rather than ORs, any pending bits; 0x2 alone still passes the 0x3
                // mask in executeBindings.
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

    // 32 is the id of the layout's item variable
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (32 == variableId) {
            // The cast throws ClassCastException for a value that is not a LiveItem; any other id
            // returns false and changes nothing.
            setItem((LiveItem) variable);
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
    public void setItem(@Nullable LiveItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // The lock pairs with the one in executeBindings so a bit set here is not lost between
            // that method's read and reset.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 32, the same id setVariable accepts, before scheduling
        // the rebind.
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and zeroed in one locked step; changes made after this point set new
        // bits and lead to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.elvovik.domain.models.LiveItem item = this.mItem;
        java.lang.String itemTitle = null;
        java.lang.String itemUserName = null;

        // 0x3 covers the item bit and the full-refresh bit, so both setItem and invalidateAll
        // reach this block.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.userName
                    itemUserName = item.getUserName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null item leaves both strings null, so both texts are set to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, itemUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeText, itemTitle);
        }
    }
}
