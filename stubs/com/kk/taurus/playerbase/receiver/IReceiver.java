// Stand-in for PlayerBase (com.kk.taurus.playerbase), which no registry serves here: a plug-in of the
// video view that gets its player, error and receiver events.
package com.kk.taurus.playerbase.receiver;

import android.os.Bundle;

public interface IReceiver {
    void bindGroup(IReceiverGroup receiverGroup);

    void onReceiverBind();

    void onReceiverUnBind();

    void bindStateGetter(StateGetter stateGetter);

    void bindReceiverEventListener(OnReceiverEventListener onReceiverEventListener);

    void onPlayerEvent(int eventCode, Bundle bundle);

    void onErrorEvent(int eventCode, Bundle bundle);

    void onReceiverEvent(int eventCode, Bundle bundle);

    Bundle onPrivateEvent(int eventCode, Bundle bundle);

    String getKey();
}
