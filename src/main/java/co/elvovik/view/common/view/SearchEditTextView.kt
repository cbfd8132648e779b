/*
 * A search bar built on an inflated header binding. The text field's edits, focus and IME search
 * action drive the binding flags isFocused and isEnabled, and each state change is reported to an
 * optional SearchModeCallback. Listeners are wired in onAttachedToWindow, so text set before
 * attachment reaches no watcher. setKeyword, cancelSearch and the clear icon all set text in code,
 * which re-enters onTextChanged and therefore updateSearchMode.
 */
package co.elvovik.view.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.SearchBarHeaderBinding
import clicks.isFastClick

class SearchEditTextView @JvmOverloads constructor(
  context: Context, // 필수 파라미터를 여기서 받음
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
  ) : ConstraintLayout(context, attrs, defStyleAttr), TextWatcher, View.OnFocusChangeListener {

  private val binding by lazy { SearchBarHeaderBinding.inflate(LayoutInflater.from(context), this, true) }

  var searchModeCallback: SearchModeCallback? = null

  @SuppressLint("ClickableViewAccessibility")
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    binding.searchInput.apply {
      addTextChangedListener(this@SearchEditTextView)
      onFocusChangeListener = this@SearchEditTextView
      setOnEditorActionListener { view, actionId, event ->
        onEditorActionListener(view, actionId, event)
      }
    }

    // Clearing the text first runs onTextChanged, which reports search mode with an empty keyword.
    // The flags are then overwritten so the bar stays focused but disabled while the keyboard is
    // reopened.
    binding.clearIcon.setOnClickListener {
      binding.searchInput.setText("")
      binding.isEnabled = false
      binding.isFocused = true
      showKeyboard()
    }

    binding.titleText.setOnClickListener {
      cancelSearch()
    }

  }

  /**
   * 취소
   */
  fun cancelSearch() {
    // Losing focus here triggers no work, because onFocusChange only acts on gaining focus. The
    // later setText("") fires onTextChanged, so callbacks see onSearchModeChanged(true, "") before
    // onSearchCleared.
    hideKeyboard(true)
    binding.titleText.visibility = GONE
    binding.isFocused = false
    binding.isEnabled = false
    binding.searchInput.setText("")
    searchModeCallback?.onSearchCleared()
  }

  /**
   * 키워드 설정
   */
  fun setKeyword(keyword: String) {
    // Once attached, this gives two reports. This call reports onSearchModeChanged(false, previous
    // text), then setText fires onTextChanged; for setKeyword("abc") the second report is (true,
    // "abc").
    updateSearchMode(true, false)
    binding.searchInput.setText(keyword)
  }

  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
  }

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    s?.let { text ->
      updateSearchMode(text.isNotEmpty(), true)
    }
  }

  override fun afterTextChanged(s: Editable?) {
  }

  override fun onFocusChange(v: View?, hasFocus: Boolean) {
    if (hasFocus) {
      binding.titleText.visibility = VISIBLE
      searchModeCallback?.onSearchModeChanged(true, binding.searchInput.text.toString())
    }
  }

  private fun onEditorActionListener(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
    // When isFastClick reports true, the action is left unconsumed. Otherwise true is returned
    // even for non-search actions or empty text. The emptiness check uses the untrimmed text, so "
    // " is submitted as an empty keyword.
    if (view.isFastClick()) return false
    if (actionId == EditorInfo.IME_ACTION_SEARCH && binding.searchInput.text.isNotEmpty()) {
      searchModeCallback?.onSearchSubmitted(binding.searchInput.text.toString().trim())
      closeSearchKeyboard()
    }
    return true
  }

  private fun closeSearchKeyboard() {
    hideKeyboard(true)
    searchModeCallback?.onSearchDismissed()
  }

  /**
   * 검색 모드 업데이트
   */
  private fun updateSearchMode(isEnabled: Boolean, isSearchMode: Boolean) {
    // isFocused only moves from false to true here, so emptying the text keeps the focused state;
    // cancelSearch is what resets it.
    binding.isFocused = binding.isFocused || isEnabled
    binding.isEnabled = isEnabled
    binding.executePendingBindings()
    searchModeCallback?.onSearchModeChanged(isSearchMode, binding.searchInput.text.toString())
  }

  private fun showKeyboard() {
    binding.searchInput.requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
  }

  fun hideKeyboard(clearFocus: Boolean) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.hideSoftInputFromWindow(binding.searchInput.windowToken, 0)
    if (clearFocus) binding.searchInput.clearFocus()
  }

  /**
   * 검색 상태 변경 콜백
   */
  interface SearchModeCallback {
    fun onSearchModeChanged(isSearchMode: Boolean, keyword: String)
    fun onSearchSubmitted(keyword: String)

    fun onSearchCleared()
    fun onSearchDismissed()
  }
}
