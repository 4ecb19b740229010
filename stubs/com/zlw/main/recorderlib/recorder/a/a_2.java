/* Stand-in for the recorder library com.zlw.main.recorderlib (not served by any registry): the
 * output format; the recorder writes WAV (16-bit PCM with a 44-byte RIFF header). */
package com.zlw.main.recorderlib.recorder.a;

/**
 * Only WAV exists here; the library's format enum also offers MP3 and PCM.
 */
public enum a_2 {
    WAV
}
