package com.pelrevan.yxybsf.cyberlink4.engine;

import com.pelrevan.yxybsf.cyberlink4.inter.IController;

import org.cybergarage.upnp.Device;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Sends UPnP AVTransport:1 actions (SOAP over HTTP) to the renderer's control URL that DLNAService
 * read from the device description. Blocking: call it on a worker thread.
 */
public class MultiPointController implements IController {

    public static final String AVTRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1";

    @Override
    public boolean play(Device device, String url) {
        Map<String, String> args = instanceArgs();
        args.put("CurrentURI", url);
        args.put("CurrentURIMetaData", "");
        if (invoke(device, "SetAVTransportURI", args) == null) {
            return false;
        }
        return playAction(device);
    }

    @Override
    public boolean pause(Device device) {
        return invoke(device, "Pause", instanceArgs()) != null;
    }

    @Override
    public boolean stop(Device device) {
        return invoke(device, "Stop", instanceArgs()) != null;
    }

    @Override
    public boolean goon(Device device, String pausePosition) {
        seek(device, pausePosition);
        return playAction(device);
    }

    /**
     * Seeks by the track's relative time, then by the absolute time for renderers that only take
     * that unit.
     */
    @Override
    public boolean seek(Device device, String targetPosition) {
        if (seek(device, "REL_TIME", targetPosition)) {
            return true;
        }
        return seek(device, "ABS_TIME", targetPosition);
    }

    @Override
    public String getPositionInfo(Device device) {
        String response = invoke(device, "GetPositionInfo", instanceArgs());
        if (response == null) {
            return null;
        }
        String time = value(response, "RelTime");
        if (time == null || time.length() == 0 || "NOT_IMPLEMENTED".equals(time)) {
            time = value(response, "AbsTime");
        }
        return time;
    }

    @Override
    public String getMediaDuration(Device device) {
        String response = invoke(device, "GetMediaInfo", instanceArgs());
        if (response == null) {
            return null;
        }
        return value(response, "MediaDuration");
    }

    private boolean playAction(Device device) {
        Map<String, String> args = instanceArgs();
        args.put("Speed", "1");
        return invoke(device, "Play", args) != null;
    }

    private boolean seek(Device device, String unit, String target) {
        Map<String, String> args = instanceArgs();
        args.put("Unit", unit);
        args.put("Target", target);
        return invoke(device, "Seek", args) != null;
    }

    private static Map<String, String> instanceArgs() {
        Map<String, String> args = new LinkedHashMap<>();
        args.put("InstanceID", "0");
        return args;
    }

    /**
     * Posts one action. Returns the response body, or null when the renderer is unknown,
     * unreachable or answers with an error.
     */
    public static String invoke(Device device, String action, Map<String, String> args) {
        String controlUrl = DLNAContainer.getInstance().getControlUrl(device);
        if (controlUrl == null) {
            return null;
        }
        StringBuilder body = new StringBuilder();
        body.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"")
                .append(" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>")
                .append("<u:").append(action).append(" xmlns:u=\"").append(AVTRANSPORT).append("\">");
        for (Map.Entry<String, String> arg : args.entrySet()) {
            body.append('<').append(arg.getKey()).append('>')
                    .append(escape(arg.getValue()))
                    .append("</").append(arg.getKey()).append('>');
        }
        body.append("</u:").append(action).append("></s:Body></s:Envelope>");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(controlUrl).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
            connection.setRequestProperty("SOAPACTION", "\"" + AVTRANSPORT + "#" + action + "\"");
            byte[] bytes = body.toString().getBytes("UTF-8");
            connection.setFixedLengthStreamingMode(bytes.length);
            OutputStream out = connection.getOutputStream();
            out.write(bytes);
            out.close();
            if (connection.getResponseCode() != 200) {
                return null;
            }
            return read(connection.getInputStream());
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        in.close();
        return buffer.toString("UTF-8");
    }

    static String value(String xml, String name) {
        Matcher m = Pattern.compile("<(?:\\w+:)?" + name + "(?:\\s[^>]*)?>([^<]*)</(?:\\w+:)?" + name + ">").matcher(xml);
        return m.find() ? m.group(1).trim() : null;
    }

    static String escape(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
