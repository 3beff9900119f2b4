/*
 * Checks two rules of the rounds by calling the game's code directly rather than through the game
 * thread: how GameBar moves between levels and ends the game, and how the CPU picks its pose when
 * the Strup phase ends. The phone is started once so that images and SSS.handMale exist, and one
 * GameDisplayable is built and painted by hand. The tests change static game state, which the
 * second test restores in its finally block.
 */
package brivolix;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules that the rounds rest on, run on a game that is not shown and has no thread.
 */
public class RulesTest {

    static GameDisplayable game;

    @BeforeClass
    public static void startPhone() {
        Phone.start();
        // The game is never shown, so each paint call advances it by exactly one step.
        game = new GameDisplayable();
    }

    private static int pixel(Image image) {
        int[] rgb = new int[1];
        // One pixel at (88, 104) is read, so two images are compared by a single sample.
        image.getRGB(rgb, 0, 1, 88, 104, 1, 1);
        return rgb[0];
    }

    @Test
    public void gameBarDropsALevelAtZeroAndLosesBelowTheFirst() throws IOException {
        GameBar bar = new GameBar(Config.CREDIT_PANEL_X, Config.CREDIT_PANEL_Y, Config.CREDIT_PANEL_WIDTH, 6);
        // The test expects adding 3 to finish this level, moving the level to 1 and setting the
        // bar state back to 0.
        bar.add(3);
        assertEquals(1, GameBar.level);
        assertEquals(0, bar.state);
        // One point lost at state 0 drops to level 0 with the bar full at 6, the fourth
        // constructor argument.
        bar.add(-1);
        assertEquals(0, GameBar.level);
        assertEquals(6, bar.state);
        assertEquals(pixel(Image.createImage(Config.RESOURCE + "bg1.png")), pixel(GameBar.bgImage));

        // The state is set to PLAY first, so the change to GAMEOVER_LOOSER can only come from this
        // add.
        GameDisplayable.state = GameDisplayable.PLAY;
        bar.add(-6);
        assertEquals(GameDisplayable.GAMEOVER_LOOSER, GameDisplayable.state);
    }

    /** Lets the Strup phase end with the player showing the pose; the CPU then draws the values. */
    private static void endStrup(Graphics g, int pose, int... values) {
        GameDisplayable.random = Phone.random(values);
        SSS.handMale.display = true;
        SSS.handMale.state = pose;
        GameDisplayable.state = GameDisplayable.SCHNUCK;
        // A delayCounter of 1 lets this single paint end the SCHNUCK phase.
        game.delayCounter = 1;
        game.paint(g);
        assertEquals(GameDisplayable.REAKTION, GameDisplayable.state);
    }

    @Test
    public void cpuCountersWithinItsChanceAndPicksFreelyBeyond() {
        Graphics g = Image.createImage(Config.SCREENWIDTH, Config.SCREENHEIGHT).getGraphics();
        int difficulty = StartDisplayable.difficulty;
        try {
            for (int d = StartDisplayable.EASY; d <= StartDisplayable.HARD; d++) {
                StartDisplayable.difficulty = d;
                for (int pose = Hand.STEIN; pose <= Hand.PAPIER; pose++) {
                    // The draw 2*(INTELLIGENZ[d]-1) is expected to fall within the chance, so the
                    // CPU counters: the result table says its pose beats the player's (-1), and
                    // the reaction delay is set for this difficulty.
                    endStrup(g, pose, 2 * (Config.INTELLIGENZ[d] - 1));
                    assertEquals(-1, Config.result[game.handFemale.state][pose]);
                    assertEquals(Config.REAKTIONDELAY[d], game.delayCounter);
                    // The draw 2*INTELLIGENZ[d] falls just outside the chance, so the second draw,
                    // 2*pose, picks the CPU pose freely and it must equal the player's pose.
                    endStrup(g, pose, 2 * Config.INTELLIGENZ[d], 2 * pose);
                    assertEquals(pose, game.handFemale.state);
                }
            }
        }
        finally {
            // Difficulty, random source and state are restored so that other tests are not
            // affected.
            StartDisplayable.difficulty = difficulty;
            GameDisplayable.random = new Random();
            GameDisplayable.state = GameDisplayable.PLAY;
        }
    }
}
