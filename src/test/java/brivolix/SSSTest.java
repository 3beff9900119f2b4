/*
 * Plays the running game as a player would, with key presses on the title and game canvases, and
 * waits on Phone.waitFor for each change that the game thread makes. It checks the title menu,
 * help, options and tones, rounds and levels, pause, and exit. The jobs run in name order on the
 * one shared MIDlet, so each job starts where the one before it stopped. job04 leaves the game
 * shown, job05 and job06 play on it, job06 and job07 return to the title, and job08 ends the
 * MIDlet. job09 only reads what Phone.start recorded.
 */
package brivolix;

import static brivolix.Phone.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import de.pritavio.GameAPI.Menu;

/**
 * The jobs of the game, played in order on the one MIDlet of the test run: Exit ends it, so it
 * comes last but for the splash, which was seen at the start.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SSSTest {

    static StartDisplayable title;

    @BeforeClass
    public static void startPhone() {
        Phone.start();
        title = SSS.startDisplayable;
    }

    /**
     * The game action becomes this canvas's key code. The title gets only a press, while the game
     * gets a press and a release, so no key stays held after a call.
     */
    private static void key(Canvas canvas, int gameAction) {
        int keyCode = canvas.getKeyCode(gameAction);
        if (canvas == title) {
            title.keyPressed(keyCode);
        }
        else {
            ((GameDisplayable) canvas).keyPressed(keyCode);
            ((GameDisplayable) canvas).keyReleased(keyCode);
        }
    }

    private static String selected(Menu menu) {
        return menu.getSelectedItem().text;
    }

    /** Steps to the item as a player does and fires it. */
    private static void choose(Menu menu, String label) {
        // Menus stop at their ends, so four UP presses land on the first item. Keys always go to
        // the title, even when the menu is m_optionen.
        for (int i = 0; i < 4; i++) {
            key(title, Canvas.UP);
        }
        // At most four DOWN presses are made. If the label is never reached, whatever item is then
        // selected gets fired.
        for (int i = 0; i < 4 && !selected(menu).equals(label); i++) {
            key(title, Canvas.DOWN);
        }
        key(title, Canvas.FIRE);
    }

    /** Waits for the result, and a little longer for the bar and the tone that follow it. */
    private static void awaitResult() throws InterruptedException {
        // Waiting for REAKTION first keeps this method from returning at once when a round has not
        // yet reached it.
        assertTrue(waitFor(() -> GameDisplayable.state == GameDisplayable.REAKTION));
        assertTrue(waitFor(() -> GameDisplayable.state != GameDisplayable.REAKTION));
        Thread.sleep(200);
    }

    /** Holds the pose key past Strup and lets it go once the result shows. */
    private static void playRound(int poseKey) throws InterruptedException {
        assertTrue(waitFor(() -> GameDisplayable.state == GameDisplayable.SCHNUCK));
        // The raw key code goes straight to the game, with no mapping from a game action.
        SSS.displayable.keyPressed(poseKey);
        awaitResult();
        SSS.displayable.keyReleased(poseKey);
    }

    @Test
    public void job01StartShowsTheTitleMenuStepByStep() {
        assertTrue(waitFor(() -> SSS.display.getCurrent() == title));
        assertEquals(StartDisplayable.MENU, title.state);
        // From Start, DOWN gives Help, RIGHT gives Options, DOWN gives Exit, and then UP and LEFT
        // lead back to Help.
        assertEquals("Start", selected(title.m));
        String[] labels = {"Help", "Options", "Exit"};
        int[] steps = {Canvas.DOWN, Canvas.RIGHT, Canvas.DOWN};
        for (int i = 0; i < labels.length; i++) {
            key(title, steps[i]);
            assertEquals(labels[i], selected(title.m));
        }
        key(title, Canvas.UP);
        key(title, Canvas.LEFT);
        assertEquals("Help", selected(title.m));
    }

    @Test
    public void job02HelpShowsThreePosesThenTheMenu() {
        choose(title.m, "Help");
        for (int pose = Hand.STEIN; pose <= Hand.PAPIER; pose++) {
            final int shown = pose;
            // Each pose is awaited on the player's hand before key 5 moves on. After the third
            // pose the title is back in MENU, with Help still selected.
            assertTrue(waitFor(() -> SSS.handMale.display && SSS.handMale.state == shown));
            title.keyPressed(Canvas.KEY_NUM5);
        }
        assertEquals(StartDisplayable.MENU, title.state);
        assertEquals("Help", selected(title.m));
    }

    @Test
    public void job03OptionsSwitchSoundAndDifficultyAndJob10TonesGoThroughSound() {
        choose(title.m, "Options");
        // The label is matched exactly, trailing space included.
        choose(title.m_optionen, "Sound ON ");
        assertEquals("Sound OFF", title.sound.text);
        int tones = Phone.tones();
        // While sound is off, neither tone adds a "Sound:" line to the console.
        Config.soundSchnick();
        Config.soundWin();
        assertEquals(tones, Phone.tones());
        // The sound item is still selected, so FIRE turns the sound back on, and the next tone
        // adds exactly one line.
        key(title, Canvas.FIRE);
        assertEquals("Sound ON ", title.sound.text);
        Config.soundLoose();
        assertEquals(tones + 1, Phone.tones());

        // DOWN moves to the difficulty item. Three FIREs step through Hard, Easy and Normal, which
        // leaves NORMAL for the later jobs.
        key(title, Canvas.DOWN);
        String[] labels = {"Hard", "Easy", "Normal"};
        int[] levels = {StartDisplayable.HARD, StartDisplayable.EASY, StartDisplayable.NORMAL};
        for (int i = 0; i < labels.length; i++) {
            key(title, Canvas.FIRE);
            assertEquals(labels[i], title.diff.text);
            assertEquals(levels[i], StartDisplayable.difficulty);
        }
        choose(title.m_optionen, "Back");
        assertEquals(StartDisplayable.MENU, title.state);
    }

    @Test
    public void job04StartWaitsThenShowsTheFirstLevel() {
        choose(title.m, "Start");
        // Right after Start, the game object exists and the title has left MENU, but the title
        // stays current until the game screen is shown.
        assertNotNull(SSS.displayable);
        assertTrue(title.state != StartDisplayable.MENU);
        assertSame(title, SSS.display.getCurrent());
        assertTrue(waitFor(() -> SSS.display.getCurrent() == SSS.displayable));
        GameDisplayable game = SSS.displayable;
        assertEquals(0, GameBar.level);
        assertEquals(3, game.gameBar.state);
        // Together with state 3, this means the bar's divider is 6, so the first level starts at
        // its middle.
        assertEquals(3, game.gameBar.divider - game.gameBar.state);
        assertNotNull(GameDisplayable.maleImage);
        assertNotNull(GameDisplayable.femaleImage);
    }

    @Test
    public void job05ARoundJudgesTheHeldPoseOrTooSlow() throws InterruptedException {
        GameDisplayable game = SSS.displayable;
        // The CPU never counters and shows the paper, which beats the stone.
        GameDisplayable.random = Phone.random(2 * 99, 2 * Hand.PAPIER);
        try {
            // KEY_NUM1 is held as the player's pose.
            playRound(Config.KEY_NUM1);
        }
        finally {
            // The normal random source is restored even when the round fails.
            GameDisplayable.random = new Random();
        }
        assertEquals(GameDisplayable.RESULT, GameDisplayable.state);
        assertTrue(game.handFemale.display);
        assertEquals(Hand.PAPIER, game.handFemale.state);
        assertEquals(GameDisplayable.RESULT_FEMALEWON, GameDisplayable.result);
        // The loss moves the bar from 3 down to 2.
        assertEquals(2, game.gameBar.state);

        // A pose key during RESULT does not leave RESULT; only FIRE starts the next round, with
        // the CPU hand hidden again.
        game.keyPressed(Config.KEY_NUM4);
        assertEquals(GameDisplayable.RESULT, GameDisplayable.state);
        key(game, Canvas.FIRE);
        assertEquals(GameDisplayable.PLAY, GameDisplayable.state);
        assertFalse(game.handFemale.display);

        int tones = Phone.tones();
        // No key is held, so the round ends as too slow, the bar drops to 1, and four "Sound:"
        // lines are expected during it.
        awaitResult();
        assertEquals(GameDisplayable.RESULT, GameDisplayable.state);
        assertEquals(GameDisplayable.RESULT_TOSLOW, GameDisplayable.result);
        assertEquals(1, game.gameBar.state);
        assertEquals(tones + 4, Phone.tones());
    }

    @Test
    public void job06LevelsEndInAWinAndBackToTheTitle() throws InterruptedException {
        GameDisplayable game = SSS.displayable;
        // The CPU never counters and shows the cutter, which the stone beats.
        GameDisplayable.random = Phone.random(2 * 99, 2 * Hand.SCHERE);
        try {
            // The bar is set one below its divider so that a single win finishes the level. FIRE
            // leaves the RESULT left by job05.
            game.gameBar.state = game.gameBar.divider - 1;
            key(game, Canvas.FIRE);
            playRound(Config.KEY_NUM1);
            assertEquals(GameDisplayable.RESULT_MALEWON, GameDisplayable.result);
            assertEquals(1, GameBar.level);
            assertEquals(0, game.gameBar.state);

            // The level is set to the last entry of Config.names, so finishing it ends the game
            // with GAMEOVER_WINNER.
            GameBar.level = Config.names.length - 1;
            game.gameBar.state = game.gameBar.divider - 1;
            key(game, Canvas.FIRE);
            playRound(Config.KEY_NUM1);
            assertEquals(GameDisplayable.GAMEOVER_WINNER, GameDisplayable.state);
        }
        finally {
            GameDisplayable.random = new Random();
        }
        // SOFTKEY1 followed by FIRE leaves GAMEOVER_WINNER unchanged; only the next FIRE returns
        // to the title in MENU.
        game.keyPressed(Config.SOFTKEY1);
        key(game, Canvas.FIRE);
        assertEquals(GameDisplayable.GAMEOVER_WINNER, GameDisplayable.state);
        key(game, Canvas.FIRE);
        assertTrue(waitFor(() -> SSS.display.getCurrent() == title));
        assertEquals(StartDisplayable.MENU, title.state);
    }

    @Test
    public void job07PauseFreezesThenContinuesOrExits() throws InterruptedException {
        choose(title.m, "Start");
        assertTrue(waitFor(() -> SSS.display.getCurrent() == SSS.displayable));
        GameDisplayable game = SSS.displayable;
        // SOFTKEY1 opens the pause menu. For 300 ms afterwards, neither the state nor delayCounter
        // may change.
        game.keyPressed(Config.SOFTKEY1);
        assertTrue(game.m.isVisible());
        int state = GameDisplayable.state;
        int delayCounter = game.delayCounter;
        Thread.sleep(300);
        assertEquals(state, GameDisplayable.state);
        assertEquals(delayCounter, game.delayCounter);

        // RIGHT selects Exit and LEFT goes back to Continue; firing Continue hides the menu, and
        // the round then goes on to SCHNICK.
        key(game, Canvas.RIGHT);
        assertEquals("Exit", selected(game.m));
        key(game, Canvas.LEFT);
        assertEquals("Continue", selected(game.m));
        key(game, Canvas.FIRE);
        assertFalse(game.m.isVisible());
        assertTrue(waitFor(() -> GameDisplayable.state == GameDisplayable.SCHNICK));

        // This time the menu is opened with SOFTKEY2, and firing Exit returns to the title.
        game.keyPressed(Config.SOFTKEY2);
        key(game, Canvas.RIGHT);
        key(game, Canvas.FIRE);
        assertTrue(waitFor(() -> SSS.display.getCurrent() == title));
        assertEquals(StartDisplayable.MENU, title.state);
    }

    @Test
    public void job08ExitShowsTheEndSplashAndEndsTheMidlet() {
        // Turning on the end splash makes exiting go through it. The current instance is kept so
        // the emulator's MIDlet can be compared to it afterwards.
        Config.ENDSPLASHSCREEN = true;
        SSS midlet = SSS.instance;
        choose(title.m, "Exit");
        assertTrue(waitFor(() -> SSS.display.getCurrent() instanceof SplashScreen));
        long shown = System.currentTimeMillis();
        // The end splash is expected in colour 0xff0000, while the start splash uses 0.
        assertEquals(0xff0000, ((SplashScreen) SSS.display.getCurrent()).color);
        assertTrue(waitFor(() -> SSS.instance == null));
        // The splash must have shown for at least 1400 ms before the MIDlet ended.
        assertTrue(System.currentTimeMillis() - shown >= 1400);
        assertTrue(org.microemu.MIDletBridge.getCurrentMIDlet() != midlet);
    }

    @Test
    public void job09SplashShowsBeforeTheTitle() {
        // These values were recorded by Phone.start before any job ran, so this job can run last
        // without needing the exit.
        assertTrue(Phone.firstScreen instanceof SplashScreen);
        assertEquals(0, ((SplashScreen) Phone.firstScreen).color);
        assertTrue(Phone.splashMillis >= 1400);
    }
}
