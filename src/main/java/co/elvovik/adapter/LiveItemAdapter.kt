/*
 * Binds up to ten LiveItem entries to square live cards, each with a title, a user name, a
 * thumbnail, an optional keyword label and a click that passes the item to onItemClick. The list
 * is fixed at construction and getItemCount caps it, so items past index 9 are never bound.
 */
package co.elvovik.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardLiveDatariseItemSquareBinding
import app.util.ImageLoader
import co.elvovik.domain.models.LiveItem
import com.bumptech.glide.RequestManager

/**
 * 라이브 목록 list 보여줌
 */
class LiveItemAdapter(
        private val glide: RequestManager,
        private val liveItems: List<LiveItem>,
        private val onItemClick: (LiveItem) -> Unit
) : RecyclerView.Adapter<LiveItemAdapter.LiveItemViewHolder>() {

    companion object

    /**
     * ViewHolder 생성
     */
    class LiveItemViewHolder(
        val binding: CardLiveDatariseItemSquareBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * ViewHolder 를 생성한 후 보여줄 View Setup
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveItemViewHolder {
        val binding: CardLiveDatariseItemSquareBinding =
            CardLiveDatariseItemSquareBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LiveItemViewHolder(binding)
    }

    /**
     * binding adapter 변수에 데이터 삽입 후 onBindViewHolder 에서 adapter 를 사용해 item bind
     */
    override fun onBindViewHolder(holder: LiveItemViewHolder, position: Int) {
        val real = liveItems[position]
        holder.binding.tvDescription.text = real.title
        holder.binding.tvUserName.text = real.userName
        ImageLoader.DEFAULT.loadImage(
            glide = glide,
            view = holder.binding.ivBackground,
            url = real.imageUrl
        )
        holder.binding.root.setOnClickListener {
            handleItemClick(real, it)
        }

        // liveItem main tracking source 할당
        if(real.mainTrackLocation == null) {
            // Binding writes a default tracking location into the LiveItem itself when it has
            // none, so the value stays on the shared object after this adapter is gone.
            real.mainTrackLocation = "exit_popup"
        }
        if(real.keywords.isNotEmpty()) {
            // Only the first keyword is shown; its nameId is read as a string resource through the
            // row's context.
            val keywordText = holder.binding.root.context.getText(real.keywords[0].nameId)
            holder.binding.tvKeyword.text = keywordText
            // INVISIBLE keeps the label's layout space, unlike GONE, whether the keyword text is
            // blank or there are no keywords.
            holder.binding.tvKeyword.visibility = if(keywordText.isNotBlank()) View.VISIBLE else View.INVISIBLE
        } else {
            holder.binding.tvKeyword.visibility = View.INVISIBLE
        }
    }

    /**
     * item click 처리
     * live detail 진입
     */
    private fun handleItemClick(item: LiveItem, view: View) {
        onItemClick(item)
    }

    /**
     * 전달받은 recyclerView 리스트에서 max count 리턴 (0~10)
     */
    override fun getItemCount(): Int {
        // For example, 3 items give a count of 3, while 25 items give 10.
        return minOf(
            10,
            liveItems.size
        )
    }
}
