/*
 * Paints a dx by dy grid of cells, each filled from its top-left corner with a rectangle scaled to
 * progress percent of the cell, so the grid grows or shrinks as a blend. Each paint moves progress
 * by speed, and invert reverses the direction and restarts from the matching end.
 */
package de.pritavio.GameAPI;

import javax.microedition.lcdui.Graphics;

public class BlendRaster {

    private int xPos;
    private int yPos;
    private int width;
    private int height;
    private int dx, dy;
    private RasterListener listener;
    public int color;
    public int speed = 1;
    private int progress;

    public BlendRaster(int x, int y, int w, int h, int divx, int divy, int c) {
        this.xPos = x;
        this.yPos = y;
        this.width = w;
        this.height = h;
        this.dx = divx;
        this.dy = divy;
        color = c;
        progress = 0;
    }

    public void invert() {
        speed = -speed;
        if (speed < 0) {
            progress = 100;
        }
        else {
            progress = 0;
        }
    }

    public void setListener(RasterListener listener) {
        this.listener = listener;
    }

    public void paint(Graphics g) {
        int x = xPos;
        int y = yPos;
        g.setColor(color);
        for (int i = 0; i < dy; i++) {
            for (int j = 0; j < dx; j++) {
                g.fillRect(x, y, (width / dx) * progress / 100, (height / dy) * progress / 100);
                x += width / dx;
            }
            x = xPos;
            y += height / dy;
        }
        // Progress goes one step past the range before it stops, e.g. 100 to 101; after that every
        // paint calls the listener, if one is set.
        if ( (progress <= 100) && (progress >= 0)) {
            progress += speed;
        }
        else if (listener != null) {
            listener.rasterFinished(this);
        }

    }
}
