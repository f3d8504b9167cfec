/*
 * Runs Jetifier as a command-line step: it loads the library's default rewrite config, builds a
 * processor, and transforms the single file args[0] into args[1].
 */
import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.Collections;

/** Build step: rewrites a support-library jar or aar (args: in, out) to androidx. */
public class Jetify {
    public static void main(String[] args) {
        Config config = ConfigParser.INSTANCE.loadDefaultConfig();
        Processor processor = Processor.Companion.createProcessor3(config, false, false, true, false, false, null);
        // A single FileMapping pairs the input with its output, so both arguments must be given; a
        // missing args[1] throws ArrayIndexOutOfBoundsException before any work starts.
        processor.transform2(Collections.singleton(new FileMapping(new File(args[0]), new File(args[1]))), false, false);
    }
}
