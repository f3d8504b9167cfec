// Stand-in for PlayerBase (com.kk.taurus.playerbase), which no registry serves here: hands receivers
// the player's state getter.
package com.kk.taurus.playerbase.receiver;

public interface StateGetter {
    PlayerStateGetter getPlayerStateGetter();
}
