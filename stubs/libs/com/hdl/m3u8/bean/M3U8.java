// Stand-in for the m3u8 library's bean M3U8 (huangdali m3u8 v2, served by no registry here): a parsed
// playlist, the address its segment names are relative to and its segments in order. The project's own
// M3u8Loader/M3u8Downloader do the library's work with it.
package com.hdl.m3u8.bean;

import java.util.ArrayList;
import java.util.List;

public class M3U8 {
    private String basepath;
    private List<M3U8Ts> tsList = new ArrayList<>();

    public String getBasepath() {
        return basepath;
    }

    public void setBasepath(String basepath) {
        this.basepath = basepath;
    }

    public List<M3U8Ts> getTsList() {
        return tsList;
    }

    public void addTs(M3U8Ts ts) {
        tsList.add(ts);
    }

    @Override
    public String toString() {
        return "M3U8{basepath='" + basepath + "', tsList=" + tsList + "}";
    }
}
