/*
 * Collects the game's fixed layout, key codes, resource paths and tuning tables as static
 * constants, with static helpers that paint shared screen parts and play short tone effects. The
 * effects go through one Sound field that playSound stops and replaces, and each public sound
 * method plays only when StartDisplayable.optionSound is true. The help pages draw their text and
 * then place and paint the shared SSS.handMale, so they leave that hand's position, visibility and
 * state changed.
 */
package brivolix;

import com.nokia.mid.sound.Sound;

import de.pritavio.GameAPI.MenuItem;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class Config {

  /**
   * Created up front so the first playSound call has a sound to stop.
   */
  private static Sound sound = new Sound(300, 1000);

  public static boolean SPLASHSCREEN = false;
  public static boolean ENDSPLASHSCREEN = false;

  /**
   * Layout elsewhere uses coordinates fixed to this size, e.g. 88 = 176 / 2 as the horizontal
   * centre.
   */
  public static final int SCREENWIDTH = 176;
  public static final int SCREENHEIGHT = 208;
  /**
   * Serves as both width and height of each hand; newGame puts the hands at y = 208 - 70 = 138, on
   * the bottom edge.
   */
  public static final int HANDWIDTH = 70;

  public static final int SOFTKEY1 = -6; //Software Key links
  public static final int SOFTKEY2 = -7; //Software Key rechts
  public static final int KEY_NUM1 = Canvas.KEY_NUM1;
  public static final int KEY_NUM4 = Canvas.KEY_NUM4;
  public static final int KEY_NUM7 = Canvas.KEY_NUM7;

  public static final String RESOURCE = "/brivolix/";
  public static final int BG_COLOR = 0x000040;
  public static final int FONTHEIGHT = 18;
  public static final int MENUYPOS = 180;
  public static final Font PANELFONT = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);

  /**
   * GameBar position and width; with the 6 steps newGame uses, one step is 111 / 6 = 18 pixels.
   */
  public static final int CREDIT_PANEL_X = 31;
  public static final int CREDIT_PANEL_Y = 14;
  public static final int CREDIT_PANEL_WIDTH = 111;

  /**
   * Base names of the background images, one per GameBar level, so there are 5 levels; level 0
   * loads /brivolix/bg1.png.
   */
  public static final String[] names = {"bg1", "bg2", "bg3", "bg4", "bg5"};

  // Wie lange andauert eine Schunuk-Handstellung (Anzahl Screens)
  public static final int DELAY = 10;

  // Reaktionszeiten der Cpu (Anzahl Screens)
  public static final int[] REAKTIONDELAY = {25, 20, 15};

  // Intelligenz der Cpu in Prozent
  public static final int[] INTELLIGENZ = {10, 40, 80};

  // Ergebnis-Matrix [Female][Male] (-1=Female win, 0=draw, 1=Male win)
  public static final int[][] result = { {0, -1, 1}, {1, 0, -1}, {-1, 1, 0}};

  public Config() {
  }

  /**
   * Requests garbage collection, then blocks the caller for 1.5 s; an interrupt only ends the
   * pause early.
   */
  public static void gc() {
    System.gc();
    try {
      Thread.sleep(1500);
    }
    catch (InterruptedException ex) {
    }
  }

  /**
   * Draws two counters in small bold black at the top corners, the first argument at x 11 and the
   * second at x 158; GameBar passes its step and the steps left to the far end.
   */
  public static void paintCredits(Graphics g, int male, int female) {
    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
    g.setColor(0x000000);
    g.drawString(Integer.toString(male), 11, 12, Graphics.LEFT | Graphics.TOP);
    g.drawString(Integer.toString(female), 158, 12, Graphics.LEFT | Graphics.TOP);
  }

  public static void drawMaleImage(Graphics g) {
    g.drawImage(GameDisplayable.maleImage, 0, 22, Graphics.LEFT | Graphics.TOP);
  }

  public static void drawFemaleImage(Graphics g) {
    // Anchored by its right edge at the screen's right edge, mirroring the male image at x 0.
    g.drawImage(GameDisplayable.femaleImage, SCREENWIDTH, 22, Graphics.RIGHT | Graphics.TOP);
  }

  private static byte[] WIN = {
      (byte) 0x02, (byte) 0x4A, (byte) 0x3A, (byte) 0x80, (byte) 0x40, (byte) 0x00, (byte) 0x97, (byte) 0xC9, (byte) 0xD0,
      (byte) 0x9D, (byte) 0x0C, (byte) 0x50, (byte) 0x00};

  public static void soundWin() {
    if (StartDisplayable.optionSound) {
      playSound(WIN);
    }
  }

  private static byte[] LOOSE = {
      (byte) 0x02, (byte) 0x4A, (byte) 0x3A, (byte) 0x80, (byte) 0x40, (byte) 0x00, (byte) 0x97, (byte) 0xCD, (byte) 0x50,
      (byte) 0xB5, (byte) 0x08, (byte) 0xD0, (byte) 0x00};

  public static void soundLoose() {
    if (StartDisplayable.optionSound) {
      playSound(LOOSE);
    }
  }

  private static byte[] SCHNICK = {
      (byte) 0x02, (byte) 0x4A, (byte) 0x3A, (byte) 0x80, (byte) 0x40, (byte) 0x00, (byte) 0x77, (byte) 0xD2, (byte) 0x72,
      (byte) 0x80, (byte) 0x00};

  public static void soundSchnick() {
    if (StartDisplayable.optionSound) {
      playSound(SCHNICK);
    }
  }

  private static byte[] SCHNACK = {
      (byte) 0x02, (byte) 0x4A, (byte) 0x3A, (byte) 0x80, (byte) 0x40, (byte) 0x00, (byte) 0x77, (byte) 0xD2, (byte) 0x6A,
      (byte) 0x80, (byte) 0x00};

  public static void soundSchnack() {
    if (StartDisplayable.optionSound) {
      playSound(SCHNACK);
    }
  }

  private static byte[] SCHNUCK = {
      (byte) 0x02, (byte) 0x4A, (byte) 0x3A, (byte) 0x80, (byte) 0x40, (byte) 0x00, (byte) 0x77, (byte) 0xD2, (byte) 0x5A,
      (byte) 0x80, (byte) 0x00};

  public static void soundSchnuck() {
    if (StartDisplayable.optionSound) {
      playSound(SCHNUCK);
    }
  }

  /**
   * Stops the current sound first, then builds a new tone-format Sound from the bytes, sets gain
   * 255, the top of the Nokia Sound range, and plays it once.
   */
  private static void playSound(byte[] data) {
    sound.stop();
    sound = new Sound(data, Sound.FORMAT_TONE);
    sound.init(data, Sound.FORMAT_TONE);
    sound.setGain(255);
    sound.play(1);
  }

  public static void startTitelSound() {
  }

  public static void stopTitelSound() {
  }

  public static void paintHelpText1(Graphics g) {
    paintHelpText(g, "Stone", new String[] {"For the Stone press '1'.", "Stone beats cutter", "and loses against", "the paper sheet!"}, Hand.STEIN);
  }

  public static void paintHelpText2(Graphics g) {
    paintHelpText(g, "Cutter", new String[] {"For the Cutter press '4'.", "Cutter beats paper sheet", "and loses against", "the stone!"}, Hand.SCHERE);
  }

  public static void paintHelpText3(Graphics g) {
    paintHelpText(g, "Paper", new String[] {"For the Paper press '7'.", "Paper beats stone", "and loses against", "the cutter!"}, Hand.PAPIER);
  }

  /**
   * Red 3D headline at y 10, then each line centred from y 36 in FONTHEIGHT steps, so four lines
   * sit at 36, 54, 72 and 90.
   */
  private static void paintHelpText(Graphics g, String headline, String[] text, int state) {
    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE));
    MenuItem.Text3D(g, headline, SCREENWIDTH / 2, 10, 0xff0000, Graphics.HCENTER | Graphics.TOP);
    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
    g.setColor(0xffff00);
    int y = 36;
    for (int i = 0; i < text.length; i++) {
      g.drawString(text[i], SCREENWIDTH / 2, y, Graphics.HCENTER | Graphics.TOP);
      y += FONTHEIGHT;
    }
    SSS.handMale.xPos = 0;
    SSS.handMale.yPos = SCREENHEIGHT - SSS.handMale.height;
    SSS.handMale.display = true;
    SSS.handMale.state = state;
    SSS.handMale.paint(g);
  }

  /**
   * Returns g unchanged and doubbleStop does nothing; paint code still calls the two in pairs
   * around its drawing.
   */
  public static Graphics doubbleStart(Graphics g) {
    return g;
  }

  public static void doubbleStop(Graphics g) {
  }
}
