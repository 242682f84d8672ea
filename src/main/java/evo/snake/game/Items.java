/*
 * Keeps the apples and mushrooms; each change sets toRefresh and getItems clears it, so a reader
 * can redraw only after a change.
 */
package evo.snake.game;

import java.util.ArrayList;

public class Items {
	private ArrayList<Tile> items = null;
	public boolean toRefresh = true;
	
	public Items(ArrayList<Tile> initItems) {
		this.items = initItems;
	}
	
	public ArrayList<Tile> getItems() {
		toRefresh = false;
		return this.items;
	}
	
	/**
	 * Only the last matching item in list order is removed; an empty cell leaves the list and flag
	 * unchanged.
	 */
	public void removeItem(int x, int y) {		
		int foundIndex = -1;
		for (int s = 0; s < this.items.size(); s++) {
			Tile current = items.get(s);
			if (current.getX() == x && current.getY() == y) foundIndex = s;
		}
		if (foundIndex != -1) {
			this.items.remove(foundIndex);
			toRefresh = true;
		}
	}
	public Tile getTile(int x, int y) {
		Tile tile = null;
		for (int s = 0; s < this.items.size(); s++) {
			Tile current = items.get(s);
			if (current.getX() == x && current.getY() == y)
				tile = current;
		}
		return tile;
	}
	
	public void setApple(int x, int y) {
		Tile newApple = new Tile(x, y, Consts.APPLE, "T");
		this.items.add(newApple);
		toRefresh = true;
	}
}
