/*
 * Shows three wrapping chip lists (interests, age group, gender) for picking tastes and forwards
 * every tap and the confirm press to a presenter that holds the selection state. onCreate builds
 * the presenter, onViewCreated attaches the adapters and asks it to load, and the presenter then
 * calls back through the TasteView methods to fill the lists, toggle sections, enable the button
 * and deliver the result. The "is_profile_setting" argument picks the mode: true saves, shows a
 * toast and closes the activity, while false publishes a fragment result. The view callbacks go
 * through binder, so they only work between onCreateView and onDestroyView.
 */
package app.taste

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import account.manager.AuthManager
import account.manager.TasteRepository
import app.databinding.ChoiceTasteBinding
import app.local.CountryManager
import app.util.SupportUtils
import co.elvovik.R
import co.elvovik.core.model.taste.Taste
import co.elvovik.core.model.taste.TasteData
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import io.reactivex.disposables.CompositeDisposable
import rx.RxSchedulers
import toast.showToast

/**
 * 취향 설정(성별/연령/관심사) 프래그먼트
 */
class TasteFragment : Hilt_TasteFragment(), TasteView {

    lateinit var tasteUsecase: TasteRepository
    lateinit var authManager: AuthManager
    lateinit var rxSchedulers: RxSchedulers
    lateinit var disposable: CompositeDisposable
    lateinit var local: CountryManager

    /**
     * Built on first use, which onCreate forces through create(); the fields above are injected
     * on attach.
     */
    private val presenter: TastePresenter by lazy { TastePresenterImpl(this, authManager, tasteUsecase, rxSchedulers, disposable, local) }

    private var binding: ChoiceTasteBinding?= null
    /**
     * Non-null accessor over binding; it throws if used before onCreateView or after onDestroyView
     * sets binding back to null.
     */
    private val binder: ChoiceTasteBinding get() = binding!!

    /**
     * Each adapter hands the tapped item to the matching presenter select method, and the
     * presenter pushes the new selection back through updateSelected* or showCategories.
     */
    private val ageAdapter: TasteAdapter by lazy { TasteAdapter { presenter.selectAge(it) } }
    private val categoryAdapter: TasteAdapter by lazy { TasteAdapter { presenter.selectCategory(it) } }
    private val genderAdapter: TasteAdapter by lazy { TasteAdapter { presenter.selectGender(it) } }

    /**
     * A missing argument or a missing arguments bundle both give false, so the screen defaults to
     * the first-time mode.
     */
    private val isProfileSetting: Boolean
        get() = arguments?.getBoolean("is_profile_setting", false) ?: false
    /**
     * Mirrors whatever the presenter last passed to setConfirmEnabled.
     */
    val isConfirmEnabled: Boolean get() = binder.btnApply.isEnabled

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Reading presenter here forces the lazy construction, so the injected fields must already
        // be set by this point.
        presenter.create()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ChoiceTasteBinding.inflate(inflater, container, false)
        return binder.root
    }

    override fun onDestroyView() {
        // presenter.destroy clears the shared CompositeDisposable, disposing any load or save
        // subscription still running.
        binding = null
        presenter.destroy()
       super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Runs after initView so the adapters are attached before the presenter pushes options;
        // the same mode flag is passed on as the presenter's editMode.
        presenter.loadTastes(isProfileSetting, SupportUtils.getLanguage2(requireContext()))
    }

    /**
     * 취향 목록 adapter 및 확인 버튼 설정
     */
    private fun initView() = with(binder){
        rvCategory.layoutManager = createFlexboxLayoutManager()
        rvCategory.adapter = categoryAdapter
        rvAge.layoutManager = createFlexboxLayoutManager()
        rvAge.adapter = ageAdapter
        rvGender.layoutManager = createFlexboxLayoutManager()
        rvGender.adapter = genderAdapter

        // Same button, different label per mode; the click always goes to onConfirmClick.
        btnApply.text = if (isProfileSetting) {
            getString(R.string.common_save_short)
        } else {
            getString(R.string.user_discovery_enter)
        }
        btnApply.setOnClickListener { onConfirmClick(it) }
    }

    override fun showProgressBar(show: Boolean) {
        with(binder){
            if (show) {
                progLoading.visibility = View.VISIBLE
            } else {
                progLoading.visibility = View.GONE
            }
        }

    }

    /**
     * Each flag shows or hides a section title together with its list; GONE also removes the
     * space. The presenter only calls this for the USA region, with category alone visible.
     */
    override fun setSectionsVisible(category: Boolean, age: Boolean, gender: Boolean) {
        with(binder){
            clCategoryTitle.visibility = if (category) View.VISIBLE else View.GONE
            rvCategory.visibility = if (category) View.VISIBLE else View.GONE
            tvAgeTitle.visibility = if (age) View.VISIBLE else View.GONE
            rvAge.visibility = if (age) View.VISIBLE else View.GONE
            tvGenderTitle.visibility = if (gender) View.VISIBLE else View.GONE
            rvGender.visibility = if (gender) View.VISIBLE else View.GONE

        }
    }

    override fun showCategoryOptions(category: Taste) {
        categoryAdapter.updateAdapter(category)
    }

    override fun showAgeOptions(age: Taste) {
        ageAdapter.updateAdapter(age)
    }

    override fun showGenderOptions(gender: Taste) {
        genderAdapter.updateAdapter(gender)
    }

    /**
     * Used after a failed load outside edit mode: all three sections collapse and only clEmpty
     * remains.
     */
    override fun showEmptyState() {
        binder.clCategoryTitle.visibility = View.GONE
        binder.rvCategory.visibility = View.GONE
        binder.tvAgeTitle.visibility = View.GONE
        binder.rvAge.visibility = View.GONE
        binder.tvGenderTitle.visibility = View.GONE
        binder.rvGender.visibility = View.GONE
        binder.clEmpty.visibility = View.VISIBLE
    }

    /* 관심사 선택 영역 그리기 */
    override fun showCategories(categories: List<TasteData>) {
        // Receives the presenter's selected category list, the same list instance it keeps
        // editing, not the full option set.
        categoryAdapter.notifyAdapter(categories)
    }

    override fun updateSelectedAge(age: TasteData?) {
        ageAdapter.updateSelectedData(age)
    }

    override fun updateSelectedGender(gender: TasteData?) {
        genderAdapter.updateSelectedData(gender)
    }

    override fun setConfirmEnabled(enabled: Boolean) {
        binder.btnApply.isEnabled = enabled
    }

    /**
     * In profile mode the activity is finished after a toast; otherwise the categories and gender
     * are published under "key_taste_result" for a listener on this fragment's parent
     * FragmentManager. Age is not part of the result bundle.
     */
    override fun showResult(categories: List<TasteData>?, gender: TasteData?) {
        if (isProfileSetting) {
            showToast(R.string.result_saved)
            activity?.finish()
        } else {
            setFragmentResult("key_taste_result", bundleOf(
                "gender" to gender,
                "categories" to categories
            ))
        }
    }

    /**
     * Flexbox 배치 레이아웃 설정
     */
    private fun createFlexboxLayoutManager() : FlexboxLayoutManager {
        // ROW with WRAP lays chips left to right and starts a new line when a row is full.
        return FlexboxLayoutManager(activity).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
        }
    }

    /**
     * Apply 버튼 클릭 시 데이터 전송 처리
     */
    private fun onConfirmClick(v: View) {
        // All validation and saving happen in the presenter; this button is only clickable while
        // setConfirmEnabled(true) holds.
        presenter.onConfirm()
    }

    companion object

}
