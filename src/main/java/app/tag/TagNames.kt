package app.tag

import java.text.Normalizer

/**
 * A hashtag name as the server looks it up: trimmed, without its leading "#", in NFC form so that
 * composed and decomposed spellings of the same tag match.
 */
fun String.normalize(): String = Normalizer.normalize(trim().removePrefix("#"), Normalizer.Form.NFC)
