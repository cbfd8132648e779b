/*
 * Wraps a fragment as a function returning that same instance.
 */
package co.elvovik.live.addedit

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
