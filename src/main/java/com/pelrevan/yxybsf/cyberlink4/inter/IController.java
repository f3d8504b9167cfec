package com.pelrevan.yxybsf.cyberlink4.inter;

import org.cybergarage.upnp.Device;

/**
 * Drives one media renderer. Every call goes over the network, so callers run it off the UI
 * thread. Times are "HH:MM:SS".
 */
public interface IController {

    /**
     * url is the address the renderer is told to play; success is reported as the boolean result.
     */
    boolean play(Device device, String url);

    boolean pause(Device device);

    boolean stop(Device device);

    /**
     * Resumes from a pause at the given position.
     */
    boolean goon(Device device, String pausePosition);

    /**
     * targetPosition takes the same "HH:MM:SS" form that getPositionInfo returns.
     */
    boolean seek(Device device, String targetPosition);

    /**
     * The current play position, or null when the renderer does not answer.
     */
    String getPositionInfo(Device device);

    /**
     * The media length, "" or "NOT_IMPLEMENTED" while the renderer does not know it yet.
     */
    String getMediaDuration(Device device);
}
