/*
 * Shows a bottom sheet that lists cast storages and reports which one the user taps. create packs
 * the storages and a request key into the fragment arguments. onCreateView reads the storages back
 * through getStorages and renders them with StorageList, which builds one StorageOption per entry.
 * Tapping an option calls sendResult, which posts the storage id and its list position on the
 * parent fragment manager under the request key, and then closes the sheet.
 */
package app.cast.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import co.elvovik.R
import co.elvovik.core.model.cast.CastStorage
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import components.BottomSheetHandle
import theme.AppTheme as CoreLightTheme
import theme.AppTheme as CoreTheme
import theme.appColors as coreLightColors

class CastStorageBottomSheet : BottomSheetDialogFragment() {

	companion object {

		/**
		 * @param storages storages to list
		 * @param keyRequest fragment result key
		 *
		 * fragment result keys: "key_storage_id", "key_option_index"
		 */
		fun create(storages: List<CastStorage>, keyRequest: String): CastStorageBottomSheet {
			// The values are stored as fragment arguments on the new instance, so they come back
			// when the fragment is recreated. Callers listen for the result on the parent fragment
			// manager, using keyRequest as the key.
			return CastStorageBottomSheet().apply {
				arguments = bundleOf(
					"key_storages" to storages,
					"key_request" to keyRequest
				)
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setStyle(STYLE_NORMAL, R.style.OptionBottomSheet)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		return ComposeView(requireContext()).apply {
			setContent {
				CoreLightTheme(coreLightColors()) {
					StorageList(
						storages = getStorages(),
					)
				}
			}
		}
	}

	/**
	 * Returns an empty list when the arguments or the key are missing, and then the sheet shows
	 * only the handle.
	 */
	private fun getStorages(): List<CastStorage> {
		@Suppress("DEPRECATION")
		return arguments?.getParcelableArrayList("key_storages") ?: emptyList()
	}

	/**
	 * When no request key was passed, the result goes out under "CastStorageBottomSheet" instead.
	 * The bundle always carries both the storage id and the tapped position.
	 */
	private fun sendResult(storageId: Int, index: Int) {
		parentFragmentManager.setFragmentResult(
			arguments?.getString("key_request") ?: "CastStorageBottomSheet",
			bundleOf(
				"key_storage_id" to storageId,
				"key_option_index" to index
			)
		)
	}

	@Composable
	private fun StorageOption(storageId: Int, value: String, index: Int) {
		Box(
			modifier = Modifier
				.fillMaxWidth()
				.wrapContentHeight()
				.clickable {
					// The result is posted before the sheet is dismissed.
					sendResult(storageId, index)
					dismiss()
				},
			contentAlignment = Alignment.CenterStart
		) {
			// Text is capped at 280dp wide and two lines, so longer titles are cut off.
			Text(
				text = value,
				modifier = Modifier
					.widthIn(max = 280.dp)
					.padding(vertical = 15.dp),
				color = CoreTheme.colors.onSurface,
				maxLines = 2,
				style = CoreTheme.typography.body1
			)
		}
	}

	@Composable
	private fun StorageList(
		storages: List<CastStorage>
	) {
		Column(
			modifier = Modifier
				.background(
					CoreTheme.colors.surface,
					RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
				)
				.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
			horizontalAlignment = Alignment.CenterHorizontally
		) {
			BottomSheetHandle()
			LazyColumn {
				// it is the zero-based position of the entry. It is sent as key_option_index and
				// is also used to number the default label.
				items(count = storages.size) {
					val storage = storages[it]
					StorageOption(
						storage.id,
						run {
							// Blank titles, including whitespace-only ones, get the generic
							// storage label plus a one-based number. For example, the entry at
							// position 2 becomes "<label> #3".
							if (storage.title.isBlank()) {
								"${getString(R.string.menu_cast_storage)} #${it + 1}"
							} else {
								// The chosen label then passes through the second run block, so
								// the lock prefix applies to both default and custom titles.
								storage.title
							}.run {
								// Storages whose status is not 1 get a lock prefix
								if (storage.status != 1) {
									"\uD83D\uDD12\u2004$this"
								} else {
									this
								}
							}
						},
						it
					)
				}
			}
		}
	}
}
