package app.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.util.StringTokenizer

/**
 * Keeps hashtag input within eachLimit characters per tag and totalLimit visible characters in
 * all. An edit that reaches 5 or more '#'-separated pieces is undone.
 */
class HashtagEditor (
    private val et: EditText,
    private val eachLimit : Int = 15,
    private val totalLimit : Int = 100
) {

    //editText 의 value 가 변화전 저장하는 변수
    private var originalWords: String by filteredString(charFilter = HashtagChars::isBoundary)
    //editText의 value 가 변화후 저장하는 변수
    private var newWords: String by filteredString(charFilter = HashtagChars::isBoundary)

    /**
     * onResponse runs only for accepted edits. setText inside afterTextChanged re-enters this
     * watcher synchronously, so the nested pass overwrites originalWords and newWords before the
     * outer call goes on.
     */
    fun bindTextWatcher(onResponse: (String) -> Unit) {
        et.maxLines = 7
        et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(afterText: Editable) {
                // newWords is read back through its delegate below, so it can differ from the raw
                // text. Any difference undoes the edit.
                newWords = afterText.toString()
                //입력된 값과 저장된 값이 다른지 확인
                val notEqual = afterText.toString() != newWords

                /*
                이전 텍스트와 현재 텍스트의 태그 개수를 비교하여
                증가한 경우 (#가 추가 되거나 공백이 추가 되는 경우에는)
                해시태그 formatting을 한다.
                */

                /*
                아래 네 가지의 경우에는 기존 값으로 되돌린다.
                1. ##인 경우
                2. 해시태그가 5개 이상인 경우
                3. 해시태그의 총 길이가 totalLimit 보다 큰 경우
                4. 입력된 값과 저장된 값이 다른 경우
                */
                if (hasDoubleHash() || hasManyTags() || isOverTotalLimit() || notEqual) {
                    restoreOriginalText()
                    return
                }

                // These are separator counts, not tag counts. "#cat" gives 1 and "#cat " gives 2,
                // so typing a space or '#' reformats the text.
                val origTagCnt = originalWords.tagCount()
                val newTagCnt = newWords.tagCount()
                if (origTagCnt < newTagCnt) {
                    et.setText(formatHashtags(newWords))
                    // setText moves the cursor to the start, so put it back at the end.
                    et.setSelection(et.text.length)
                } else {
                    applyTagLimits(newWords)
                }

                // When setText ran above, newWords holds the value from the nested pass.
                onResponse.invoke(newWords)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                //텍스트가 입력되기 전에 값 저장
                originalWords = s.toString()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

    }

    /**
     * Example: "cat dog#cat" splits into ["cat", "dog"] after dropping blanks and duplicates,
     * giving "#cat #dog #". The trailing " #" starts the next tag.
     */
    private fun formatHashtags(str: String): String {
        val words = str.split("#|\\s".toRegex()).filter { it.isNotBlank() }.distinct() //"#"이나 공백문자로 split 처리

        val arrangedWords = words.map { word ->
            when {
                // The split removes every '#', so this branch never matches and the prefix is
                // always added.
                word.startsWith("#") -> word
                else -> "#$word"
            }
        }

        return arrangedWords.joinToString(" ", postfix = " #")
    }

    /**
     * Rewrites the text only when some tag is longer than eachLimit. With eachLimit 15, a
     * 20-character tag becomes 15 characters, or 14 if the 15th is in HashtagChars.range().
     */
    private fun applyTagLimits(str: String) { //태그 글자수 초과시에 처리
        val tagTokenizer = StringTokenizer(str, "#")
        var textToCheck = mutableListOf<String>()
        var tagChanged  = false
        // Counted before the loop because iterating consumes the tokenizer. Blank pieces count
        // here but are skipped below.
        val tokenCount = tagTokenizer.countTokens()
        val newTagStr = buildString {
            for (token in tagTokenizer) {
                val word = token.toString().trim()
                if (word.isEmpty()) continue

                //태그가 eachLimit 보다 길면 잘라낸다
                val newWord = if (word.length > eachLimit) {
                    tagChanged = true
                    when (word.take(eachLimit).last()) { //잘린 태그의 마지막 글자가 HashtagChars.range 에 해당하면 한 글자 더 잘라낸다
                        in HashtagChars.range() -> word.take(eachLimit - 1)
                        else -> word.take(eachLimit)
                    }
                } else word

                textToCheck.add(newWord)
                append("#$newWord ")
            }
        }

        // tagChanged 가 true , 즉. tag가 변경 되었다면 formatting을 해준다.
        if (tagChanged) {
            val trimmedString = newTagStr.trim()
            et.apply {
                //해시태그 길이가 1보다 크고, 5개 미만이며, 태그 총합이 totalLimit 이하인 경우는 자동으로 마지막에 "#" 붙여줌
                if (trimmedString.length > 1 && tokenCount < 5) {
                    if (trimmedString.countVisibleChars() <= totalLimit) {
                        setText("$trimmedString #")
                    } else setText(trimmedString)
                }
                else setText(trimmedString)
                setSelection(text.length) //cursor 를 제일 마지막에 위치
            }
        }
    }

    /**
     * "#a #b" gives 3.
     */
    private fun String.tagCount() = count { it.isWhitespace() || it == '#' } //현재 str 에 "#" + 공백문자 개수를 센다

    /**
     * setText fires the watcher again with the restored text.
     */
    private fun restoreOriginalText() {
        et.setText(originalWords)
        et.setSelection(et.text.length)
    }

    /**
     * "##" would make an empty tag.
     */
    private fun hasDoubleHash() = newWords.contains("##")


    private fun hasManyTags() = (newWords.contains("#") || newWords.contains(" "))
            && StringTokenizer(newWords, "#").countTokens() >= 5

    /**
     * "#cat, #dog" counts 6, since '#', ',' and spaces are ignored.
     */
    private fun isOverTotalLimit() = newWords.countVisibleChars() > totalLimit


    //텍스트에서 "#", ",", 공백을 제외한 글자수를 센다.
    private fun String.countVisibleChars(): Int =
        this.replace(Regex("[#, ]"), "").length

    companion object

}
