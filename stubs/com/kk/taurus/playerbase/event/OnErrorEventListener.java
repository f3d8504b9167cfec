// Stand-in for PlayerBase (com.kk.taurus.playerbase), which no registry serves here: the error event
// listener and its codes.
package com.kk.taurus.playerbase.event;

import android.os.Bundle;

public interface OnErrorEventListener {
    int ERROR_EVENT_COMMON = -88001;
    int ERROR_EVENT_IO = -88011;

    void onErrorEvent(int eventCode, Bundle bundle);
}
