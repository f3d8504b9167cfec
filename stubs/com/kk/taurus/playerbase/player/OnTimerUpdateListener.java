// Stand-in for PlayerBase (com.kk.taurus.playerbase), which no registry serves here: receivers that
// implement it get the once-a-second position update (milliseconds).
package com.kk.taurus.playerbase.player;

public interface OnTimerUpdateListener {
    void onTimerUpdate(int curr, int duration, int bufferPercentage);
}
