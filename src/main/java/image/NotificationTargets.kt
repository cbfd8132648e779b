package image

import com.bumptech.glide.request.target.NotificationTarget

/** Glide's target that puts a loaded image into a notification's RemoteViews and re-posts it. */
typealias RemoteViewsTarget = NotificationTarget

typealias NotificationImageTarget = NotificationTarget
