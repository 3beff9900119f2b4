package brivolix;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Beim Programmstart wird der Splash View angezeigt. Nach einer bestimmten Zeit beendet er sich selbst 
 * und ruft SplashFinished() auf.
 * Wer Lust hat kann den Sprite animieren ;-) - 
 * 
 *
 */
public class SplashScreen extends MyCanvas  {
	
    Image splash;
    int delay;
    int color;
    SplashListener listener;
    
	/**
	 * delay is in milliseconds. color fills the background and is also read by the listener.
	 */
	public SplashScreen(Image image, int delay, int color) {
		splash = image;
		this.color = color;
		this.delay = delay;
	}
	public void display(Display display) {
//		 gleich das Splash-Bild anzeigen
		display.setCurrent(this);
		startThread();
	}
	public void setListener(SplashListener listener)
	{
		this.listener = listener;
	}
	
	 public void paint(Graphics g){
		g.setColor(color);
		g.fillRect(0,0,Config.SCREENWIDTH,Config.SCREENHEIGHT);
		g.drawImage(splash,Config.SCREENWIDTH/2,Config.SCREENHEIGHT/2,Graphics.HCENTER|Graphics.VCENTER);			
	  }

	  public void run() { 
		    Thread thisThread = Thread.currentThread();
		    
		    // The body runs only once, because stopThread clears runner before the loop test
		    // repeats.
		    while (runner == thisThread) { 
		    	repaint();
		    	
		    	  try {
					Thread.sleep(delay);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}	 		    	
		    	// runner is cleared before notifying, so a listener that starts threads does not
		    	// keep this loop alive.
		    	stopThread();

		    	// setListener must have been called before startThread, or this call fails with a
		    	// NullPointerException.
		    	listener.splashFinished(this);
		    }

		  }
}
