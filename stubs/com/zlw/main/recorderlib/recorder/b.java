/* Stand-in for the recorder library com.zlw.main.recorderlib (not served by any registry): the
 * recorder's states, as LuyActivity's state listener switches on them. The recording itself is
 * g.e.a.a.a. */
package com.zlw.main.recorderlib.recorder;

public class b {

    /** Recorder state, reported to the state listener. */
    public enum h_2 {
        /**
         * The library's state enum also has IDLE and FINISH, which this stub never reports.
         */
        RECORDING,
        PAUSE,
        STOP
    }
}
