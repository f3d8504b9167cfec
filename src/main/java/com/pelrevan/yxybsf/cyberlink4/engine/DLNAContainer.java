package com.pelrevan.yxybsf.cyberlink4.engine;

import org.cybergarage.upnp.Device;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the media renderers found by DLNAService, the one the user picked, and where each one takes
 * its AVTransport actions. The device list is live: readers keep the same list object.
 */
public class DLNAContainer {

    public interface DeviceChangeListener {
        /**
         * Called on the search thread, not the UI thread.
         */
        void onDeviceChange(Device device);
    }

    private static final DLNAContainer INSTANCE = new DLNAContainer();

    private final List<Device> devices = new ArrayList<>();
    private final Map<String, String> controlUrls = new HashMap<>();
    private Device selectedDevice;
    private DeviceChangeListener deviceChangeListener;

    public static DLNAContainer getInstance() {
        return INSTANCE;
    }

    /**
     * Adds a renderer once, by its UDN (or location), and tells the listener.
     */
    public synchronized void addDevice(Device device, String avTransportControlUrl) {
        String key = key(device);
        for (Device d : devices) {
            if (key.equals(key(d))) {
                controlUrls.put(key, avTransportControlUrl);
                return;
            }
        }
        devices.add(device);
        controlUrls.put(key, avTransportControlUrl);
        if (deviceChangeListener != null) {
            deviceChangeListener.onDeviceChange(device);
        }
    }

    public synchronized void removeDevice(Device device) {
        String key = key(device);
        for (int i = devices.size() - 1; i >= 0; i--) {
            if (key.equals(key(devices.get(i)))) {
                devices.remove(i);
            }
        }
        controlUrls.remove(key);
        if (selectedDevice != null && key.equals(key(selectedDevice))) {
            selectedDevice = null;
        }
        if (deviceChangeListener != null) {
            deviceChangeListener.onDeviceChange(device);
        }
    }

    public synchronized void clear() {
        devices.clear();
        controlUrls.clear();
        selectedDevice = null;
    }

    public List<Device> getDevices() {
        return devices;
    }

    public synchronized String getControlUrl(Device device) {
        return device == null ? null : controlUrls.get(key(device));
    }

    public Device getSelectedDevice() {
        return selectedDevice;
    }

    public void setSelectedDevice(Device selectedDevice) {
        this.selectedDevice = selectedDevice;
    }

    public void setDeviceChangeListener(DeviceChangeListener deviceChangeListener) {
        this.deviceChangeListener = deviceChangeListener;
    }

    private static String key(Device device) {
        return device.getUDN() != null ? device.getUDN() : String.valueOf(device.getLocation());
    }
}
