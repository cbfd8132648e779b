/*
 * Holds one view id from R, read once when the class loads.
 */
package app.resources2;

import co.elvovik.R;

public final class ResourceIds {
  public static final int resourceId;

  static {
    // Because it is assigned in a static block, this is not a compile-time constant and can't
    // label a switch case.
    resourceId = R.id.channel_go_to_profile_btn;
  }
}
