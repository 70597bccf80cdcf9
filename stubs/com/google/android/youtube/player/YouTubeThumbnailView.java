// Stand-in for the YouTube Android Player API's YouTubeThumbnailView (that library is not served
// to this build): as in the real API it is an ImageView; the app loads thumbnails into it with
// Glide, so it needs nothing beyond the constructors layout inflation uses.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class YouTubeThumbnailView extends ImageView {
    public YouTubeThumbnailView(Context context) {
        super(context);
    }

    public YouTubeThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YouTubeThumbnailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
