/*
 * Holds the level's wall tiles as a flat list and answers cell lookups by linear scan; width and
 * height come only from setSize, not from the list.
 */
package evo.snake.game;

import java.util.ArrayList;

public class Board {
	private int width = 0;
	private int height = 0;
	private ArrayList<Tile> board = null;
	
	public Board(ArrayList<Tile> inBoard) {
		this.board = inBoard;
	}
	
	/**
	 * Returns the last tile at (x, y) in list order, or null, which callers treat as empty.
	 */
	public Tile getTile(int x, int y) {
		Tile tile = null;
		for (int s = 0; s < board.size(); s++) {
			Tile current = board.get(s);
			if (current.getX() == x && current.getY() == y)
				tile = current;
		}
		return tile;
	}
	
	public void setSize(int iWidth, int iHeight) {
		this.width = iWidth;
		this.height = iHeight;
	}
	
	public ArrayList<Tile> getBoard() {
		return board;
	}
	
	public int getWidth() {
		return width;
	}
	
	public int getHeight() {
		return height;
	}
}
