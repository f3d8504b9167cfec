/*
 * Exercises UPnP discovery and AVTransport control against a StandInRenderer on the loopback
 * interface. setUp empties the shared DLNAContainer, removes its listener and starts a fresh
 * renderer. Each test then either lets DLNAService find the renderer through an SSDP search or
 * registers its description URL directly with DLNAService.addDevice. Actions go through
 * MultiPointController or the video page's cast dialog, and the tests read back the uri, state,
 * position and action log that the renderer recorded. tearDown destroys the service if one was
 * built and closes the renderer's sockets.
 */
package com.pelrevan.yxybsf.cyberlink4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelrevan.yxybsf.cyberlink4.engine.DLNAContainer;
import com.pelrevan.yxybsf.cyberlink4.engine.MultiPointController;
import com.pelrevan.yxybsf.cyberlink4.inter.IController;
import com.pelrevan.yxybsf.cyberlink4.service.DLNAService;
import com.pelrevan.yxybsf.ui.choose.activity.YSVideoCourseActivity;
import com.pelrevan.yxybsf.ui.choose.activity.YSVideoCourseActivityTest;

import org.cybergarage.upnp.Device;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.testing.BackendTestRunner;
import app.testing.UiWait;

/**
 * J13: DLNAService finds a renderer on the network and MultiPointController casts to it: play,
 * duration, seek, position, pause, resume, stop; the video page's cast dialog drives it.
 */
@RunWith(BackendTestRunner.class)
public class DLNACastTest {
    /**
     * A new renderer for each test, so its recorded state and action log start empty.
     */
    private StandInRenderer tv;
    /**
     * Set only by the test that runs the service; it stays null otherwise, which is why tearDown
     * checks it.
     */
    private ServiceController<DLNAService> service;

    @Before
    public void setUp() throws Exception {
        // DLNAContainer is a singleton, so devices or a listener left by an earlier test would
        // still be there; clearing them first keeps the first-change and size assertions exact.
        DLNAContainer.getInstance().clear();
        DLNAContainer.getInstance().setDeviceChangeListener(null);
        // start() binds free ports and publishes the SSDP port as a system property, so it has to
        // run before the service searches.
        tv = new StandInRenderer("客厅电视").start();
    }

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
        tv.stop();
    }

    /**
     * Polls the container up to 200 times at 50 ms, about 10 seconds, because discovery runs on
     * other threads. The list is copied each round so that a device added during the loop does not
     * disturb it. Returns null on time-out, which the caller's assertNotNull reports.
     */
    private Device find(String name) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            for (Device d : new ArrayList<>(DLNAContainer.getInstance().getDevices())) {
                if (name.equals(d.getFriendlyName())) {
                    return d;
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void searchFindsTheRendererAndTheControllerCastsToIt() throws Exception {
        final List<Device> changes = new ArrayList<>();
        // Records every device the container announces, so the test can check that the first
        // announcement is the renderer found below.
        DLNAContainer.getInstance().setDeviceChangeListener(new DLNAContainer.DeviceChangeListener() {
            @Override
            public void onDeviceChange(Device device) {
                changes.add(device);
            }
        });
        // Builds the service and delivers a start command to it; discovery then happens away from
        // the test thread, hence the polling in find.
        service = Robolectric.buildService(DLNAService.class).create().startCommand(0, 1);
        Device device = find("客厅电视");
        assertNotNull("renderer not found by SSDP search", device);
        assertEquals(device, changes.get(0));

        IController controller = new MultiPointController();
        // The query string holds '&', and the renderer turns &amp; back into & when it stores
        // CurrentURI, so the URL must come back unchanged whether or not the controller escaped
        // it.
        String url = "http://127.0.0.1/api/common/mu/getAuditionM3u8.m3u8?courseWareId=100101&a=b";
        // The renderer reaches PLAYING only through Play after SetAVTransportURI, so the state
        // check below shows play sent both actions.
        assertTrue(controller.play(device, url));
        assertEquals(url, tv.uri);
        assertEquals("PLAYING", tv.state);
        assertEquals("0:10:00", controller.getMediaDuration(device));

        // Seek stores the target exactly as sent, so the position read back keeps the 00:01:30
        // form rather than the renderer's 0:00:00 default.
        assertTrue(controller.seek(device, "00:01:30"));
        assertEquals("00:01:30", controller.getPositionInfo(device));
        assertTrue(controller.pause(device));
        assertEquals("PAUSED_PLAYBACK", tv.state);
        // The position only changes through Seek and the state only through Play, so these two
        // checks show that goon sends both.
        assertTrue(controller.goon(device, "00:02:00"));
        assertEquals("PLAYING", tv.state);
        assertEquals("00:02:00", tv.position);
        assertTrue(controller.stop(device));
        assertEquals("STOPPED", tv.state);
    }

    @Test
    public void theCastDialogPlaysAgainAfterStop() throws Exception {
        // Registering the description URL directly puts the renderer in the container without
        // running DLNAService or an SSDP search.
        DLNAService.addDevice(tv.location());
        YSVideoCourseActivity page = YSVideoCourseActivityTest.open("100201", "1002");
        // The cast button opens the dialog whose play and stop buttons are pressed next.
        page.player.getCastButton().performClick();
        page.playButton.performClick();
        UiWait.until("casting", () -> page.playing);
        page.stopButton.performClick();
        // The play button's text going back to 播放 is what marks the dialog as stopped.
        UiWait.until("stopped", () -> "播放".equals(page.playButton.getText().toString()));
        assertEquals("STOPPED", tv.state);
        // the first play, with no device picked, cast once
        assertEquals(tv.actions.toString(), 1, Collections.frequency(tv.actions, "Play"));

        // Clearing the log isolates the second round: pressing play again after a stop must send
        // Play and no Pause.
        tv.actions.clear();
        page.player.getCastButton().performClick();
        page.playButton.performClick();
        UiWait.until("a command", () -> tv.actions.contains("Play") || tv.actions.contains("Pause"));
        assertTrue(tv.actions.toString(), tv.actions.contains("Play") && !tv.actions.contains("Pause"));
    }

    @Test
    public void aRendererWithoutMediaHasNoDurationYetAndAnUnknownDeviceFails() throws Exception {
        // addDevice returns the Device read from the description, the same one the controller is
        // then given.
        Device device = DLNAService.addDevice(tv.location());
        assertNotNull(device);
        IController controller = new MultiPointController();
        // empty until a URI is set: the cast dialog retries the duration every second
        assertEquals("", controller.getMediaDuration(device));
        // the renderer refuses Play without media
        assertTrue(!controller.pause(new Device()));
        // For a blank Device the controller answers null instead of a time.
        assertNull(controller.getPositionInfo(new Device()));
        // found twice, listed once
        DLNAService.addDevice(tv.location());
        // The count is taken after setUp's clear, so the one entry left is this renderer.
        assertEquals(1, DLNAContainer.getInstance().getDevices().size());
    }
}
