// Stand-in for ijkplayer's IjkLibLoader (ijkplayer-java 0.8.8, served by no registry here): the type of
// IjkMediaPlayer.loadLibrariesOnce's argument.
package tv.danmaku.ijk.media.player;

public interface IjkLibLoader {
}
