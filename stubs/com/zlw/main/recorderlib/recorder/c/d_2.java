/* Stand-in for the recorder library com.zlw.main.recorderlib (not served by any registry): sound
 * level listener, given the level of each read in dB (0 for silence), on the main thread. */
package com.zlw.main.recorderlib.recorder.c;

public interface d_2 {
    void a(int volume);
}
