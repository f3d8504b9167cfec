// Stand-in for PlayerBase (com.kk.taurus.playerbase), which no registry serves here: gets the events
// that receivers send (BaseReceiver.notifyReceiverEvent).
package com.kk.taurus.playerbase.receiver;

import android.os.Bundle;

public interface OnReceiverEventListener {
    void onReceiverEvent(int eventCode, Bundle bundle);
}
