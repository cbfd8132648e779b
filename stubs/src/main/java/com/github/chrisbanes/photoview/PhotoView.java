/*
 * Stand-in for com.github.chrisbanes.photoview.PhotoView of the PhotoView library
 * (com.github.chrisbanes:PhotoView, served only by JitPack, which this build does not use): an
 * image view for a full-screen picture. The app only sets its image and loads into it, so this one
 * shows the picture fitted to the view and leaves out the pinch zoom.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
