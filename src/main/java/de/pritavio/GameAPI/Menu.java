/*
 * Holds MenuItems in order, with one selected, and reports a pick to its MenuListener. In list
 * mode, set by the two-argument constructor, paint stacks every item yOffset pixels apart; in the
 * one-argument mode yOffset is -1, and paint shows only the selected item, with arrow images
 * toward the items before and after it.
 */
package de.pritavio.GameAPI;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Menu {

    private Vector items = new Vector();
    private MenuItem selectedItem;
    private int index;
    private int yOffset;
    private MenuListener listener;
    private boolean visible = false;
    private int MenuStart;
    private static Image left = null, right = null;

    public Menu(int offsetY, int start) {
        yOffset = offsetY;
        MenuStart = start;
    }

    /**
     * The arrow images are static and loaded by the first menu built this way; a load error is
     * printed and they stay null.
     */
    public Menu(int yPos) {
        MenuStart = yPos;
        yOffset = -1;
        if (left == null) {
            try {
                left = Image.createImage("/de/pritavio/GameAPI/left.png");
                right = Image.createImage("/de/pritavio/GameAPI/right.png");
            }
            catch (IOException iox) {
                iox.printStackTrace();
            }
        }

    }

    public void setListener(MenuListener ml) {
        listener = ml;
    }

    /**
     * The first item added becomes the selected one.
     */
    public void add(MenuItem mi) {

        if (items.size() == 0) {
            selectedItem = mi;
            mi.setSelect(true);
        }
        items.addElement(mi);

    }

    /**
     * Needs a listener set first; it passes the current item on.
     */
    public void select() {
        listener.select(selectedItem);
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean state) {
        visible = state;
    }

    /**
     * index changes only after elementAt succeeds, so at either end the exception leaves index and
     * selection as they were and marks the current item again.
     */
    public void up() {
        try {
            selectedItem.setSelect(false);
            selectedItem = (MenuItem) items.elementAt(index - 1);
            index--;
            selectedItem.setSelect(true);
        }
        catch (ArrayIndexOutOfBoundsException aob) {
            selectedItem.setSelect(true);
        }
    }

    public void down() {
        try {
            selectedItem.setSelect(false);
            selectedItem = (MenuItem) items.elementAt(index + 1);
            index++;
            selectedItem.setSelect(true);
        }
        catch (ArrayIndexOutOfBoundsException aob) {
            selectedItem.setSelect(true);
        }
    }

    public void left() {
        up();
    }

    public void right() {
        down();
    }

    public MenuItem getSelectedItem() {
        return selectedItem;
    }

    /**
     * index is looked up so that later up and down calls move from this item.
     */
    public void setSelectedItem(MenuItem mi) {
        selectedItem = mi;
        index = items.indexOf(mi);
    }

    public void paint(Graphics g, int x) {

        int y = MenuStart;

        if (yOffset != -1) {
            for (int i = 0; i < items.size(); i++) {
                MenuItem tmpItem = (MenuItem) items.elementAt(i);
                tmpItem.paint(g, x, y);
                y += yOffset;
            }

        }
        else {


            // Each arrow sits 2 pixels outside half of the shared MenuItem.width on its side of x.
            if (selectedItem != items.firstElement()) {
                g.drawImage(left, x - (MenuItem.width / 2) - 2, y, Graphics.RIGHT | Graphics.TOP);
            }

            if (selectedItem != items.lastElement()) {
                g.drawImage(right, x + (MenuItem.width / 2) + 2, y, Graphics.LEFT | Graphics.TOP);
            }

            selectedItem.paint(g, x, y);
        }
    }

    public void paint(Graphics g) {
        paint(g, g.getClipWidth() / 2);
    }
}
