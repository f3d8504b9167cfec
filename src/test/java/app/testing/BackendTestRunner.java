package app.testing;

import backend.Backend;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric runner that starts the stand-in backend once per JVM, before any Application, and
 * points the app's server settings (AppConstants, read from system properties) at it. The backend
 * and this class stay outside the sandbox, so tests see the same running {@link #backend}.
 */
public class BackendTestRunner extends RobolectricTestRunner {
    public static Backend backend;

    public BackendTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        startBackend();
    }

    /**
     * The null check under synchronized gives one backend per JVM, however many runners are built.
     */
    private static synchronized void startBackend() throws InitializationError {
        if (backend != null) {
            return;
        }
        try {
            backend = Backend.start();
        } catch (Exception e) {
            throw new InitializationError(e);
        }
        // All four server settings point at the one backend, so test and release URL choices both
        // reach it.
        for (String key : new String[]{"testServerUrl", "serverUrl", "testStaticUrl", "staticUrl"}) {
            System.setProperty("yxybsf." + key, backend.url());
        }
        // DLNA searches stay on this machine (StandInRenderer answers on a loopback port)
        System.setProperty("yxybsf.ssdpAddress", "127.0.0.1");
    }

    /**
     * Each Robolectric sandbox loads classes itself. Without these exclusions, every sandbox would
     * get its own copy of this class with backend still null.
     */
    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("backend.")
                .doNotAcquireClass(BackendTestRunner.class)
                .build();
    }
}
