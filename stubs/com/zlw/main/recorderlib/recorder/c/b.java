/* Stand-in for the recorder library com.zlw.main.recorderlib (not served by any registry): data
 * listener, given the raw PCM bytes of each read (for the waveform), on the main thread. */
package com.zlw.main.recorderlib.recorder.c;

public interface b {
    void a(byte[] buffer);
}
