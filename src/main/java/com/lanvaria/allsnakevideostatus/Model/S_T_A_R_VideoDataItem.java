package com.lanvaria.allsnakevideostatus.Model;

import java.io.Serializable;

/**
 * One video from getVideos. Serializable, as it travels to the player under its "data" extra.
 */
public class S_T_A_R_VideoDataItem implements Serializable {
    private String name;
    private String thumb;
    private String video;

    public S_T_A_R_VideoDataItem(String name, String thumb, String video) {
        this.name = name;
        this.thumb = thumb;
        this.video = video;
    }

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }

    public String getVideo() {
        return video;
    }
}
