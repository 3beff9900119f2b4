package brivolix;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Für die Darstellung der Geste im GameModus. Die Hand wird an einer festen Position mit einer festen Größe gezeichnet.
 * 
 *
 */
public class Hand {
		
	/**
	 * Gesture codes double as the frame index in the sprite image: frame n sits n*height pixels
	 * below the top.
	 */
	public static final int STEIN = 0;
	public static final int SCHERE = 1;
	public static final int PAPIER = 2;
		
	/**
	 * Erscheinungsbild der Hand
	 */
	int state = STEIN;
	
	/**
	 * Sprite Image (ein Rahmen für jede Geste, untereinander)
	 */
	Image image;
	/**
	 * Position f. Clipping
	 */
	int xPos,yPos;
	/**
	 * Breite und Höhe f. Clipping
	 */
	int width, height;
	/**
	 * Hand anzeigen
	 */
	public boolean display = false;
	
	/**
	 * Hand Konstruktor
	 * @param xPos x Position 
	 * @param yPos y Position
	 * @param width Breite 
	 * @param height Höhe
	 * @param image Sprite Image
	 */
	public Hand(int xPos, int yPos,int width, int height, Image image){
		this.image = image;
		this.xPos = xPos;
		this.yPos = yPos;
		this.width = width;
		this.height = height;
		display = false;
	}
	/**
	 * Setze Hand State
	 * @param state STEIN, SCHERE, PAPIER
	 */
	public void setState(int state){		
		this.state = state;
	}
		
	/**
	 * Male die Geste....
	 * @param g
	 */
	public void paint(Graphics g){
		// With display false nothing is drawn and the clip is left unchanged.
		if (display){
			switch(state){
			case STEIN:
				// The clip confines drawing to one frame-sized window at (xPos, yPos).
				g.setClip(xPos, yPos, width, height);
				g.drawImage(image,xPos,yPos,Graphics.TOP|Graphics.LEFT);
				break;
			case SCHERE:
				g.setClip(xPos, yPos, width, height);
				// Shifting the image up by one frame height puts frame 1 into the clip window.
				g.drawImage(image,xPos,yPos-height,Graphics.TOP|Graphics.LEFT);
				break;
			case 	PAPIER:
				g.setClip(xPos, yPos, width, height);
				// Example with height 70: the image is drawn at yPos-140, so only frame 2 shows.
				g.drawImage(image,xPos,yPos-2*height,Graphics.TOP|Graphics.LEFT);
				break;
			}
			// Resets the clip to the full 176x208 area so later drawing is not confined to the
			// hand window. This also runs for a state outside 0..2, which draws nothing.
			g.setClip(0,0,Config.SCREENWIDTH, Config.SCREENHEIGHT);
		}		
	}
}
