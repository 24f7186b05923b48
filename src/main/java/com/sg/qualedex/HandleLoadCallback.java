/*
 * Callback for the background layout file queued in loadStage: it passes the handle to loadScenery
 * and returns true.
 */
package com.sg.qualedex;

import com.badlogic.gdx.files.FileHandle;
import com.sg.prinoro.Listener;

final class HandleLoadCallback
        implements Listener {
    HandleLoadCallback() {
    }

    @Override
    public final Object onLoad(String pathname, FileHandle handle) {
        BossStage.loadScenery(handle);
        return true;
    }
}
