/*
 * Shows a bottom sheet of YouTube videos. It starts with the popular list, lets the user run a
 * search, and asks the view model for more items as the list scrolls. The view model drives the
 * screen through observed data: video lists go to the adapter, the source type switches the
 * labels, the loading state shows a cover and disables input, and errors raise a toast or a quota
 * dialog. Picking a video posts its id as the "youtube_bottom_sheet" fragment result and dismisses
 * the sheet. onViewCreated wires the view, the listeners and the observers before it requests the
 * first load.
 */
package co.elvovik.live.youtube.videolist

import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import adapters.EndlessScrollListener
import co.elvovik.R
import app.dialog.MessageDialog2
import app.util.SupportUtils
import app.util.ToastUtil as ToastUtils
import ui.youtube.YoutubeAdapter
import youtube.YoutubeBaseSheet

class YoutubeSearchSheet : YoutubeBaseSheet() {

    private val viewModel: YoutubeViewModel by viewModels()

    /**
     * The adapter is created lazily once per fragment instance. Tapping an item closes the sheet
     * with that item's video id.
     */
    private val adapter by lazy {
        YoutubeAdapter { videoId ->
            close(videoId)
        }
    }

    private val scrollListener by lazy {
        // The same listener instance is added in initView and removed in onDestroyView, so the
        // list never holds a listener from an earlier view.
        EndlessScrollListener(5, viewModel::loadMore)
    }

    companion object {
        /**
         * Title, hint and guide are string resource ids. The live id is used only as the recording
         * id in the search analytics event.
         */
        fun newInstance(@StringRes title: Int, @StringRes hint: Int, @StringRes guide: Int, liveId: String): YoutubeSearchSheet {
            return YoutubeSearchSheet().apply {
                arguments = bundleOf(
                    "key_title" to title,
                    "key_hint" to hint,
                    "key_guide" to guide,
                    "key_live_id" to liveId
                )
            }
        }
    }

    /**
     * A null id, as sent from the quota dialog, dismisses the sheet without posting any result.
     */
    private fun close(videoId: String?) {
        videoId?.let {
            setFragmentResult("youtube_bottom_sheet", bundleOf("key_youtube_video_id" to videoId))
        }
        dismiss()
    }

    /**
     * Called from the loading observer with the inverse of isLoading, so the query field, buttons
     * and list stay disabled while a load runs.
     */
    private fun setButtonsEnabled(enabled: Boolean) {
        binding.apply {
            etQuery.isEnabled = enabled
            tvCancelSearch.isEnabled = enabled
            ivDeleteQuery.isEnabled = enabled
            recyclerViewYoutube.isEnabled = enabled
        }
    }

    private fun setupListeners() = with(binding) {
        // Only the search IME action is consumed. It runs the query, shows the cancel button and
        // logs the event, using an empty recording id when no live id was passed. Returning false
        // leaves other actions to the default handling.
        etQuery.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                viewModel.search(view.text.toString())
                tvCancelSearch.visibility = View.VISIBLE
                val liveId = arguments?.getString("key_live_id") ?: ""
                AnalyticsManager.logEvent("live_youtube_search", mapOf("recording_id" to liveId), AnalyticsProvider.AMPLITUDE)
                true
            } else {
                false
            }
        }

        etQuery.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // The clear icon shows only while there is text. This also runs for the setText("")
            // calls from the cancel and delete buttons, which hide the icon.
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    ivDeleteQuery.visibility = View.GONE
                } else {
                    ivDeleteQuery.visibility = View.VISIBLE
                }
            }
        })

        // Cancel hides itself, empties and unfocuses the query, hides the keyboard and goes back
        // to the popular list.
        tvCancelSearch.setOnClickListener { btnView ->
            btnView.visibility = View.GONE

            etQuery.setText("")
            etQuery.clearFocus()
            SupportUtils.hideKeyboard(activity, etQuery)

            viewModel.loadPopularVideos()
        }
        ivDeleteQuery.setOnClickListener { etQuery.setText("") }
    }

    private fun observeViewModel() {
        viewModel.getVideos.observe(viewLifecycleOwner) { videos ->
            adapter.submit(videos.toMutableList())
        }
        // "search" shows the result label, and "videos" shows the guide and divider. Any other
        // value hides all three.
        viewModel.getSourceType.observe(viewLifecycleOwner) { sourceType ->
            binding.tvResult.visibility = if (sourceType == "search") View.VISIBLE else View.GONE
            binding.tvGuide.visibility = if (sourceType == "videos") View.VISIBLE else View.GONE
            binding.vDivider.visibility = if (sourceType == "videos") View.VISIBLE else View.GONE
        }
        viewModel.getLoadingState.observe(viewLifecycleOwner) { isLoading ->
            binding.progLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
            binding.vCover.visibility = if (isLoading) View.VISIBLE else View.GONE
            setButtonsEnabled(!isLoading)
        }
        viewModel.getAccessDenied.observe(viewLifecycleOwner) { isQuotaExceeded ->
            if (isQuotaExceeded) showQuotaExceededDialog()
        }
        // pair.first is a string resource formatted with pair.second.
        viewModel.getErrorMessage.observe(viewLifecycleOwner) { pair ->
            ToastUtils.showToast(this, getString(pair.first, pair.second))
        }
    }

    private fun showQuotaExceededDialog() {
        context?.let {
            MessageDialog2(
                it,
                getString(R.string.live_youtube_quota_exceeded_title),
                getString(R.string.live_restart_guide_popup),
                false,
                getString(R.string.common_ok),
                null
            ).apply {
                // The dialog can't be cancelled, so the user must confirm. Confirming closes both
                // the dialog and the sheet, with no result.
                setCancelable(false)
                setConfirmAction {
                    dismiss()
                    close(null)
                }
            }.show()
        }
    }

    private fun initView() {
        // -1 marks a value absent because there are no arguments. It leaves that text blank
        // instead of resolving a resource.
        val title = arguments?.getInt("key_title") ?: -1
        val hint = arguments?.getInt("key_hint") ?: -1
        val guide = arguments?.getInt("key_guide") ?: -1
        binding.apply {
            textViewTitle.text = if (title != -1) getString(title) else ""
            etQuery.hint = if (hint != -1) getString(hint) else ""
            tvGuide.text = if (guide != -1) getString(guide) else ""

            recyclerViewYoutube.adapter = adapter
            recyclerViewYoutube.addOnScrollListener(scrollListener)

            // The cover sits above the list so it blocks touches while loading.
            vCover.bringToFront()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setupListeners()
        observeViewModel()

        // The first load runs after the observers are attached, so its loading state and videos
        // reach the view.
        viewModel.loadPopularVideos()
    }

    override fun onDestroyView() {
        // Clears any result stored under this key that no listener has taken yet.
        clearFragmentResult("youtube_bottom_sheet")
        binding.recyclerViewYoutube.removeOnScrollListener(scrollListener)
        super.onDestroyView()
    }
}
