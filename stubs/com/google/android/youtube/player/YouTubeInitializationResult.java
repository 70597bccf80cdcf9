// Stand-in for the YouTube Android Player API's YouTubeInitializationResult (that library is not
// served to this build): the reason a player could not be initialised. The stand-in player always
// initialises, so the app only names this type in its onInitializationFailure signature.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS,
    INTERNAL_ERROR,
    SERVICE_MISSING
}
