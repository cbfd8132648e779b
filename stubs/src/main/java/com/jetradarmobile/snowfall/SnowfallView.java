/*
 * Stand-in for com.jetradarmobile.snowfall.SnowfallView (android-snowfall, not served by any
 * registry here): the live screen's decorative snowfall layer. It is a plain, empty view that
 * takes its place in the layout and draws no flakes.
 */
package com.jetradarmobile.snowfall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SnowfallView extends View {

  public SnowfallView(Context context) {
    super(context);
  }

  public SnowfallView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
