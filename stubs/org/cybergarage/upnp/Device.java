package org.cybergarage.upnp;

/**
 * Stand-in for CyberLink for Java's org.cybergarage.upnp.Device: one UPnP device found on the
 * network, with the members of the real class that the app's DLNA code uses. Here the device is
 * filled from its description document by the app's own SSDP search (cyberlink4.service).
 */
public class Device {

    /**
     * Plain fields; the real class reads these from description XML.
     */
    private String friendlyName;
    private String location;
    private String udn;
    private String deviceType;

    public Device() {
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public void setFriendlyName(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getUDN() {
        return udn;
    }

    public void setUDN(String udn) {
        this.udn = udn;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
