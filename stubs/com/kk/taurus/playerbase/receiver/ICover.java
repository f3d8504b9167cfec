// Stand-in for PlayerBase (com.kk.taurus.playerbase), which no registry serves here: the cover levels
// (covers of a higher level lie above lower ones).
package com.kk.taurus.playerbase.receiver;

public interface ICover {
    int LEVEL_MAX = 1 << 5;
    int COVER_LEVEL_LOW = 0;
    int COVER_LEVEL_MEDIUM = 1 << 5;
    int COVER_LEVEL_HIGH = 1 << 6;
}
