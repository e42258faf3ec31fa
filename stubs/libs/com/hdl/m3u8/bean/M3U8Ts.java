// Stand-in for the m3u8 library's bean M3U8Ts (huangdali m3u8 v2, served by no registry here): one
// segment of a playlist, its file name and length in seconds.
package com.hdl.m3u8.bean;

public class M3U8Ts {
    private String file;
    private float seconds;

    public M3U8Ts(String file, float seconds) {
        this.file = file;
        this.seconds = seconds;
    }

    public String getFile() {
        return file;
    }

    public float getSeconds() {
        return seconds;
    }

    @Override
    public String toString() {
        return file + " (" + seconds + "s)";
    }
}
