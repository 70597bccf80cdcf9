// Stand-in for the YouTube Android Player API's YouTubePlayerSupportFragment (that library is not
// served to this build). A support Fragment, declared in layouts with <fragment android:name=...>
// or created in code. initialize(key, listener) always succeeds: the listener gets
// onInitializationSuccess(this, player, wasRestored) once the fragment has started (when
// initialize is called earlier, as a parent's onCreateView does, the call waits for onStart;
// later, it is posted to the main thread, asynchronous as in the real API). The player plays
// nothing: it remembers the cued video id, which the fragment's view shows as text and
// getCuedVideoId() returns. The id is kept across re-creation, which then reports wasRestored.
package com.google.android.youtube.player;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {
    private static final String STATE_CUED_VIDEO_ID = "standin.youtube.cued_video_id";

    private final StandInPlayer player = new StandInPlayer();
    private YouTubePlayer.OnInitializedListener pendingListener;
    private boolean restored;
    private boolean started;
    private TextView textView;

    public YouTubePlayerSupportFragment() {
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        pendingListener = listener;
        if (started) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    deliver();
                }
            });
        }
    }

    /** Stand-in only: the video id last cued, or null. */
    public String getCuedVideoId() {
        return player.cuedVideoId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_CUED_VIDEO_ID)) {
            player.cuedVideoId = savedInstanceState.getString(STATE_CUED_VIDEO_ID);
            restored = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        textView = new TextView(inflater.getContext());
        int pad = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad, pad, pad);
        refresh();
        return textView;
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;
        deliver();
    }

    @Override
    public void onStop() {
        started = false;
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (player.cuedVideoId != null) {
            outState.putString(STATE_CUED_VIDEO_ID, player.cuedVideoId);
        }
    }

    @Override
    public void onDestroyView() {
        textView = null;
        super.onDestroyView();
    }

    private void deliver() {
        YouTubePlayer.OnInitializedListener listener = pendingListener;
        if (listener == null || !started) {
            return;
        }
        pendingListener = null;
        boolean wasRestored = restored;
        restored = false;
        listener.onInitializationSuccess(this, player, wasRestored);
    }

    private void refresh() {
        if (textView != null) {
            textView.setText("YouTube player (stand-in)\n" + (player.cuedVideoId == null
                    ? "No video cued" : "Cued video: " + player.cuedVideoId));
        }
    }

    /** The stand-in player: remembers the cued video and shows it in the fragment's view. */
    private final class StandInPlayer implements YouTubePlayer {
        String cuedVideoId;

        @Override
        public void cueVideo(String videoId) {
            cuedVideoId = videoId;
            refresh();
        }
    }
}
