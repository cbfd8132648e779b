package co.elvovik.profile.board.dj.posts.details;

import checks.Preconditions;

import factory.Factory;

/**
 * Supplies the view model class name as its key.
 */
public final class PostDetailsViewModelKeyProvider implements Factory {
  public static String getViewModelKey() {
    return Preconditions.c(PostDetailsViewModelKey.getViewModelClassName());
  }
}
