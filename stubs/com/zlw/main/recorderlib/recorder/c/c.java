/* Stand-in for the recorder library com.zlw.main.recorderlib (not served by any registry): result
 * listener, given the finished WAV file when recording stops (not called when nothing was
 * recorded), on the main thread. */
package com.zlw.main.recorderlib.recorder.c;

import java.io.File;

public interface c {
    void a(File file);
}
