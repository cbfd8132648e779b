/*
 * Reports a fixed version name and build code through one shared instance. The output comes as the
 * plain name, name plus code, or a multi-line summary.
 */
package com.lorsatro.sdk.sing.utils

/**
 * Version information for the package.
 */
class VersionInfo {


	private val versionName = "3.8.0"
	private val versionCode = 89

	companion object {
		private const val TAG = "VersionInfo"

		/**
		 * Created once when the companion loads; getInstance always returns this same object.
		 */
		@JvmField val instance = VersionInfo()

		@JvmStatic
		fun getInstance(): VersionInfo {
			return instance
		}
	}


	/**
	 * Combines name and code, e.g. "3.8.0(89)".
	 */
	fun getVersion(): String {
		return "$versionName($versionCode)"
	}

	/**
	 * Returns the name only, leaving out the build code.
	 */
	override fun toString(): String {
		return versionName
	}

	fun toVerboseString(): String {
		return StringBuffer().append("SORI SDK Version Info").append("\nversion      : $versionName").append("\nbuild        : $versionCode").toString()
	}

}
