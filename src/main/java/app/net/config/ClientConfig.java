/*
 * Supplies the client's base, static and web-chat URLs, debug flag and timeout.
 */
package app.net.config;

import androidx.annotation.NonNull;

public interface ClientConfig {
    String getWebChatUrl();

    boolean isDebug();

    int getTimeout();

    String getStaticUrl();

    @NonNull
    String getBaseUrl();
}
