package co.elvovik.live.quickmessage

import app.databinding.QuickMessageItemBinding

/** The two inputs of a quick-message row under the names QuickMessageAdapter gives them. */
val QuickMessageItemBinding.etTitle get() = inputSecond
val QuickMessageItemBinding.etContent get() = inputFirst
