// Stand-in for Umeng share's ShareBoardConfig (com.umeng.socialize.shareboard): the share board's
// settings; the system chooser used instead takes its title from here.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    String title = "分享";

    public String getTitle() {
        return title;
    }
}
