package feed;

import app.talk.feed.TalkFeedFragment;

/**
 * The component must implement this, or the cast in TalkBaseFragment.inject fails.
 */
public interface TalkFeedFragmentInjector {
  void injectTalkFeedFragment(TalkFeedFragment fragment);
}
