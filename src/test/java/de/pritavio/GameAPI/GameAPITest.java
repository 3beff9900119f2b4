/*
 * Checks the GameAPI widgets by painting them into off-screen images and counting the pixels of
 * given colours. It covers how Menu stacks its items and moves its selection, how MenuItem and
 * Menu tell their MenuListener, and how BlendRaster grows its cells over successive paints and
 * tells its RasterListener. Phone.start is needed only so that the emulator supplies Image and
 * Graphics.
 */
package de.pritavio.GameAPI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import brivolix.Phone;

public class GameAPITest {

    @BeforeClass
    public static void startPhone() {
        Phone.start();
    }

    /** Counts the pixels of the colour in the rows from y on, h rows high. */
    private static int count(Image image, int color, int y, int h) {
        int[] rgb = new int[image.getWidth() * h];
        // Using the image width as the scan length reads h full rows, starting at row y.
        image.getRGB(rgb, 0, image.getWidth(), 0, y, image.getWidth(), h);
        int n = 0;
        for (int i = 0; i < rgb.length; i++) {
            // The alpha byte is masked off, so only the RGB colour is compared.
            if ((rgb[i] & 0xffffff) == color) {
                n++;
            }
        }
        return n;
    }

    private static Image paint(Menu menu) {
        Image screen = Image.createImage(176, 70);
        menu.paint(screen.getGraphics());
        return screen;
    }

    @Test
    public void job11ListMenuPaintsEveryItemStackedAndTellsItsListener() {
        MenuItem one = new MenuItem("One", 0xff0000, 0x0000ff, 0);
        MenuItem two = new MenuItem("Two", 0xff0000, 0x0000ff, 0x00ff00, 0);
        Menu menu = new Menu(30, 10);
        menu.add(one);
        menu.add(two);
        Image screen = paint(menu);
        // The first item is expected in rows 10 to 39 and the second in rows 40 to 69. The
        // selected item draws in red and the others in blue, and the third colour of "Two" shows
        // only while it is selected.
        assertTrue(count(screen, 0xff0000, 10, 30) > 0);
        assertEquals(0, count(screen, 0x0000ff, 10, 30));
        assertTrue(count(screen, 0x0000ff, 40, 30) > 0);
        assertEquals(0, count(screen, 0x00ff00, 40, 30));
        menu.down();
        screen = paint(menu);
        assertTrue(count(screen, 0x0000ff, 10, 30) > 0);
        assertTrue(count(screen, 0xff0000, 40, 30) > 0);
        assertTrue(count(screen, 0x00ff00, 40, 30) > 0);

        // A one-element array lets the lambda record which item it was told about.
        final MenuItem[] told = new MenuItem[1];
        MenuListener listener = mi -> told[0] = mi;
        one.setListener(listener);
        one.perform();
        assertSame(one, told[0]);
        menu.setListener(listener);
        // select tells the menu's listener about the currently selected item, which is "Two" after
        // the down call.
        menu.select();
        assertSame(two, told[0]);
    }

    @Test
    public void menuStopsAtBothEnds() {
        MenuItem first = new MenuItem("First", 0xff0000, 0x0000ff, 0);
        MenuItem last = new MenuItem("Last", 0xff0000, 0x0000ff, 0);
        Menu menu = new Menu(30, 10);
        menu.add(first);
        menu.add(last);
        // Moving up at the first item and down at the last item leave the selection in place, and
        // the isSelected flag follows the selection.
        menu.up();
        assertSame(first, menu.getSelectedItem());
        assertTrue(first.isSelected);
        menu.down();
        menu.down();
        assertSame(last, menu.getSelectedItem());
        assertTrue(last.isSelected);
        assertFalse(first.isSelected);
    }

    /** Paints the raster on a fresh 40x20 screen until its listener is told, with half size checked at progress 50. */
    private static int runToTheEnd(BlendRaster raster, int[] finished) {
        int told = finished[0];
        int paints = 0;
        // The cap of 300 paints makes a raster whose listener is never told fail the count check
        // instead of looping forever.
        while (finished[0] == told && paints < 300) {
            Image screen = Image.createImage(40, 20);
            raster.paint(screen.getGraphics());
            if (paints == 50) {
                // 10*5*4 is four blocks of 10 by 5 pixels, which is half of each 20 by 10 cell of
                // the 2 by 2 raster on 40 by 20.
                assertEquals(10 * 5 * 4, count(screen, 0xff0000, 0, 20));
            }
            paints++;
        }
        return paints;
    }

    @Test
    public void blendRasterGrowsItsCellsTellsItsListenerAndInvertRunsBack() {
        BlendRaster raster = new BlendRaster(0, 0, 40, 20, 2, 2, 0xff0000);
        final int[] finished = {0};
        raster.setListener(br -> finished[0]++);
        // The raster reaches its end on the 102nd paint. After invert it runs back in the same
        // number of paints and tells its listener a second time.
        assertEquals(102, runToTheEnd(raster, finished));
        assertEquals(1, finished[0]);
        raster.invert();
        assertEquals(102, runToTheEnd(raster, finished));
        assertEquals(2, finished[0]);
    }
}
