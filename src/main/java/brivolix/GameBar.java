/*
 * Tracks the score as a marker on a bar of divider steps across a series of background levels, and
 * paints the bar, marker and counters. Passing either end of the bar changes the level, or beyond
 * the last or first level sets GameDisplayable.state to a game-over value.
 */
package brivolix;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameBar {

  int xPos, yPos, width, divider, state, actualX;
  public static Image bgImage;
  public static int level;

  public GameBar(int x, int y, int w, int dif) {
    xPos = x;
    yPos = y;
    width = w;
    divider = dif;
    state = dif / 2; // state steht an der Mitte der SchieberLeiste.
    // Starts in the middle: with divider 6, state is 3, so the marker sits 3 * 18 = 54 pixels plus
    // a quarter of the smiley width past xPos.
    actualX = xPos + (width / divider) * state + GameDisplayable.smily.getWidth() / 4;

    level = 0;
    refreshImage();
  }

  private void refreshImage() {
    try {
      bgImage = Image.createImage(Config.RESOURCE + Config.names[level] + ".png");
    }
    catch (IOException iox) {
      iox.printStackTrace();
    }
  }

  /**
   * Reaching divider moves up a level and restarts at step 0; reaching 0 or less moves down and
   * restarts at divider. E.g. state 5 + 1 = 6 loads bg2 at step 0, while at level 0, state 1 - 1 =
   * 0 gives level -1 and GAMEOVER_LOOSER.
   */
  public void add(int value) {
    state += value;

    actualX = xPos + (width / divider) * state + GameDisplayable.smily.getWidth() / 4;
    if (state >= divider) {
      level++;
      if (level >= Config.names.length) {
        GameDisplayable.state = GameDisplayable.GAMEOVER_WINNER;
      }
      else {
        refreshImage();
        state = 0;
        actualX = xPos + (width / divider) * state + GameDisplayable.smily.getWidth() / 4;
      }
    }
    else if (state <= 0) {
      level--;
      if (level == -1) {
        GameDisplayable.state = GameDisplayable.GAMEOVER_LOOSER;
      }
      else {
        refreshImage();
        state = divider;
        actualX = xPos + (width / divider) * state + GameDisplayable.smily.getWidth() / 4;
      }
    }
  }

  public void paint(Graphics g, int y) {
    g.drawImage(GameDisplayable.creditPanel, 88, y, Graphics.HCENTER | Graphics.TOP);
    g.drawImage(GameDisplayable.smily, (Config.SCREENWIDTH - GameDisplayable.creditPanel.getWidth()) / 2 + actualX, yPos + y,
                Graphics.HCENTER | Graphics.VCENTER);
    Config.paintCredits(g, state, divider - state);
  }
}
