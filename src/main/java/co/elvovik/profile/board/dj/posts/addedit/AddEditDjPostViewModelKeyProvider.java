package co.elvovik.profile.board.dj.posts.addedit;

import checks.Preconditions;

import factory.Factory;

/**
 * Supplies the view model class name as its key.
 */
public final class AddEditDjPostViewModelKeyProvider implements Factory {
  public static String getViewModelKey() {
    return Preconditions.c(AddEditDjPostViewModelKey.getViewModelClassName());
  }
}
