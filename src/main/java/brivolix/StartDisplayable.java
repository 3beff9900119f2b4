/*
 * Shows the title screen as a small state machine: MENU and MENU_OPTIONEN draw the title image
 * with one of two menus, HELPTEXT1 to HELPTEXT3 show three help pages, and WAIT shows a "Wait..."
 * message while a new game is prepared. Key presses either step through the help pages or are
 * passed to the active menu, whose entries come back through select() and change the state or the
 * shared static options. The runner thread repaints every 50 ms and, once it sees WAIT, starts the
 * game and hands the display over to it.
 */
package brivolix;

import de.pritavio.GameAPI.BlendRaster;
import de.pritavio.GameAPI.Menu;
import de.pritavio.GameAPI.MenuItem;
import de.pritavio.GameAPI.MenuListener;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Start Klasse mit der Darstellung des Titelbildes während sich das Spiel lädt.
 * Menu ;-)
 * 
 *
 */
public class StartDisplayable extends MyCanvas implements
		MenuListener {

	/**
	 * Starts true to match the initial "Sound ON " label; select() flips it together with the
	 * label text.
	 */
	public static boolean optionSound = true;

	public static int EASY = 0;
	public static int NORMAL = 1;
	public static int HARD = 2;

	/**
	 * Cycles EASY, NORMAL, HARD and back in select(); the initial NORMAL matches the "Normal"
	 * label.
	 */
	public static int difficulty = NORMAL;

	/**
	 * Title Image mit Hintergrund
	 */
	Image titelImage;

	BlendRaster br;

	/**
	 * Menu Einträge
	 */
	MenuItem start, help, options, exit, sound, diff, back;

	/**
	 * Main Menü
	 */
	Menu m;

	/**
	 * Optionen
	 */
	Menu m_optionen;

	/**
	 * Zustand des Titel Bildschirms
	 */
	public final static int MENU = 1;
	private final static int MENU_OPTIONEN = 2,
			WAIT = 3, 
			HELPTEXT1 = 4,
			HELPTEXT2 = 5,
			HELPTEXT3 = 6;

	int state = MENU;

	/**
	 * Konstruktor
	 *  
	 */
	public StartDisplayable() {
		state = MENU;
		start = new MenuItem("Start", 0xffff00, 0x999999, 0);
		help = new MenuItem("Help", 0xffff00, 0x999999, 0);
		options = new MenuItem("Options", 0xffff00, 0x999999, 0);
		exit = new MenuItem("Exit", 0xffff00, 0x999999, 0);
		sound = new MenuItem("Sound ON ", 0xffff00, 0x999999, 0);
		diff = new MenuItem("Normal", 0xffff00, 0x999999, 0);
		back = new MenuItem("Back", 0xffff00, 0x999999, 0);
		try {
			titelImage = Image.createImage("/brivolix/titel.png");
		} catch (IOException iox) {
			iox.printStackTrace();
		}
		// Both menus share one y position; paint() and getMenu() only ever use the one that fits
		// the current state.
		m = new Menu(Config.MENUYPOS);
		m_optionen = new Menu(Config.MENUYPOS);

		m.add(start);
		m.add(help);
		m.add(options);
		m.add(exit);

		m_optionen.add(sound);
		m_optionen.add(diff);
		m_optionen.add(back);
		m.setListener(this);
		m_optionen.setListener(this);

	}

	/**
	 * Male den Titel Bildchirm...
	 */
	public void paint(Graphics g) {
		// WAIT is drawn for the short time between selecting Start and run() switching to the
		// game.
		if (state == WAIT) {
			g.setColor(Config.BG_COLOR);
			g.fillRect(0, 0, Config.SCREENWIDTH, Config.SCREENHEIGHT);
			g.setColor(0xffff00);
			g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE));
			g.drawString("Wait...", Config.SCREENWIDTH / 2, Config.SCREENHEIGHT / 2,
					Graphics.BASELINE | Graphics.HCENTER);
		} else if (state == MENU) {
			g.drawImage(titelImage, 0, 0, Graphics.TOP | Graphics.LEFT);
			m.paint(g);
		} else if (state == MENU_OPTIONEN) {
			g.drawImage(titelImage, 0, 0, Graphics.TOP | Graphics.LEFT);
			g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL));
			MenuItem.Text3D(g, "Options", Config.SCREENWIDTH / 2, 178, 0xffffff, Graphics.BOTTOM | Graphics.HCENTER);
			m_optionen.paint(g);

		} else if (state == HELPTEXT1 || state == HELPTEXT2 || state == HELPTEXT3) {
			g.setColor(Config.BG_COLOR);
			g.fillRect(0, 0, Config.SCREENWIDTH, Config.SCREENHEIGHT);
			switch (state) {
			case HELPTEXT1:
				Config.paintHelpText1(g);
				break;
			case HELPTEXT2:
				Config.paintHelpText2(g);
				break;
			case HELPTEXT3:
				Config.paintHelpText3(g);
				break;
			}

		}
	}

	/**
	 * Titel Bildschirm RunFct. ;-)
	 *   
	 */
	public void run() {
		Thread thisThread = Thread.currentThread();

		while (runner == thisThread) {

			repaint();
			// The thread stops itself first, so the loop ends after this pass. The game is
			// prepared before its own thread starts, and state goes back to MENU so the title
			// shows the menu on return.
			if (state == WAIT) {
				stopThread();
				SSS.displayable.newGame();
				Config.gc();
				SSS.displayable.startThread();
				state = MENU;
				SSS.display.setCurrent(SSS.displayable);
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException ie) {
			}
		}

	}

	/**
	 * Tastendruck: blättert durch die Hilfeseiten oder steuert das aktuelle Menu.
	 */
	public void keyPressed(int keyCode) {
		int action = getGameAction(keyCode);

		// Keys are ignored during WAIT, so Start cannot be selected a second time while the game
		// loads.
		if (state == WAIT)
			return;

		if (state == HELPTEXT1) {
			state = HELPTEXT2;
		} else if (state == HELPTEXT2) {
			state = HELPTEXT3;
		} else if (state == HELPTEXT3){
		    // Selecting Help stopped the thread, so it is restarted here; startThread() only makes
		    // a new thread when runner is null.
		    startThread();
			state = MENU;
		} else {
			// Only MENU and MENU_OPTIONEN reach this branch, so getMenu() returns a menu here
			// rather than null.
			switch (action) {
			case UP:
			case LEFT:
				getMenu().up();
				break;
			case RIGHT:
			case DOWN:
				getMenu().down();
				break;
			case FIRE:
				getMenu().select();
				break;
			}
		}
		repaint();
	}

	/**
	 * Liefert das Menu zum aktuellen Zustand, sonst null.
	 */
	private Menu getMenu() {
		if (state == MENU)
			return m;
		if (state == MENU_OPTIONEN)
			return m_optionen;
		return null;
	}

	/**
	 * Aktion in den Menu Bildschirmen
	 */
	public void select(MenuItem mi) {
		if (mi == start) {
			SSS.displayable = new GameDisplayable();
			state = WAIT;
		} else if (mi == help) {
			// While help pages are shown the thread is stopped, and repaints come only from
			// keyPressed().
			stopThread();
			state = HELPTEXT1;
			repaint();
		} else if (mi == options) {
			state = MENU_OPTIONEN;
			repaint();
		} else if (mi == exit) {
			if (Config.ENDSPLASHSCREEN){
			   SSS.instance.startEndSplash();	
			} else {			
		       SSS.quitApp();
			}
		} else if (mi == sound){
			// The label is set from the old value before the flag flips: with sound on, the label
			// becomes "Sound OFF" and optionSound becomes false.
			if (optionSound){
				sound.text="Sound OFF";
                Config.stopTitelSound();
			}
            else{
                sound.text="Sound ON ";
                		Config.startTitelSound();
            }
            optionSound = !optionSound;
        } else if (mi == diff){
        	// Example: HARD is 2, so 2 + 1 = 3 is reset to EASY (0) and the label reads "Easy".
        	difficulty++;
        	if (difficulty >= 3) difficulty = EASY;
        	
        	if (difficulty == EASY) diff.text = "Easy"; else 
        	if (difficulty == NORMAL) diff.text = "Normal"; else 
        	if (difficulty == HARD) diff.text = "Hard";
        }  else if (mi == back){
			state = MENU;
			repaint();
		}

	}

}
