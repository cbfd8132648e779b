/*
 * Shows a profile's social-network entries either as a horizontal list or as an offer group, with
 * the choice left to a presenter that calls back through the contract. Callers pass data to
 * setSnsTypes, which forwards it with the offer flag to the presenter. showSnsOffer and
 * showSnsList then swap which of the two is visible. setItemClickListener must run before any list
 * is shown, because it is what creates the adapter that showSnsList uses.
 */
package co.elvovik.view.profile.sns

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.elvovik.core.model.sns.SnsTypeItem
import co.elvovik.user.adapter.ProfileSnsAdapter
import app.databinding.SnsProfileBinding
import snsprofile.SnsPresenter
import snsprofile.SnsProfileContract

class SnsProfileView : ConstraintLayout, SnsProfileContract {

    /**
     * Inflated with attachToRoot true, so the layout becomes this view's child as soon as the
     * object is built.
     */
    private val binding: SnsProfileBinding = SnsProfileBinding.inflate(LayoutInflater.from(context), this, true)
    private val presenter = SnsPresenter(this)

    private lateinit var snsAdapter: ProfileSnsAdapter

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    fun setSnsTypes(snsTypeList: List<SnsTypeItem>, hasOffer: Boolean) {
        presenter.setSnsTypes(snsTypeList, hasOffer)
    }

    fun setItemClickListener(clickListener: (String, String) -> Unit) {
        snsAdapter = ProfileSnsAdapter(clickListener)

        binding.rvSns.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = snsAdapter
        }
    }

    override fun showSnsOffer() {
        binding.rvSns.visibility = GONE
        binding.grpSnsOffer.visibility = VISIBLE
    }

    /**
     * Clicks are routed to the offer group's views only, not to the whole view or the list items.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        // Passing a null listener clears clicks on every view the group references.
        binding.grpSnsOffer.referencedIds.forEach { findViewById<View>(it).setOnClickListener(listener) }
    }

    override fun showSnsList(list: List<SnsTypeItem>) {
        binding.grpSnsOffer.visibility = GONE
        binding.rvSns.visibility = VISIBLE

        snsAdapter.submitList(list)
    }
}
