/*
 * Runs the game screen as a state machine driven by paint: a paint-counting timer steps from PLAY
 * through SCHNICK, SCHNACK and SCHNUCK to REAKTION, where the CPU shows its hand, and then to
 * RESULT, where calcResult scores the round on the GameBar. Key handlers set the player's hand on
 * the shared SSS.handMale, which both the CPU choice and the scoring read. The run loop repaints
 * every 50 ms; a soft key pauses behind a Continue/Exit menu, and Exit or a key after game over
 * sets WAIT, so the loop hands the display back to SSS.startDisplayable.
 */
package brivolix;

import de.pritavio.GameAPI.Menu;
import de.pritavio.GameAPI.MenuItem;
import de.pritavio.GameAPI.MenuListener;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameDisplayable extends MyCanvas implements MenuListener {

  MenuItem cont = new MenuItem("Continue", 0xffff00, 0x999999, 0);
  MenuItem exit = new MenuItem("Exit", 0xffff00, 0x999999, 0);
  Menu m;

  static Random random = new Random();

  public static final int GAMEOVER_WINNER = 1;
  public static final int GAMEOVER_LOOSER = 2;
  public static final int PLAY = 3;
  public static final int SCHNICK = 4;
  public static final int SCHNACK = 5;
  public static final int SCHNUCK = 6;
  public static final int REAKTION = 7;
  public static final int RESULT = 8;
  public static final int WAIT = 9;
  /**
   * Static, so GameBar.add can switch it to a game-over value from inside calcResult.
   */
  public static int state = PLAY;

  public static final int RESULT_NORESULT = 0;
  public static final int RESULT_TOSLOW = 1;
  public static final int RESULT_MALEWON = 2;
  public static final int RESULT_FEMALEWON = 3;
  public static final int RESULT_PENDANT = 4;

  public static int result = RESULT_NORESULT;

  public static Image smily;
  public static Image creditPanel;
  GameBar gameBar;
  Hand handFemale;
  Image ssplImage;
  Image resultImage;
  Image sssImage;
  public static Image maleImage, femaleImage;
  /**
   * Counts paints, not time: each paint in PLAY through REAKTION lowers it by one, and the phase
   * changes when it reaches 0.
   */
  int delayCounter;

  /**
   * Resource errors from jbInit are printed and construction still goes on to newGame.
   */
  public GameDisplayable() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    newGame();
  }

  /**
   * The static images are shared with GameBar and Config; Menu(int) makes a carousel at y 104 that
   * shows one item at a time and stays hidden until a soft key opens it.
   */
  private void jbInit() throws Exception {
    smily = Image.createImage(Config.RESOURCE + "smiley.png");
    creditPanel = Image.createImage(Config.RESOURCE + "credit-panel.png");
    resultImage = Image.createImage(Config.RESOURCE + "result-panel.png");
    sssImage = Image.createImage(Config.RESOURCE + "sss-panel.png");
    ssplImage = Image.createImage(Config.RESOURCE + "steinscherepapier-links.png");
    maleImage = Image.createImage(Config.RESOURCE + "male.png");
    femaleImage = Image.createImage(Config.RESOURCE + "female.png");
    m = new Menu(104);
    m.add(cont);
    m.add(exit);
    m.setListener(this);
    m.setVisible(false);
  }

  public void keyPressed(int keyCode) {
    int action = getGameAction(keyCode);
    // While waiting to leave the screen, every key is ignored.
    if (state == WAIT) {
      return;
    }
    // Either soft key opens the pause menu and stops the repaint thread; paint also returns before
    // the timer while the menu shows, so the round is frozen.
    if (keyCode == Config.SOFTKEY1 || keyCode == Config.SOFTKEY2) {
      m.setVisible(true);
      stopThread();
      repaint();
    }
    else if (m.isVisible()) {
      // Menu keys are read as game actions, so left and right move between items and fire picks
      // one.
      switch (action) {
        case Canvas.LEFT:
          m.left();
          break;
        case Canvas.RIGHT:
          m.right();
          break;
        case Canvas.FIRE:
          m.select();
          break;
      }
    }
    // Wenn wir nicht im Spiel sind, ist irgendein Tasten-Druck ein Signal, weiter zu gehen.
    else if ( (keyCode != Config.KEY_NUM1 && keyCode != Config.KEY_NUM4 && keyCode != Config.KEY_NUM7) && state == RESULT) {
      // Digits 1, 4 and 7 are excluded here; any other key starts the next round with the CPU hand
      // hidden.
      state = PLAY;
      handFemale.display = false;
    }
    // Wenn wir nicht im Spiel sind, ist irgendein Tasten-Druck ein Signal, weiter zu gehen.
    else if ( (keyCode != Config.KEY_NUM1 && keyCode != Config.KEY_NUM4 && keyCode != Config.KEY_NUM7) &&
             (state == GAMEOVER_LOOSER || state == GAMEOVER_WINNER)) {
      // After game over, any key other than 1, 4 or 7 leaves the game.
      exitGame();
    }
    // Wenn wir bei REAKTION eine weitere Taste druecken, nehmen wir nur die erste Eingabe.
    else if (SSS.handMale.display && state == REAKTION) {
      ;
    }
    else {
      // Keys 1, 4 and 7 show the player's hand as stone, cutter or paper; keyReleased hides it
      // again outside RESULT and REAKTION, so during the count-in it shows only while the key is
      // held.
      switch (keyCode) {
        case Config.KEY_NUM1:
          SSS.handMale.display = true;
          SSS.handMale.state = Hand.STEIN;
          break;
        case Config.KEY_NUM4:
          SSS.handMale.display = true;
          SSS.handMale.state = Hand.SCHERE;
          break;
        case Config.KEY_NUM7:
          SSS.handMale.display = true;
          SSS.handMale.state = Hand.PAPIER;
          break;
      }
    }
    repaint();
  }

  public void keyReleased(int keyCode) {
    // Bei RESULT und REAKTION bleibt die Hand nach dem Loslassen sichtbar.
    if (state == RESULT || state == REAKTION) {
      ;
    }
    else {
      SSS.handMale.display = false;
    }
  }

  public void paint(Graphics g) {
    g = Config.doubbleStart(g);
    g.setColor(Config.BG_COLOR);
    g.fillRect(0, 0, Config.SCREENWIDTH, Config.SCREENHEIGHT);

    // WAIT draws only the message; run() then switches to the start screen.
    if (state == WAIT) {
      g.setColor(0xffff00);
      g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE));
      g.drawString("Wait...", Config.SCREENWIDTH / 2, Config.SCREENHEIGHT / 2, Graphics.HCENTER | Graphics.BASELINE);
      Config.doubbleStop(g);
      return;
    }

    //Karte zeichnen
    if (GameBar.bgImage != null) {
      g.drawImage(GameBar.bgImage, 88, 0, Graphics.HCENTER | Graphics.TOP);
    }

    if (state != GAMEOVER_WINNER && state != GAMEOVER_LOOSER) {
      gameBar.paint(g, 1);
      Config.drawMaleImage(g);
      Config.drawFemaleImage(g);
    }
    // With the menu open, painting stops here, before the timer is lowered.
    if (m.isVisible()) {
      m.paint(g);
      Config.doubbleStop(g);
      return;
    }
    SSS.handMale.paint(g);
    handFemale.paint(g);
    if (state == PLAY || state == SCHNICK || state == SCHNACK || state == SCHNUCK || state == REAKTION) {
      delayCounter--;
      g.setColor(0xff0000);
      g.setFont(Config.PANELFONT);
      switch (state) {
        case SCHNICK:
          g.drawImage(sssImage, 88, 104, Graphics.HCENTER | Graphics.VCENTER);
          MenuItem.Text3D(g, "Strip", Config.SCREENWIDTH / 2, 106, 0xff0000, Graphics.HCENTER | Graphics.BASELINE);
          break;
        case SCHNACK:
          g.drawImage(sssImage, 88, 104, Graphics.HCENTER | Graphics.VCENTER);
          MenuItem.Text3D(g, "Strap", Config.SCREENWIDTH / 2, 106, 0xff0000, Graphics.HCENTER | Graphics.BASELINE);
          break;
        case SCHNUCK:
          g.drawImage(sssImage, 88, 104, Graphics.HCENTER | Graphics.VCENTER);
          MenuItem.Text3D(g, "Strup", Config.SCREENWIDTH / 2, 106, 0xff0000, Graphics.HCENTER | Graphics.BASELINE);
          break;
      }
      // On each timeout the counter goes back to DELAY before the switch; only SCHNUCK overrides
      // it, with the reaction window for the chosen difficulty.
      if (delayCounter == 0) {
        delayCounter = Config.DELAY;
        switch (state) {
          case PLAY:
            state = SCHNICK;
            Config.soundSchnick();
            break;
          case SCHNICK:
            state = SCHNACK;
            Config.soundSchnack();
            break;
          case SCHNACK:
            state = SCHNUCK;
            Config.soundSchnuck();
            break;
          case SCHNUCK:
            state = REAKTION;
            delayCounter = Config.REAKTIONDELAY[StartDisplayable.difficulty];
            int num = 0;
            // The CPU sees the player's hand only if it is shown at this moment; otherwise it
            // picks at random.
            if (SSS.handMale.display == true) {
              // The unsigned shift clears the sign bit, so num is 0 to 99; with INTELLIGENZ 40 at
              // difficulty 1, about 40 out of 100 draws pick the winning hand.
              num = (random.nextInt() >>> 1) % 100;
              // The matrix is antisymmetric, so a 1 at [player][x] means x as the CPU's hand beats
              // the player: for player 0 the row {0, -1, 1} gives x = 2, and result[2][0] is -1, a
              // CPU win.
              if (num < Config.INTELLIGENZ[StartDisplayable.difficulty]) {
                // Die Cpu waehlt die Handstellung, die die des Spielers schlaegt.
                if (Config.result[SSS.handMale.state][0] == 1) {
                  num = 0;
                }
                else if (Config.result[SSS.handMale.state][1] == 1) {
                  num = 1;
                }
                else if (Config.result[SSS.handMale.state][2] == 1) {
                  num = 2;
                }
              }
              else {
                num = (random.nextInt() >>> 1) % 3;
              }
            }
            else {
              num = (random.nextInt() >>> 1) % 3;
            }
            handFemale.display = true;
            handFemale.setState(num);
            break;
          case REAKTION:
            // RESULT is set before calcResult so that a game over set by gameBar.add is kept and
            // not overwritten.
            state = RESULT;
            calcResult();
            break;
          default:
            break;
        }
      }
    }

    else if (state == RESULT) {
      g.setColor(0x000000);
      g.drawImage(resultImage, 88, 104, Graphics.HCENTER | Graphics.VCENTER);
      g.setFont(Config.PANELFONT);
      switch (result) {
        case RESULT_TOSLOW:
          g.drawString("Too Slow", Config.SCREENWIDTH / 2, 104, Graphics.HCENTER | Graphics.BASELINE);
          break;
        case RESULT_MALEWON:
          g.drawString("You Win", Config.SCREENWIDTH / 2, 104, Graphics.HCENTER | Graphics.BASELINE);
          break;
        case RESULT_FEMALEWON:
          g.drawString("I Win", Config.SCREENWIDTH / 2, 104, Graphics.HCENTER | Graphics.BASELINE);
          break;
        case RESULT_PENDANT:
          g.drawString("Pendant", Config.SCREENWIDTH / 2, 104, Graphics.HCENTER | Graphics.BASELINE);
          break;
      }
    }
    else if (state == GAMEOVER_LOOSER) {
      g.drawImage(resultImage, 88, 104, Graphics.HCENTER | Graphics.VCENTER);
      g.setColor(0xff0000);
      g.setFont(Config.PANELFONT);
      MenuItem.Text3D(g, "Game", Config.SCREENWIDTH / 2, 100, 0xff0000, Graphics.HCENTER | Graphics.BOTTOM);
      MenuItem.Text3D(g, "Over", Config.SCREENWIDTH / 2, 102, 0xff0000, Graphics.HCENTER | Graphics.TOP);
    }
    else if (state == GAMEOVER_WINNER) {
      g.drawImage(resultImage, 88, 104, Graphics.HCENTER | Graphics.VCENTER);
      g.setColor(0xff0000);
      g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
      MenuItem.Text3D(g, "You've", Config.SCREENWIDTH / 2, 100, 0xff0000, Graphics.HCENTER | Graphics.BOTTOM);
      MenuItem.Text3D(g, "Won", Config.SCREENWIDTH / 2, 102, 0xff0000, Graphics.HCENTER | Graphics.TOP);
    }
    Config.doubbleStop(g);
  }

  /**
   * Repaints every 50 ms while runner still refers to this thread; stopThread ends the loop.
   */
  public void run() {
    Thread thisThread = Thread.currentThread();
    while (runner == thisThread) {
      repaint();
      // Leaving: starts the start screen's thread, pauses 1.5 s in Config.gc while "Wait..."
      // shows, resets the static state to PLAY for the next game, and switches the display before
      // stopping this loop.
      if (state == WAIT) {
        SSS.startDisplayable.startThread();
        Config.gc();
        state = PLAY;
        SSS.display.setCurrent(SSS.startDisplayable);
        System.out.println("Display umgeschaltet!");
        this.stopThread();
      }
      try {
        Thread.sleep(50);
      }
      catch (InterruptedException ex) {
        ex.printStackTrace();
      }
    }
  }

  //Funktionen die sich nicht direkt um das Display kuemmern:
  public void newGame() {
    // Replaces the shared player hand and builds a fresh GameBar, which also resets the level to 0
    // and reloads bg1.
    SSS.handMale = new Hand(0, Config.SCREENHEIGHT - Config.HANDWIDTH, Config.HANDWIDTH, Config.HANDWIDTH, SSS.ssprImage);
    handFemale = new Hand(Config.SCREENWIDTH - Config.HANDWIDTH, Config.SCREENHEIGHT - Config.HANDWIDTH, Config.HANDWIDTH, Config.HANDWIDTH, ssplImage);
    gameBar = new GameBar(Config.CREDIT_PANEL_X, Config.CREDIT_PANEL_Y, Config.CREDIT_PANEL_WIDTH, 6);
    delayCounter = Config.DELAY;
    state = PLAY;
    result = RESULT_NORESULT;
    handFemale.display = false;
    m.setVisible(false);
  }

  private void calcResult() {
    // A hand not shown when REAKTION ends counts as too slow and costs a step.
    if (SSS.handMale.display == false) {
      result = RESULT_TOSLOW;
      gameBar.add( -1);
      Config.soundLoose();
    }
    else {
      // Indexed [female][male]: e.g. CPU 2 against player 0 gives -1, a CPU win and a step down; a
      // draw leaves the bar unchanged and plays no sound.
      int r = Config.result[handFemale.state][SSS.handMale.state];
      if (r == 1) {
        result = RESULT_MALEWON;
        gameBar.add(1);
        Config.soundWin();
      }
      else if (r == 0) {
        result = RESULT_PENDANT;
      }
      else if (r == -1) {
        result = RESULT_FEMALEWON;
        gameBar.add( -1);
        Config.soundLoose();
      }
    }
  }

  /**
   * Menu callback: Continue resumes the repaint thread, Exit starts the return to the start
   * screen.
   */
  public void select(MenuItem mi) {
    if (mi == cont) {
      m.setVisible(false);
      // Continuing restarts from PLAY with the CPU hand hidden, unless the game is over.
      // delayCounter keeps its current value.
      if (state != GAMEOVER_WINNER && state != GAMEOVER_LOOSER) {
        state = PLAY;
        handFemale.display = false;
      }
      startThread();
    }
    else if (mi == exit) {
      exitGame();
    }
  }

  /**
   * Sets WAIT and restarts the thread, whose run loop makes the switch on its next pass; keys are
   * ignored in the meantime.
   */
  private void exitGame() {
    state = WAIT;
    startThread();
  }
}
