/*
 * Drives the visibility of four tooltip views from one string key. setTooltipText stores the key,
 * sets dirty bit 1 and asks for a rebind, while invalidateAll sets bit 2 instead. executeBindings
 * snapshots and clears the flags under the lock and compares the key with four fixed strings. If
 * either bit was set, it shows the view whose key matched and hides the other three.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import co.elvovik.R;

public class LiveTooltipBinding extends MainTooltipBinding  {

    /**
     * Null because this layout has no included layouts to bind.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slots in the bindings array. Slots 5 to 8 are filled by id, slot 0
     * holds the root, and slots 1 to 4 have no entry here.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_filter_tooltip, 5);
        sViewsWithIds.put(R.id.tv_filter_tooltip, 6);
        sViewsWithIds.put(R.id.v_profile_tooltip, 7);
        sViewsWithIds.put(R.id.tv_profile_tooltip, 8);
    }

    /**
     * Bit 1 marks new tooltip text and bit 2 a full invalidation. Starting at -1 sets every bit,
     * so pending work is reported from construction on.
     */
    private long mDirtyFlags = -1L;

    public LiveTooltipBinding(androidx.databinding.DataBindingComponent component, View view) {
        // 9 is the slot count, one more than the highest slot index 8 used in sViewsWithIds.
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, sIncludes, sViewsWithIds));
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
            // Assigns rather than ORs, so a pending text bit is dropped. executeBindings still
            // re-reads mTooltipText because it tests bits 1 and 2 together.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 52 is accepted, and a non-String value throws ClassCastException. Every
        // other id returns false, so the caller knows the value was not applied.
        if (52 == variableId) {
            setTooltipText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTooltipText(String tooltipText) {
        this.mTooltipText = tooltipText;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        // Notifies with the same id 52 that setVariable accepts, then schedules executeBindings.
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes a local field count of 0, so no observable field is registered
        // and there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting inside the lock means a setter running after this point sets
            // its bit again and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String TooltipText = mTooltipText;
        int filterVisibility = 0;
        int mainLiveVisibility = 0;
        int searchHashTagVisibility = 0;
        int profileVisibility = 0;
        boolean TooltipTextEqualsMain_live = false;
        boolean TooltipTextEqualsFilter = false;
        boolean TooltipTextEqualsSearch_hash_tag = false;
        boolean TooltipTextEqualsProfile = false;

        if ((dirtyFlags & 3) != 0) {
            // A null key leaves all four comparisons false, so all four views end up GONE.
            if (TooltipText != null) {
                // read TooltipText.equals("main_live")
                TooltipTextEqualsMain_live = TooltipText.equals("main_live");
                // read TooltipText.equals("filter")
                TooltipTextEqualsFilter = TooltipText.equals("filter");
                // read TooltipText.equals("search_hash_tag")
                TooltipTextEqualsSearch_hash_tag = TooltipText.equals("search_hash_tag");
                // read TooltipText.equals("profile")
                TooltipTextEqualsProfile = TooltipText.equals("profile");
            }
            if((dirtyFlags & 3) != 0) {
                if(TooltipTextEqualsMain_live) {
                        dirtyFlags |= 128L;
                }
                else {
                        dirtyFlags |= 64L;
                }
            }
            if((dirtyFlags & 3) != 0) {
                if(TooltipTextEqualsFilter) {
                        dirtyFlags |= 32L;
                }
                else {
                        dirtyFlags |= 16L;
                }
            }
            if((dirtyFlags & 3) != 0) {
                if(TooltipTextEqualsSearch_hash_tag) {
                        dirtyFlags |= 512L;
                }
                else {
                        dirtyFlags |= 256L;
                }
            }
            if((dirtyFlags & 3) != 0) {
                if(TooltipTextEqualsProfile) {
                        dirtyFlags |= 8L;
                }
                else {
                        dirtyFlags |= 4L;
                }
            }
                // only the view matching the tooltip key is shown
                mainLiveVisibility = ((TooltipTextEqualsMain_live) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                filterVisibility = ((TooltipTextEqualsFilter) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                searchHashTagVisibility = ((TooltipTextEqualsSearch_hash_tag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                profileVisibility = ((TooltipTextEqualsProfile) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 3) != 0) {
            // The filter key maps to firstGroup, profile to secondGroup, main_live to messageText
            // and search_hash_tag to negativeText. For example, setTooltipText("profile") shows
            // secondGroup and hides the other three.
            this.firstGroup.setVisibility(filterVisibility);
            this.secondGroup.setVisibility(profileVisibility);
            this.messageText.setVisibility(mainLiveVisibility);
            this.negativeText.setVisibility(searchHashTagVisibility);
        }
    }

    private LiveTooltipBinding(androidx.databinding.DataBindingComponent component, View root_, Object[] bindings)
    {
        // The 0 is the local field count. Slots go to the superclass in its parameter order, with
        // slots 5 and 7 as plain View and slots 6 and 8 as the TextViews found by tooltip ids.
        super(component, root_, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[7]
            );
        // Tags are cleared on the container and on the four views this binding writes to; the
        // id-mapped views in slots 5 to 8 keep theirs.
        this.container.setTag(null);
        this.firstGroup.setTag(null);
        this.secondGroup.setTag(null);
        this.messageText.setTag(null);
        this.negativeText.setTag(null);
        setRootTag(root_);
        // Ensures the first executeBindings applies visibility even if setTooltipText is never
        // called, hiding all four views while the key is null.
        invalidateAll();
    }


}
