/*
 * Shows users matching a set of tastes in a grid below a wrapping row of taste chips, loading more
 * users as the scroll view reaches its bottom. Tastes come from the launching intent, or from the
 * view model by device language when none are passed. Clicks on users become numbered
 * performAction calls on UserDiscoveryViewModel, whose LiveData outputs the activity observes to
 * open login, profiles, an unfollow confirmation or toasts. After a successful email login it
 * reloads its data and replays the action the user attempted before logging in.
 */
package co.elvovik.discovery.user

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import co.elvovik.R
import co.elvovik.core.model.taste.Taste
import co.elvovik.core.model.taste.TasteData
import co.elvovik.domain.models.Author
import co.elvovik.login.ActionType
import co.elvovik.login.LoginManager
import co.elvovik.user.UserMgr
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import app.databinding.UserDiscoveryBinding
import app.dialog.MessageDialog2
import util.toIntOrDefault
import app.taste.TasteAdapter
import toast.showToast
import app.util.SupportUtils

class UserDiscoveryActivity : UserDiscoveryBaseActivity() {

    private lateinit var binding: UserDiscoveryBinding
    /**
     * Created through viewModels, so it survives configuration changes and is shared by the
     * adapter callbacks and the observers below.
     */
    private val viewModel: UserDiscoveryViewModel by viewModels()

    /**
     * Lays taste chips out in rows that wrap and are centered.
     */
    private val flexLayoutManager by lazy {
        FlexboxLayoutManager(this).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.CENTER
        }
    }

    private val tasteAdapter by lazy {
        TasteAdapter(onItemClickListener = { })
    }

    /**
     * Action codes used here: 2 for a user item, 0 for follow, 1 for unfollow with the nickname;
     * handleLoginActivityResult replays the same codes.
     */
    private val userAdapter by lazy {
        DiscoveryUserAdapter(
            glide = Glide.with(this),
            onClickItem = {
                viewModel.performAction(2, it)
            },
            onClickFollow = {
                viewModel.performAction(0, it)
            },
            onClickUnFollow = { id, nickname ->
                viewModel.performAction(1, id, nickname)
            },
        )
    }

    /**
     * Each read goes back to the intent, so every use sees the extra as passed; null when no taste
     * list was passed.
     */
    private val categories: ArrayList<TasteData>?
        get() = intent?.getParcelableArrayListExtra(EXTRA_CATEGORIES)

    /**
     * Falls back to 2 when the extra is absent or there is no intent.
     */
    private val gender: Int
        get() = intent?.getIntExtra(EXTRA_GENDER, 2) ?: 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_discovery_user)
        binding.setViewModel(viewModel)
        // Needed so LiveData bound in the layout updates with this activity's lifecycle.
        binding.lifecycleOwner = this

        setupViews()
        observeViewModel()

        // No passed tastes means the view model loads the chosen ones itself; otherwise the passed
        // list is shown at once and used to query users.
        if (categories.isNullOrEmpty()) {
            viewModel.loadChosenTastes(SupportUtils.getLanguage2(this))
        } else {
            val taste = Taste(tasteDatas = categories)
            tasteAdapter.setTaste(taste)

            viewModel.loadUsersByTastes(categories as List<TasteData>, gender)
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        when (requestCode) {
            // 321 is handled as the login screen's result; all other request codes go to the base
            // class.
            321 -> {
                handleLoginActivityResult(resultCode, data)
            }

            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    private fun setupViews() {
        binding.imageFirst.setOnClickListener(::onCloseClicked)
        binding.recyclerFirst.layoutManager = flexLayoutManager
        binding.recyclerFirst.adapter = tasteAdapter
        binding.recyclerSecond.layoutManager = GridLayoutManager(binding.recyclerSecond.context, 3)
        binding.recyclerSecond.adapter = userAdapter
        binding.scrollView.setOnScrollChangeListener(::onScrollChanged)
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    private fun onScrollChanged(
        view: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {
        // The last child is the scroll content; the bottom is reached when scrollY is at least
        // content height minus visible height, e.g. 2000 - 800 = 1200, and the scrollY >
        // oldScrollY check limits loading to downward scrolls.
        val contentView = view.getChildAt(view.childCount - 1)
        if (contentView != null && scrollY >= contentView.measuredHeight - view.measuredHeight && scrollY > oldScrollY) {
            viewModel.loadMoreUsers()
        }
    }

    private fun handleLoginActivityResult(
        resultCode: Int,
        data: Intent?,
    ) {
        // Only a successful result from an email login continues.
        if (resultCode != RESULT_OK) return

        val loginEmail = data?.getBooleanExtra("loginEmail", false) ?: false
        if (loginEmail) {
            val userId = data?.getStringExtra("user_id").toIntOrDefault()
            val nickName = data?.getStringExtra("user_nickname")

            // Repeats the same loading as onCreate so the list reflects the logged-in user.
            if (categories.isNullOrEmpty()) {
                viewModel.loadChosenTastes(SupportUtils.getLanguage2(this))
            } else {
                val taste = Taste(tasteDatas = categories)
                tasteAdapter.setTaste(taste)

                viewModel.loadUsersByTastes(categories as List<TasteData>, gender)
            }

            // Replays the action that required login, using the user id and nickname passed back
            // by the login screen.
            when (data?.getSerializableExtra("start_activity") as ActionType?) {
                ActionType.USER_PROFILE -> {
                    viewModel.performAction(2, userId)
                }

                ActionType.FOLLOW -> {
                    viewModel.performAction(0, userId)
                }

                ActionType.UNFOLLOW -> {
                    viewModel.performAction(1, userId, nickName)
                }

                else -> Unit
            }
        }
    }

    private fun observeViewModel() {
        viewModel.chosenTaste.observe(this, ::onTasteChanged)
        viewModel.users.observe(this, userAdapter::submitList)
        viewModel.actions.observe(this, ::handleLoginResult)
        viewModel.profileUserId.observe(this, ::openProfile)
        viewModel.formattedMessage.observe(this, ::showUnfollowDialog)
        viewModel.message.observe(this, ::showMessage)
    }

    private fun handleLoginResult(result: Triple<Int, String?, ActionType?>) {
        val userId = result.first
        val nickName = result.second
        when (val actionType = result.third) {
            // A null action opens the plain login screen; otherwise the id and nickname travel as
            // strings so the login result can return them, and a null nickname becomes the text
            // "null".
            null -> LoginManager.openLoginActivity(this)
            else -> {
                LoginManager.startLoginWithAction(
                    this,
                    actionType,
                    mapOf(
                        "user_nickname" to nickName.toString(),
                        "user_id" to userId.toString(),
                    ),
                )
            }
        }
    }

    private fun openProfile(userId: Int) {
        UserMgr.startProfile(this, Author(userId))
    }

    private fun onTasteChanged(taste: Taste) {
        tasteAdapter.setTaste(taste)
    }

    private fun showUnfollowDialog(pair: Pair<Int, String?>) {
        val userId = pair.first
        // The nickname fills the unfollow question; only confirming calls unFollow, and both
        // buttons close the dialog.
        val message = getString(R.string.popup_unfollow_q, pair.second)
        val dialog =
            MessageDialog2(
                context = this,
                title = null,
                message = message,
                isSpannable = true,
            )
        dialog.setButtonColors()
        dialog.setConfirmAction(
            onConfirm = {
                viewModel.unFollow(userId)
                dialog.dismiss()
            },
        )
        dialog.setCancelAction(
            onCancel = {
                dialog.dismiss()
            },
        )
        dialog.show()
    }

    private fun showMessage(message: Pair<Int, String>) {
        // first is a string resource and second its format argument.
        showToast(getString(message.first, message.second))
    }

    companion object {
        const val EXTRA_CATEGORIES = "EXTRA_CATEGORIES"
        const val EXTRA_GENDER = "EXTRA_GENDER"
    }
}
