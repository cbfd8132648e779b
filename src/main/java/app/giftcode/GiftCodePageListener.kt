/*
 * Pager callbacks reporting the selected and the scrolled page by position.
 */
package app.giftcode

interface GiftCodePageListener {
    fun onPageSelected(position:Int)
    fun onPageScrolled(position:Int)
}
