package app.net.config;

import androidx.annotation.NonNull;

public interface ClientConfig {
    String getAppId();

    boolean isDebug();

    /**
     * Seconds; 0 selects the 15 second default.
     */
    int getTimeout();

    String getChannel();

    @NonNull
    String getBaseUrl();
}
