/*
 * Fills three text views of a gift-code record row from a RespGiftCodeRecord: the code, the
 * formatted creation time, and a string resource filled with the gift's spoon amount.
 * setGiftCodeRecord stores the record, marks it dirty and asks for a rebind. executeBindings later
 * takes and clears the dirty bits under the lock and writes all three texts. Bit 0x1 means the
 * record changed and bit 0x2 means everything is invalid, so either one rewrites all three views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import co.elvovik.R;
import app.util.DateTimeUtilsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class GiftCodeRecordBinding2 extends GiftCodeRecordBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public GiftCodeRecordBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Passing 4 and no id table means the views are found through their binding tags: slot 0
        // is the root and slots 1 to 3 are the text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private GiftCodeRecordBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.tvFirst.setTag(null);
        this.tvSecond.setTag(null);
        this.tvThird.setTag(null);
        setRootTag(root);
        // The field initializer set every dirty bit; invalidateAll narrows that to 0x02 and
        // schedules the first rebind.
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
            mDirtyFlags = 0x02;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id is ignored and reported as not set by returning false.
        boolean variableSet = true;
        // 6 is the variable id of giftCodeRecord
        if (6 == variableId) {
            setGiftCodeRecord((co.elvovik.core.model.RespGiftCodeRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public void setGiftCodeRecord(co.elvovik.core.model.RespGiftCodeRecord GiftCodeRecord) {
        this.mGiftCodeRecord = GiftCodeRecord;
        synchronized(this) {
            // Bit 0x1 must be set before the rebind request; without it the 0x3 mask test in
            // executeBindings would skip the update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing the flags in one synchronized step means a setter call made
            // during the update sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.elvovik.core.model.RespGiftCodeRecord giftCodeRecord = mGiftCodeRecord;
        java.lang.String stringSpoonTvThirdAndroidStringCommonStringSpoonSpoonGetAmount = null;
        co.elvovik.core.model.Gift giftCodeRecordGetGift = null;
        int spoonAmount = 0;
        java.lang.String giftCodeRecordGetCode = null;
        co.elvovik.core.model.Spoon giftCodeRecordGetGiftGetSpoon = null;
        java.lang.String giftCodeRecordGetCreated = null;
        java.lang.String stringFormat = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null record leaves code, created and gift null; the null created value is
                // still passed to formatStartTime.
                if (giftCodeRecord != null) {
                    // read giftCodeRecord.getCode()
                    giftCodeRecordGetCode = giftCodeRecord.getCode();
                    // read giftCodeRecord.getCreated()
                    giftCodeRecordGetCreated = giftCodeRecord.getCreated();
                    // read giftCodeRecord.getGift()
                    giftCodeRecordGetGift = giftCodeRecord.getGift();
                }


                // read DateTimeUtilsKt.formatStartTime(giftCodeRecord.getCreated())
                stringFormat = DateTimeUtilsKt.formatStartTime(giftCodeRecordGetCreated);


                if (giftCodeRecordGetGift != null) {
                    // read giftCodeRecord.gift.spoon
                    giftCodeRecordGetGiftGetSpoon = giftCodeRecordGetGift.getSpoon();
                }


                // A missing gift or spoon leaves spoonAmount at 0, so tvThird then shows the spoon
                // string formatted with 0.
                if (giftCodeRecordGetGiftGetSpoon != null) {
                    // read giftCodeRecord.gift.spoon.amount
                    spoonAmount = giftCodeRecordGetGiftGetSpoon.getAmount();
                }


                // read @string/common_string_spoon
                stringSpoonTvThirdAndroidStringCommonStringSpoonSpoonGetAmount = this.tvThird.getResources().getString(R.string.common_string_spoon, spoonAmount);
        }
        // This uses the same 0x3 mask: flags 0x1 after setGiftCodeRecord and 0x2 after
        // invalidateAll both write the texts, while 0 writes nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvFirst, giftCodeRecordGetCode);
            TextViewBindingAdapter.setText(this.tvSecond, stringFormat);
            TextViewBindingAdapter.setText(this.tvThird, stringSpoonTvThirdAndroidStringCommonStringSpoonSpoonGetAmount);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
