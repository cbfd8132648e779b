/*
 * Callbacks that report a card being clicked, viewed, dismissed or visually read, by its string
 * id.
 */
package feed

interface CardActionListener<T> {
  fun markCardAsClicked(id: String)
  fun markCardAsViewed(id: String)
  fun markCardAsDismissed(id: String)
  fun markCardAsVisuallyRead(id: String)
}
