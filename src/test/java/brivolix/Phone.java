package brivolix;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Random;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Displayable;

import org.microemu.app.Headless;

/**
 * Starts SSS once per test run in MicroEmulator's headless mode, with the start splash on, and
 * keeps what the console shows, where the Sound stand-in reports each tone.
 */
public class Phone {

    static Displayable firstScreen;
    static long splashMillis;
    private static final ByteArrayOutputStream console = new ByteArrayOutputStream();

    public static synchronized void start() {
        if (SSS.display != null) {
            return;
        }
        System.setProperty("java.awt.headless", "true");
        final PrintStream out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            public void write(int b) {
                out.write(b);
                synchronized (console) {
                    console.write(b);
                }
            }
        }, true));
        Config.SPLASHSCREEN = true;
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "brivolix.SSS"});
        waitFor(() -> SSS.display.getCurrent() != null);
        firstScreen = SSS.display.getCurrent();
        long shown = System.currentTimeMillis();
        waitFor(() -> SSS.display.getCurrent() == SSS.startDisplayable);
        splashMillis = System.currentTimeMillis() - shown;
    }

    /** Waits up to 10 s for the condition and tells whether it came. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(5);
            }
            catch (InterruptedException ie) {
                return false;
            }
        }
        return true;
    }

    /** A Random whose nextInt gives the values in turn, over and over. */
    static Random random(final int... values) {
        return new Random() {
            int calls;

            public int nextInt() {
                return values[calls++ % values.length];
            }
        };
    }

    /** The number of tones played so far. */
    static int tones() {
        synchronized (console) {
            return console.toString().split("Sound: ", -1).length - 1;
        }
    }
}
