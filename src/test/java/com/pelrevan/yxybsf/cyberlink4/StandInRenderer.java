/*
 * Runs a small UPnP MediaRenderer on the loopback interface for the DLNA tests. start() opens an
 * HTTP server on a free port that serves the device description and an AVTransport control
 * endpoint. It then opens a UDP socket, publishes that socket's port as the yxybsf.ssdpPort system
 * property, and starts a daemon thread that answers M-SEARCH requests with the description's
 * location. The control handler logs each action name in actions and updates the volatile uri,
 * state and position fields, which tests read from their own thread. stop() clears the loop flag
 * and closes both sockets.
 */
package com.pelrevan.yxybsf.cyberlink4;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for a TV on the network: a UPnP MediaRenderer that answers SSDP M-SEARCH, serves its
 * description and takes AVTransport:1 actions, keeping the URI, state and position it was given.
 * The media lasts 10 minutes once a URI is set.
 */
public class StandInRenderer {
    /**
     * Used as friendlyName, UDN and USN, so tests find the device by this text.
     */
    public final String name;
    /**
     * Appended to on the HTTP server's threads and read or cleared by the tests, hence the
     * synchronized list.
     */
    public final List<String> actions = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Null until SetAVTransportURI arrives; Play and GetMediaInfo both branch on it.
     */
    public volatile String uri;
    /**
     * Each transport action overwrites this with the UPnP state string the tests compare against.
     */
    public volatile String state = "NO_MEDIA_PRESENT";
    public volatile String position = "0:00:00";
    private HttpServer http;
    private DatagramSocket ssdp;
    /**
     * The SSDP thread checks this on each pass; stop() clears it before closing the socket, so the
     * resulting receive exception ends the thread.
     */
    private volatile boolean running;

    public StandInRenderer(String name) {
        this.name = name;
    }

    /**
     * Valid only after start(), since http is null before; the port is the one the system picked
     * for port 0.
     */
    public String location() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/description.xml";
    }

    public StandInRenderer start() throws Exception {
        // Port 0 and backlog 0 let the system choose a free port and its default backlog.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The description lists one AVTransport:1 service whose controlURL matches the context
        // registered next, so the control point posts its SOAP actions there.
        http.createContext("/description.xml", ex -> reply(ex, 200, "<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\"><device>"
                + "<deviceType>urn:schemas-upnp-org:device:MediaRenderer:1</deviceType><friendlyName>" + name + "</friendlyName>"
                + "<UDN>uuid:" + name + "</UDN><serviceList><service><serviceType>urn:schemas-upnp-org:service:AVTransport:1</serviceType>"
                + "<serviceId>urn:upnp-org:serviceId:AVTransport</serviceId><controlURL>/AVTransport/control</controlURL>"
                + "</service></serviceList></device></root>"));
        http.createContext("/AVTransport/control", this::control);
        http.start();
        // Set before the thread starts so that its first loop check passes.
        running = true;
        // answers searches on this machine only: the app's search address is pointed here
        ssdp = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        // The property has to be in place before any search starts, so the renderer is started
        // before DLNAService runs.
        System.setProperty("yxybsf.ssdpPort", String.valueOf(ssdp.getLocalPort()));
        Thread t = new Thread(() -> {
            // One buffer is reused for every packet; getLength bounds each decode to the bytes of
            // the current datagram.
            byte[] buf = new byte[2048];
            while (running) {
                try {
                    DatagramPacket p = new DatagramPacket(buf, buf.length);
                    ssdp.receive(p);
                    String msg = new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8);
                    // Only searches for MediaRenderer or for all devices get an answer; every
                    // other datagram is ignored.
                    if (msg.startsWith("M-SEARCH") && (msg.contains("MediaRenderer") || msg.contains("ssdp:all"))) {
                        // The reply goes back by unicast to the sender's address and port and
                        // carries the description URL, which the searcher fetches next.
                        byte[] answer = ("HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nST: urn:schemas-upnp-org:device:MediaRenderer:1\r\n"
                                + "USN: uuid:" + name + "::urn:schemas-upnp-org:device:MediaRenderer:1\r\nLOCATION: " + location() + "\r\n\r\n")
                                .getBytes(StandardCharsets.UTF_8);
                        ssdp.send(new DatagramPacket(answer, answer.length, p.getAddress(), p.getPort()));
                    }
                } catch (Exception e) {
                    // While running, any exception is swallowed and the loop waits for the next
                    // packet; once stop() has closed the socket, receive throws and the thread
                    // returns.
                    if (!running) {
                        return;
                    }
                }
            }
        }, "renderer-ssdp");
        // As a daemon, this thread does not keep the JVM alive if stop() is never called.
        t.setDaemon(true);
        t.start();
        return this;
    }

    private void control(HttpExchange ex) throws java.io.IOException {
        String soapAction = ex.getRequestHeaders().getFirst("SOAPACTION");
        // The header holds the service type, '#', then the action name in quotes, so the text
        // after '#' with the quotes dropped gives, for example, Play. Without a '#', indexOf gives
        // -1 and the whole header is used.
        String action = soapAction.substring(soapAction.indexOf('#') + 1).replace("\"", "");
        String body = read(ex.getRequestBody());
        // Every action is logged before it is handled, including ones that then fail, so tests can
        // count Play attempts.
        actions.add(action);
        String out = "";
        switch (action) {
            case "SetAVTransportURI":
                // The URI arrives XML-escaped inside the SOAP body, so &amp; is turned back into
                // &. A new URI resets the state to STOPPED and the position to the start.
                uri = arg(body, "CurrentURI").replace("&amp;", "&");
                state = "STOPPED";
                position = "0:00:00";
                break;
            case "Play":
                // Play without a URI answers HTTP 500 with UPnP error 701 and leaves the state
                // unchanged.
                if (uri == null) {
                    reply(ex, 500, "<s:Envelope><s:Body><s:Fault><detail>701</detail></s:Fault></s:Body></s:Envelope>");
                    return;
                }
                state = "PLAYING";
                break;
            case "Pause":
                state = "PAUSED_PLAYBACK";
                break;
            case "Stop":
                state = "STOPPED";
                break;
            case "Seek":
                // The target is stored as sent, for example 00:01:30, with no parsing or range
                // check.
                position = arg(body, "Target");
                break;
            case "GetPositionInfo":
                // Both times are the last seek target, or 0:00:00 after a new URI.
                out = "<RelTime>" + position + "</RelTime><AbsTime>" + position + "</AbsTime>";
                break;
            case "GetMediaInfo":
                // The duration is empty until a URI is set, then always 0:10:00.
                out = "<MediaDuration>" + (uri == null ? "" : "0:10:00") + "</MediaDuration>";
                break;
            default:
                // Any other action gets HTTP 500 with an empty body.
                reply(ex, 500, "");
                return;
        }
        // A successful answer wraps the output in an element named after the action plus Response,
        // for example PlayResponse.
        reply(ex, 200, "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><u:"
                + action + "Response xmlns:u=\"urn:schemas-upnp-org:service:AVTransport:1\">" + out + "</u:" + action
                + "Response></s:Body></s:Envelope>");
    }

    /**
     * Takes the first element of that name whose content holds no '<'; if there is none, the
     * result is an empty string. The name goes into the pattern as it is.
     */
    private static String arg(String body, String name) {
        Matcher m = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(body);
        return m.find() ? m.group(1) : "";
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            b.write(buf, 0, n);
        }
        // The whole stream is read and then decoded as UTF-8 in one step, so multi-byte characters
        // split across reads stay intact.
        return b.toString("UTF-8");
    }

    private static void reply(HttpExchange ex, int code, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/xml; charset=\"utf-8\"");
        // The length sent is the byte count, not the character count, because the Chinese device
        // name takes several UTF-8 bytes per character; closing the body stream finishes the
        // exchange.
        ex.sendResponseHeaders(code, bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(bytes);
        os.close();
    }

    public void stop() {
        // Clearing the flag first makes the SSDP thread treat the socket close as the end. The
        // null checks let stop() run even if start() failed part way, and stop(0) shuts the HTTP
        // server without waiting.
        running = false;
        if (ssdp != null) {
            ssdp.close();
        }
        if (http != null) {
            http.stop(0);
        }
    }
}
