/*
 * Presenter contract: save a new description, with lifecycle hooks inherited.
 */
package co.elvovik.aboutme

import core.coroutine.Lifecycle

interface AboutMePresenter: Lifecycle {

    fun updateDesc(desc: String)

}
