package brivolix;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * MIDlet für Schnick Schnack Schnuck
 * 
 *
 */
public class SSS extends MIDlet implements SplashListener {

	static SSS instance;

	/**
	 * Spiel Displayable
	 */
	public static GameDisplayable displayable;

	/**
	 * Start Displayable mit Titelbild
	 */
	public static StartDisplayable startDisplayable;

	/**
	 * Spiel Konfiguration global
	 */
	public static Config config;

	public static Display display;

	/**
	 * Hand anzeigen
	 */
	public static Hand handMale;

	/**
	 * Sprite Grafik über die 3 Gesten Stein, Papier, Schere
	 */
	public static Image ssprImage;
	
	
	/**
	 * Konstruktor, der globale Start Objekte initialisiert
	 */
	public SSS() {
		instance = this;
		config = new Config();
		startDisplayable = new StartDisplayable();
		
	}
   /**
    * Lade die Grafiken und starte die Anzeige.
    */
	public void startApp() {
		display = Display.getDisplay(this);
		try {

			ssprImage = Image
					.createImage("/brivolix/steinscherepapier-rechts.png");

		} catch (IOException iox) {
		}
		// 138 + 70 = 208, so the hand's bottom edge meets the bottom of the 176x208 area.
		handMale = new Hand(0, 138,Config.HANDWIDTH,Config.HANDWIDTH,ssprImage);
		
		// When the splash is skipped or its image fails to load, null is passed on, which leads
		// straight to the start screen.
		if (Config.SPLASHSCREEN){		
		try { 
			Image splashImage = Image.createImage("/brivolix/splash.png");
			// Colour 0 marks the start splash. splashFinished only quits on 0xff0000.
			SplashScreen ss = new SplashScreen(splashImage,1500,0);			
			ss.setListener(this);
			ss.startThread();
			display.setCurrent(ss);
						
		} catch (IOException iox){
		  splashFinished(null);	
		}
		} else {
			splashFinished(null);
		}
	}
	/**
	 * Pause Fkt.
	 */
	public void pauseApp() {
	}
	
	/**
   	 * Destroy Fkt.
   	 */
	public void destroyApp(boolean unconditional) {
	}

	/**
	 * Beenden der MIDlets
	 */
	public static void quitApp() {
		instance.destroyApp(true);
		// instance is cleared afterwards, so quitApp must run at most once.
		instance.notifyDestroyed();
		instance = null;
	}
	
	 /**
	  * Zeige den End-Splash (roter Hintergrund) und beende danach das MIDlet.
	  */
	 public void startEndSplash(){
		 try {
				Image splashImage = Image.createImage("/brivolix/esplash.png");
				// The red background is what splashFinished uses to tell the end splash from the
				// start splash.
				SplashScreen ss = new SplashScreen(splashImage,1500,0xff0000);
				
				ss.setListener(this);
				ss.startThread();
				display.setCurrent(ss);
							
			} catch (IOException iox){
					// Without an end image the MIDlet quits at once instead of showing the splash.
					SSS.quitApp();
			}
	 }

	/* (non-Javadoc)
	 * @see brivolix.SplashListener#splashFinished(brivolix.SplashScreen)
	 */
	public void splashFinished(SplashScreen ss) {
		// null means no splash was shown.
		if (ss == null){
		 	startDisplayable.startThread();
		 	Display.getDisplay(this).setCurrent(startDisplayable);	
		} else {
			// Der rote Hintergrund kennzeichnet den End-Splash
			if (ss.color == 0xff0000)
		     SSS.quitApp();
		    else {
		    	startDisplayable.startThread();
			 	Display.getDisplay(this).setCurrent(startDisplayable); 	
		    }
		}
	}

}
