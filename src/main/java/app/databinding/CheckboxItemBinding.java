/*
 * Data-binding implementation for a checkbox row that mirrors a LiveVotingViewData. A voted flag
 * drives the row background, a focus flag picks the check icon and the label's state and border,
 * and the field value becomes the label text. Changes arrive through setViewData or through the
 * two ObservableBoolean fields, and each one ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose inputs
 * changed. The bits are 0x1 for the focus observable, 0x2 for the voted observable, 0x4 for a new
 * viewData and 0x8 for full invalidation.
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
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.util.ImageBindingAdapter;
import co.elvovik.R;
import live.voting.LiveVotingViewData;
import vote.ui.VoteItemUtilsKt;

public class CheckboxItemBinding extends CheckboxItemBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ImageView icon;

    public CheckboxItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has three views to map: slot 0 is the root ConstraintLayout, slot 1 is the
        // label handed to the base class and slot 2 is the icon. No include or id tables are
        // needed, so both statics are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CheckboxItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots this binding registers: slot 0 for isRequiredFocus
        // and slot 1 for isVotedField.
        super(bindingComponent, root, 2
            , (TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.icon = (ImageView) bindings[2];
        this.icon.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones initial flag value with 0x8 and schedules the first
        // pass, so every block in executeBindings runs once even before viewData is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the viewData id is accepted; any other id returns false so the caller knows this
        // binding did not take it. A non-null value of another type fails the cast passed to
        // setViewData.
        boolean variableSet = true;
        // 61 is the BR id of the viewData variable
        if (61 == variableId) {
            setViewData((LiveVotingViewData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewData(@Nullable LiveVotingViewData viewData) {
        this.viewData = viewData;
        synchronized(this) {
            // Bit 0x4 falls inside all three masks 0xd, 0xe and 0xc, so a new viewData refreshes
            // the icon, label state, border, background and text together.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: slot 0 was registered with
        // isRequiredFocus and goes to onItemStateChanged, and slot 1 was registered with
        // isVotedField and goes to onItemLabelChanged.
        switch (localFieldId) {
            case 0 :
                return onItemStateChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onItemLabelChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onItemStateChanged(ObservableBoolean ModelItemIsRequiredFocus, int fieldId) {
        // fieldId 0 is the whole-value change of the observable. The method records bit 0x1, which
        // among the view updates only mask 0xd includes, so just the icon and the label state and
        // border are rebound.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onItemLabelChanged(ObservableBoolean ModelItemIsVotedField, int fieldId) {
        // Records bit 0x2 for an isVotedField change; of the view updates only the 0xe block
        // includes it, so only the row background is refreshed.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed under the lock. A change that lands while this pass runs
            // sets fresh bits and is handled on the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int boxDrawable = 0;
        boolean isVotedFieldModelItemIsVotedField = false;
        int modelItemIsRequiredFocusColor = 0;
        int isRequiredFocusDrawableCommonRectangleStrokeGray20CommonRectangleStrokeGray80 = 0;
        String modelItemFieldValue = null;
        LiveVotingViewData viewData = this.viewData;
        ObservableBoolean modelItemIsVotedField_1 = null;
        ObservableBoolean modelItemIsRequiredFocus = null;

        if ((dirtyFlags & 0xfL) != 0) {
                if ((dirtyFlags & 0xdL) != 0) {
                    // With a null viewData both observables stay null and updateRegistration drops
                    // any earlier listener. The defaults then apply: unchecked icon, gray20
                    // border, focus state 0, unselected background and null text.
                    if (viewData != null) {
                        // read viewData.isRequiredFocus
                        modelItemIsRequiredFocus = viewData.isRequiredFocus();
                    }
                    // Registering on every pass moves the listener to the current observable, so a
                    // later set() on it calls onFieldChange with slot 0.
                    updateRegistration(0, modelItemIsRequiredFocus);
                    if (modelItemIsRequiredFocus != null) {
                        // read viewData.isRequiredFocus.get()
                        modelItemIsRequiredFocusColor = (modelItemIsRequiredFocus.get()) ? 1 : 0;
                    }
                    if((dirtyFlags & 0xdL) != 0) {
                        if(modelItemIsRequiredFocusColor != 0) {
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x100L;
                        }
                    }
                    // read viewData.isRequiredFocus.get() ? @drawable/ic_checkbox_sel : @drawable/ic_checkbox_unsel
                    boxDrawable = ((modelItemIsRequiredFocusColor != 0) ? (R.drawable.ic_checkbox_sel) : (R.drawable.ic_checkbox_unsel));
                        // Example: isRequiredFocus true gives state 1, ic_checkbox_sel and the
                        // gray80 border; false gives 0, ic_checkbox_unsel and the gray20 border.
                        if(modelItemIsRequiredFocusColor != 0) {
                            // read viewData.isRequiredFocus.get() ? @drawable/common_rectangle_stroke_gray80 : @drawable/common_rectangle_stroke_gray20
                            isRequiredFocusDrawableCommonRectangleStrokeGray20CommonRectangleStrokeGray80 = R.drawable.common_rectangle_stroke_gray80;
                        }
                        else {
                            // read viewData.isRequiredFocus.get() ? @drawable/common_rectangle_stroke_gray80 : @drawable/common_rectangle_stroke_gray20
                            isRequiredFocusDrawableCommonRectangleStrokeGray20CommonRectangleStrokeGray80 = R.drawable.common_rectangle_stroke_gray20;
                        }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    if (viewData != null) {
                        // read viewData.isVotedField
                        modelItemIsVotedField_1 = viewData.isVotedField();
                    }
                    updateRegistration(1, modelItemIsVotedField_1);
                    if (modelItemIsVotedField_1 != null) {
                        // read viewData.isVotedField.get()
                        isVotedFieldModelItemIsVotedField = modelItemIsVotedField_1.get();
                    }
                }
                // fieldValue is read as a plain value, not an observable, so the text only changes
                // when viewData is replaced or everything is invalidated (mask 0xc).
                if ((dirtyFlags & 0xcL) != 0 && viewData != null) {
                    // read viewData.fieldValue
                    modelItemFieldValue = viewData.getFieldValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {
            VoteItemUtilsKt.setSelectedBackground(this.rootLayout, isVotedFieldModelItemIsVotedField);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ImageBindingAdapter.setImageResource(this.icon, boxDrawable);
            widget.ImageBinding.setSelectedState(this.label, modelItemIsRequiredFocusColor);
            ImageBindingAdapter.setBackgroundResource(this.label, isRequiredFocusDrawableCommonRectangleStrokeGray20CommonRectangleStrokeGray80);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.label, modelItemFieldValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
