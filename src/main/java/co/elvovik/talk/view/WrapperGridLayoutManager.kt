/*
 * A GridLayoutManager built from XML attributes that turns off predictive item animations, so
 * RecyclerView skips its predictive pre-layout pass.
 */
package co.elvovik.talk.view

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.GridLayoutManager

class WrapperGridLayoutManager(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) :
        GridLayoutManager(context, attrs, defStyleAttr, defStyleRes) {
    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }
}
