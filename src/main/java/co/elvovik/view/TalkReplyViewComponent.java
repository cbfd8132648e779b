/*
 * Declares the one method that sets a TalkReplyView's fields.
 */
package co.elvovik.view;

public interface TalkReplyViewComponent {
  void injectTalkReplyView(TalkReplyView talkReplyView);
}
