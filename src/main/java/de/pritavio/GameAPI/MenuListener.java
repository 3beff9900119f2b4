package de.pritavio.GameAPI;

/**
 * Gets told which item was chosen: by Menu.select for its selected item, and by
 * MenuItem.perform for the item itself.
 */
public interface MenuListener {

    public void select(MenuItem mi);
}
