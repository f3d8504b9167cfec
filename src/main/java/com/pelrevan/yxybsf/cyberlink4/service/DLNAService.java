/*
 * Finds media renderers on the local network and registers each one, with its AVTransport control
 * URL, in DLNAContainer. onStartCommand first promotes the service to the foreground on O and
 * later, then startSearch starts one thread that calls search() in a loop while running is true.
 * Each round multicasts an M-SEARCH on a shared socket and reads replies for three seconds,
 * passing each LOCATION header to addDevice. addDevice fetches the description over HTTP and picks
 * fields out with regexes. onDestroy stops the loop by clearing running, closing the socket and
 * interrupting the thread.
 */
package com.pelrevan.yxybsf.cyberlink4.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.pelrevan.yxybsf.cyberlink4.engine.DLNAContainer;

import org.cybergarage.upnp.Device;

import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Searches the local network for UPnP media renderers (SSDP M-SEARCH), reads each one's
 * description (friendlyName, UDN, AVTransport control URL) and puts it in DLNAContainer. Searches
 * again every few seconds until stopped.
 */
public class DLNAService extends Service {

    /**
     * Default SSDP target; search() uses these unless the system properties override them.
     */
    public static final String SSDP_ADDRESS = "239.255.255.250";
    public static final int SSDP_PORT = 1900;
    public static final String MEDIA_RENDERER = "urn:schemas-upnp-org:device:MediaRenderer:1";
    public static final String CHANNEL_ID = "dlna";
    /**
     * Passed to startForeground, which does not accept 0.
     */
    public static final int NOTIFICATION_ID = 0x444c;

    /**
     * Written on the main thread by startSearch and onDestroy and read by the search thread;
     * volatile makes the stop visible to that thread.
     */
    private volatile boolean running;
    private Thread searchThread;
    /**
     * Created by the search thread on first use and reused across rounds; onDestroy closes it.
     */
    private DatagramSocket socket;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startInForeground();
        }
        startSearch();
        // If the system kills the service it is not recreated, so searching resumes only when the
        // service is started again.
        return START_NOT_STICKY;
    }

    /**
     * Started with startForegroundService on O and later, so it must call startForeground.
     */
    private void startInForeground() {
        // A failure here is only printed, and the search still starts.
        try {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "投屏", NotificationManager.IMPORTANCE_LOW));
            Notification notification = new Notification.Builder(this, CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.ic_media_play)
                    .setContentTitle("投屏")
                    .setContentText("正在搜索设备")
                    .build();
            startForeground(NOTIFICATION_ID, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized with the running check, so repeated start commands never start a second search
     * thread.
     */
    public synchronized void startSearch() {
        if (running) {
            return;
        }
        running = true;
        searchThread = new Thread("DLNA-search") {
            @Override
            public void run() {
                while (running) {
                    search();
                }
            }
        };
        searchThread.start();
    }

    /**
     * One round: send M-SEARCH, then read answers for three seconds.
     */
    private void search() {
        try {
            if (socket == null) {
                socket = new DatagramSocket();
                // With a 500 ms timeout, receive returns twice a second, so the read loop can
                // notice the deadline or a stop.
                socket.setSoTimeout(500);
            }
            // The search address is a setting, so a test or run can point it at this machine.
            String address = System.getProperty("yxybsf.ssdpAddress", SSDP_ADDRESS);
            int port = Integer.getInteger("yxybsf.ssdpPort", SSDP_PORT);
            // MX 3 lets renderers delay their reply by up to three seconds, which matches the
            // three-second read window below.
            String request = "M-SEARCH * HTTP/1.1\r\n"
                    + "HOST: " + address + ":" + port + "\r\n"
                    + "MAN: \"ssdp:discover\"\r\n"
                    + "MX: 3\r\n"
                    + "ST: " + MEDIA_RENDERER + "\r\n\r\n";
            byte[] bytes = request.getBytes("UTF-8");
            socket.send(new DatagramPacket(bytes, bytes.length, InetAddress.getByName(address), port));
            long end = System.currentTimeMillis() + 3000;
            // The buffer is reused for every packet, but each reply is turned into a String using
            // its own length before the next receive. Replies longer than 4096 bytes are cut off.
            byte[] buffer = new byte[4096];
            while (running && System.currentTimeMillis() < end) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(packet);
                } catch (SocketTimeoutException e) {
                    // A timeout only means no reply arrived yet, so the loop checks the deadline
                    // again.
                    continue;
                }
                // Header names are matched case-insensitively, so both "LOCATION:" and "Location:"
                // lines are found.
                String location = header(new String(packet.getData(), 0, packet.getLength(), "UTF-8"), "LOCATION");
                if (location != null) {
                    // This runs on the search thread, so a slow description fetch uses up part of
                    // the three-second window.
                    addDevice(location);
                }
            }
        } catch (Exception e) {
            // no network: wait and search again
            try {
                // This also covers a socket closed by onDestroy. The three-second pause keeps a
                // failing network from being retried in a tight loop.
                Thread.sleep(3000);
            } catch (InterruptedException ignored) {
                // onDestroy interrupts only after it has cleared running, so returning here lets
                // the loop end.
                return;
            }
        }
    }

    /**
     * Reads the description at location and adds the device when it offers AVTransport.
     */
    public static Device addDevice(String location) {
        // Any network or parse failure returns null, as does a description without an AVTransport
        // service.
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(location).openConnection();
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            InputStream in = connection.getInputStream();
            // The "\A" delimiter makes the whole stream one token; an empty body yields no token
            // and so "".
            java.util.Scanner scanner = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A");
            String xml = scanner.hasNext() ? scanner.next() : "";
            in.close();
            connection.disconnect();

            String controlUrl = null;
            // DOTALL lets a block span lines, and the lazy .*? stops each match at the first
            // </service>. If several blocks are AVTransport, the last one's controlURL wins.
            Matcher services = Pattern.compile("<service>(.*?)</service>", Pattern.DOTALL).matcher(xml);
            while (services.find()) {
                String service = services.group(1);
                String type = tag(service, "serviceType");
                if (type != null && type.startsWith("urn:schemas-upnp-org:service:AVTransport:")) {
                    controlUrl = tag(service, "controlURL");
                }
            }
            if (controlUrl == null) {
                return null;
            }
            String base = tag(xml, "URLBase");
            // A relative controlURL is resolved against a non-empty URLBase, otherwise against the
            // description's location. "ctl" resolves beside the description file, "/ctl" resolves
            // at the host root, and an absolute URL is kept unchanged.
            controlUrl = new URL(new URL(base != null && base.length() > 0 ? base : location), controlUrl).toString();

            Device device = new Device();
            device.setLocation(location);
            // Each value is the first match in the whole document; a missing tag gives null.
            device.setFriendlyName(tag(xml, "friendlyName"));
            device.setUDN(tag(xml, "UDN"));
            device.setDeviceType(tag(xml, "deviceType"));
            DLNAContainer.getInstance().addDevice(device, controlUrl);
            return device;
        } catch (Exception e) {
            return null;
        }
    }

    static String header(String message, String name) {
        // Returns the trimmed text after the first colon of the first line whose name matches.
        // Later colons are kept, so a URL value stays whole. The status line has no colon and is
        // skipped.
        for (String line : message.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) {
                return line.substring(colon + 1).trim();
            }
        }
        return null;
    }

    static String tag(String xml, String name) {
        // Matches only tags without attributes and without child elements, because of [^<]*. The
        // name goes into the pattern unescaped.
        Matcher m = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(xml);
        return m.find() ? m.group(1).trim() : null;
    }

    @Override
    public void onDestroy() {
        // running is cleared first so the loop cannot begin a new round. Closing the socket makes
        // a blocked receive throw, and the interrupt wakes a pending sleep.
        running = false;
        if (socket != null) {
            socket.close();
            socket = null;
        }
        if (searchThread != null) {
            searchThread.interrupt();
            searchThread = null;
        }
        // The int overload of stopForeground exists only from N on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_REMOVE);
        }
        super.onDestroy();
    }
}
