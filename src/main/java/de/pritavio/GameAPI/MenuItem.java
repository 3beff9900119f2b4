/*
 * Holds one menu entry's text and colours and paints it centred at a point: bold in the active
 * colour when selected, plain in the inactive colour otherwise. Text3D gives each drawn string a
 * black shadow and is also called directly by the game screens.
 */
package de.pritavio.GameAPI;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class MenuItem {

    /**
     * Static: grows to the widest text measured by any item so far and never shrinks, so all menus
     * share it for placing the background and arrows.
     */
    public static int width = 0;
    public int height = 0;
    public boolean isSelected;
    private MenuListener listener;
    public String text;
    private boolean visible = false;
    private int fontSize;
    public int colorActive;
    public int colorInactive;
    /**
     * -1 means no rounded background behind a selected item.
     */
    private int colorBg = -1;
    /**
     * Position of the last paint.
     */
    public int x, y;

    public MenuItem(String t, int c1, int c0, int f_Size) {
        init(t, c1, c0, f_Size);
    }

    public MenuItem() {

    }

    public MenuItem(String t, int c1, int c0, int cbg, int f_Size) {
        colorBg = cbg;
        init(t, c1, c0, f_Size);
    }

    private void init(String t, int c1, int c0, int f_Size) {
        // Size is measured with the system bold font of this size, as a selected item is painted.
        Font f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, f_Size);
        height = f.getHeight();
        int w = f.stringWidth(t);
        if (w > width) {
            width = w;
        }
        colorActive = c1;
        colorInactive = c0;
        fontSize = f_Size;
        text = t;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean state) {
        visible = state;
    }

    public void setListener(MenuListener ml) {
        listener = ml;
    }

    public void setSelect(boolean state) {
        isSelected = state;
    }

    public void toggle() {
        isSelected = !isSelected;
    }

    public void perform() {
        listener.select(this);
    }

    public void paint(Graphics g, int py) {
        paint(g, g.getClipWidth() / 2, py);
    }

    public void paint(Graphics g, int px, int py) {
        x = px;
        y = py;
        if (isSelected) {
            if (colorBg != -1) {
                g.setColor(colorBg);
                // The background is width wide, centred on x, starts 1 pixel above y and has
                // corner arcs the size of the item's height.
                g.fillRoundRect(x - width / 2, y - 1, width, height, height, height);
            }
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, fontSize));
            Text3D(g, text, x, y, colorActive, Graphics.HCENTER | Graphics.TOP);
        }
        else {
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, fontSize));
            Text3D(g, text, x, y, colorInactive, Graphics.HCENTER | Graphics.TOP);
        }
    }

    /**
     * Draws s in black one pixel right and down, then in colour c on top, and leaves g set to c.
     */
    public static void Text3D(Graphics g, String s, int x, int y, int c, int a) {
        g.setColor(0, 0, 0);
        g.drawString(s, x + 1, y + 1, a);
        g.setColor(c);
        g.drawString(s, x, y, a);
    }
}
