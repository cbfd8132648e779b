package hashtag;

import java.util.ArrayList;
import java.util.List;

import co.elvovik.settings.AppSettings;

/**
 * Reads the event hashtag settings from the server config: the bundle is the event's name and
 * title, the list is its hashtags, separated by commas.
 */
public class EventHashtagGetter {
  private final AppSettings appSettings;

  public EventHashtagGetter(AppSettings appSettings) {
    this.appSettings = appSettings;
  }

  public String getTitle() {
    return appSettings.getEventHashtagBundle();
  }

  public String getHashtag() {
    return getTitle();
  }

  /** The event's hashtags in the configured order, blanks left out. */
  public List<String> getHashtagList() {
    List<String> tags = new ArrayList<>();
    for (String tag : appSettings.getEventHashtagList().split(",")) {
      if (!tag.trim().isEmpty()) tags.add(tag.trim());
    }
    return tags;
  }

  public List<String> getEventHashtags() {
    return getHashtagList();
  }

  public List<String> getHashtags() {
    return getHashtagList();
  }

  /** The event's hashtags with the given one added at the end, unless it is blank or present. */
  public List<String> getHashtags(String hashtag) {
    List<String> tags = getHashtagList();
    if (hashtag != null && !hashtag.trim().isEmpty() && !tags.contains(hashtag.trim())) {
      tags.add(hashtag.trim());
    }
    return tags;
  }
}
