/* Stand-in for the recorder library com.zlw.main.recorderlib (not served by any registry): state
 * listener, given each state change and any error, on the main thread. */
package com.zlw.main.recorderlib.recorder.c;

import com.zlw.main.recorderlib.recorder.b;

public interface e_2 {
    void a(b.h_2 state);

    void onError(String error);
}
