/*
 * Binds one vote result row. setViewModel stores a VoteResultViewData, sets dirty bit 0x1 and
 * requests a rebind, while invalidateAll sets bit 0x2. executeBindings then reads the model and
 * pushes text, text colour, selected state and backgrounds into the root, an inner view and the
 * superclass's tvResult, tvPercent and divider. Mask 0x3 lets either bit trigger the full update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import co.elvovik.R;
import app.vote.VoteResultViewData;
import app.vote.VoteBackground;
import vote.ui.VoteItemUtilsKt;
import widget.ImageBinding;

public class TextStatusBinding extends VoteFinishFieldBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so mapBindings locates views by their layout tags; the five slots give the root at 0,
     * an inner view at 2, and three views passed to the superclass.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final View mboundView2;

    public TextStatusBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TextStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (View) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        // These fields belong to VoteFinishFieldBinding, so this step must follow the super call
        // that fills them.
        this.tvResult.setTag(null);
        this.tvPercent.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 59 is accepted; any other id leaves the model unchanged and returns
        // false, and a value that is not a VoteResultViewData throws ClassCastException.
        if (59 == variableId) {
            setViewModel((VoteResultViewData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VoteResultViewData ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property 59 before scheduling the rebind; the views change on the later
        // executeBindings pass, not here.
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means a setViewModel during the
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model every value keeps its default: null text, a count of 0 shown as "0",
        // not most selected, not selected, and a null vote style.
        VoteResultViewData viewModel = this.viewModel;
        VoteBackground viewModelVoteStyle = null;
        int viewModelFieldChoiceCount = 0;
        java.lang.String viewModelFieldValue = null;
        int viewModelIsMostSelectedItemTextColor = 0;
        java.lang.String viewModelChoiceCountToString = null;
        boolean viewModelSelected = false;
        boolean viewModelIsMostSelectedItem = false;
        int viewModelSelectedBackground = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.fieldValue
                    viewModelFieldValue = viewModel.getFieldValue();
                    // read viewModel.isMostSelectedItem
                    viewModelIsMostSelectedItem = viewModel.isMostSelectedItem();
                    // read viewModel.fieldChoiceCount
                    viewModelFieldChoiceCount = viewModel.getFieldChoiceCount();
                    // read viewModel.voteStyle
                    viewModelVoteStyle = viewModel.getVoteStyle();
                }
            // Bits 0x4 to 0x80 only mark the branch taken in the local copy. 0x10 is set only when
            // the item is not the most selected, and it is tested below to decide whether
            // isMySelectionPosition is read.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsMostSelectedItem) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }

                // the most selected item is drawn with white text
                viewModelIsMostSelectedItemTextColor = viewModelIsMostSelectedItem ? R.color.white : R.color.gray80;
                // read String.valueOf(viewModel.fieldChoiceCount)
                viewModelChoiceCountToString = java.lang.String.valueOf(viewModelFieldChoiceCount);
        }

        if ((dirtyFlags & 0x10L) != 0) {

                // read viewModel.isMySelectionPosition()
                viewModelSelected = ((viewModel) != null) ? viewModel.isMySelectionPosition() : false;
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // selected ends as isMostSelectedItem OR isMySelectionPosition, so the most
                // selected item always gets the selected stroke.
                if (viewModelIsMostSelectedItem) {
                    viewModelSelected = true;
                }

            if ((dirtyFlags & 0x3L) != 0) {
                if(viewModelSelected) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // Worked cases: most selected gives white text and the gray80 stroke; not most
                // selected but isMySelectionPosition true gives gray80 text and the gray80 stroke;
                // neither gives gray80 text and the gray20 stroke.
                viewModelSelectedBackground = viewModelSelected ? R.drawable.common_rectangle_stroke_gray80 : R.drawable.common_rectangle_stroke_gray20;
        }

        // Every view is written together whenever bit 0x1 or 0x2 is set, so a new model or
        // invalidateAll refreshes the root background, inner stroke, both texts and the divider in
        // one pass.
        if ((dirtyFlags & 0x3L) != 0) {
                    VoteItemUtilsKt.setFinishBackground(this.mboundView0, viewModelVoteStyle);
                    ImageBinding.setBackgroundResource(this.mboundView2, viewModelSelectedBackground);
                TextViewBindingAdapter.setText(this.tvResult, viewModelFieldValue);
                ImageBinding.setTextColor(this.tvResult, viewModelIsMostSelectedItemTextColor);
                ImageBinding.setSelectedState(this.tvResult, viewModelIsMostSelectedItem);
                TextViewBindingAdapter.setText(this.tvPercent, viewModelChoiceCountToString);
                ImageBinding.setTextColor(this.tvPercent, viewModelIsMostSelectedItemTextColor);
                ImageBinding.setSelectedState(this.tvPercent, viewModelIsMostSelectedItem);
                    VoteItemUtilsKt.setProcessBackground(this.divider, viewModelVoteStyle);
        }

    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
