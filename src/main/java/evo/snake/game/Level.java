/*
 * Plain holder filled from a level's JSON file; LevelLoader replaces items and board with lists
 * built from stage.
 */
package evo.snake.game;

import java.util.ArrayList;

public class Level {
	public String title = null;
	public String condition = null;
	public String next = null;
	public String background = null;
	public boolean random = false;
	public int width = 15;
	public int height = 15;
	public int apples = 0;
	public int mushrooms = 0;
	public int[][] stage = null;
	public ArrayList<Tile> items = null;
	public ArrayList<Tile> board = null;
}
