package app.util

import javax.inject.Inject

/** UI helpers that the banned-user sheet is handed by injection; the sheet calls none of them. */
class UiUtils @Inject constructor()
