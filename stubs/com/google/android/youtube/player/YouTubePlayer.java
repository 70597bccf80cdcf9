// Stand-in for the YouTube Android Player API's YouTubePlayer (that library is not served to this
// build): only the members the app calls. YouTubePlayerSupportFragment supplies the implementation.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    /** Loads the video's thumbnail and metadata without starting playback. */
    void cueVideo(String videoId);

    /** Something that can initialise a player, such as YouTubePlayerSupportFragment. */
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
