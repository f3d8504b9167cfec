// Stand-in for PlayerBase (com.kk.taurus.playerbase), which no registry serves here: hands out the
// Bundles that carry event arguments.
package com.kk.taurus.playerbase.event;

import android.os.Bundle;

public class BundlePool {

    public static Bundle obtain() {
        // Gives a new Bundle on every call in this stub, while the library reuses Bundles from a
        // small pool.
        return new Bundle();
    }
}
