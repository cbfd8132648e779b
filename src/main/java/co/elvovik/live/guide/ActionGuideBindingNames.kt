package co.elvovik.live.guide

import app.databinding.ViewActionGuideBinding

/** The guide's two buttons under the names ActionGuideView gives them. */
val ViewActionGuideBinding.btnGuideRect get() = textRect
val ViewActionGuideBinding.btnGuideArrow get() = textArrow
