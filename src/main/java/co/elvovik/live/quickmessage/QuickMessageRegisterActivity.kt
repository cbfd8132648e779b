/*
 * Hosts a single QuickMessageRegisterFragment under the tag quick_message_register and routes the
 * back, home and save actions to it. The launch extras liveId and authorId (default -1) and
 * hasQuickMsgItem (default 0) are handed to the fragment. The fragment is added only on first
 * creation, so a restored one is reused. The save menu item is cached when the menu is prepared
 * and starts disabled.
 */
package co.elvovik.live.quickmessage

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import co.elvovik.R
import app.databinding.ActivityQuickMessageRegisterBinding

class QuickMessageRegisterActivity : QuickMessageRegisterActivityBase() {

    private var saveMenuItem: MenuItem? = null
    lateinit var binding: ActivityQuickMessageRegisterBinding

    /**
     * Has no effect until the menu has been prepared, because saveMenuItem is still null before
     * then.
     */
    fun setSaveEnabled(enabled: Boolean) {
        saveMenuItem?.isEnabled = enabled
    }

    /**
     * The fragment's checkUnsavedChanges decides what back does, and the default back behaviour is
     * never invoked here.
     */
    override fun onBackPressed() {
        (supportFragmentManager.findFragmentByTag("quick_message_register") as QuickMessageRegisterFragment).checkUnsavedChanges()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQuickMessageRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTitleToolbar(binding.toolbar)

        val liveId = intent.getIntExtra("liveId", -1)
        val authorId = intent.getIntExtra("authorId", -1)
        val hasQuickMsgItem = intent.getIntExtra("hasQuickMsgItem", 0)

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.container,
                    QuickMessageRegisterFragment.newInstance(liveId, authorId, hasQuickMsgItem),
                    "quick_message_register"
                )
                .commit()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_edit_quick_message, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }

            R.id.action_save -> {
                (supportFragmentManager.findFragmentByTag("quick_message_register") as QuickMessageRegisterFragment).saveMessages()
                false
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Treats the first menu item as the save action. Because this runs each time the menu is
        // prepared, the item is disabled again every time.
        saveMenuItem = menu.getItem(0)
        menu.getItem(0)?.isEnabled = false
        return super.onPrepareOptionsMenu(menu)
    }
}
