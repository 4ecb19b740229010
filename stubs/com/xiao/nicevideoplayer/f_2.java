/*
 * Stand-in for the NiceVideoPlayer library (com.xiao.nicevideoplayer, not served by any
 * registry): keeps the player that is playing now. a() the one instance, b() releases that
 * player. Starting another player releases the one before.
 */
package com.xiao.nicevideoplayer;

public class f_2 {
    private static f_2 instance;
    private NiceVideoPlayer current;

    public static synchronized f_2 a() {
        if (instance == null) {
            instance = new f_2();
        }
        return instance;
    }

    void setCurrent(NiceVideoPlayer player) {
        if (current != null && current != player) {
            current.release();
        }
        current = player;
    }

    public void b() {
        if (current != null) {
            current.release();
            current = null;
        }
    }
}
