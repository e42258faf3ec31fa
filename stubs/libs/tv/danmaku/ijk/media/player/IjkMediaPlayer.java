// Stand-in for ijkplayer's IjkMediaPlayer (ijkplayer-java 0.8.8 and its native libraries, served by no
// registry here). Playback is handed to the framework's MediaPlayer, so there are no native libraries to
// load; an instance is the framework player as the IMediaPlayer the listeners receive.
package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;

public class IjkMediaPlayer implements IMediaPlayer {
    private final MediaPlayer mediaPlayer;

    public IjkMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public static void loadLibrariesOnce(IjkLibLoader libLoader) {
    }

    public static void native_profileBegin(String libName) {
    }
}
