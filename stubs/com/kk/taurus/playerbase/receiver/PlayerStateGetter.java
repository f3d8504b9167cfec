// Stand-in for PlayerBase (com.kk.taurus.playerbase), which no registry serves here: what receivers may
// read of the player.
package com.kk.taurus.playerbase.receiver;

public interface PlayerStateGetter {
    int getState();

    int getCurrentPosition();

    int getDuration();

    int getBufferPercentage();

    boolean isBuffering();
}
