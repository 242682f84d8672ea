/*
 * Applies the game rules once per tick: it moves the snake head one cell in its direction,
 * wrapping at the edges, handles eating, checks for game over, then commits the move. It reads
 * walls from Board, items from Items and segments from Snake, and records results in Score and in
 * public fields: status goes from "play" to "over", and the remove position marks where an item
 * was eaten. Sounds loaded here must be released with dispose.
 */
package evo.snake.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.ArrayList;
import java.util.Random;

public class Engine {	
	private Board board = null;
	private Snake snake = null;
	private Score score = null;
	private Items items = null;
	private Sound appleSound, gameOver, mushroomSound;
	
	private int boardWidth = 0;
	private int boardHeight = 0;
	private int appleX = 0;
	private int appleY = 0;
	private boolean random = false;
	
	private int removeX, removeY;
	
	public String status = "play";
	private Stage stage;
	private Preferences prefs = Gdx.app.getPreferences("my-preferences");
	public boolean muteSound = false;
	public boolean muteMusic = false;
	public boolean snakeTicked = false;
	
	public Engine(Board iboard, Snake iSnake, Items iItems, Score iScore, boolean iRandom, Stage stag) {
		stage = stag;
		
		loadPreferences();
		initSounds();
		this.board = iboard;
		boardWidth = board.getWidth();
		boardHeight = board.getHeight();
		this.items = iItems;
		this.random = iRandom;
		this.snake = iSnake;
		this.score = iScore;
		getRandomApple();
	}
	
	/**
	 * Preferences.getBoolean yields false for a missing key, so sound and music start unmuted on a
	 * first run.
	 */
	private void loadPreferences() {
		muteSound = prefs.getBoolean("muteSound");
		muteMusic = prefs.getBoolean("muteMusic");
	}
	
	private void initSounds() {
		appleSound = Gdx.audio.newSound(Gdx.files.internal("sounds/apple.wav"));
		mushroomSound = Gdx.audio.newSound(Gdx.files.internal("sounds/mushroom.wav"));
		gameOver = Gdx.audio.newSound(Gdx.files.internal("sounds/game_over.wav"));
	}
	
	public void tick() {
		snakeTicked = true;
		if (board == null || (snake == null && items == null)) return; //Nothing to do?!
		String direction = this.snake.getDirection();
		int x = this.snake.getHeadX();
		int y = this.snake.getHeadY();
		if (direction == "T") {
			y--;
		} else if (direction == "B") {
			y++;
		} else if (direction == "L") {
			x--;
		} else if (direction == "R") {
			x++;
		}
		// Edges wrap: with a height of 15, a y of 15 becomes 0 and a y of -1 becomes 14.
		if (y > boardHeight-1) y = 0;
		if (y < 0) y = boardHeight-1;
		if (x > boardWidth-1) x = 0;
		if (x < 0) x = boardWidth-1;

		// Order matters: eating is checked first so that grow takes effect inside setHead, then
		// isOver tests the target cell against the body before the new head is added.
		checkCollisionApple(x,y);
		isOver(x, y);
		this.snake.setHead(x, y, direction);
	}
	
	public ArrayList<Tile> getSnake() {
		return this.snake.getSnakeArr();
	}
	
	/**
	 * Does nothing unless the level is random. It picks a random cell and accepts it only if no
	 * wall, segment or item is there; otherwise it recurses to try another cell until a free one
	 * turns up.
	 */
	public void getRandomApple() {
		if (!random) return;
		Random rnd = new Random();
		appleX = rnd.nextInt(board.getWidth());
		appleY = rnd.nextInt(board.getHeight());
		Tile tile = board.getTile(appleX, appleY);
		int point = 0;
		if (tile != null) {
			point = tile.getColor();
		}
		boolean foundInSnake = false;
		if (snake.getTile(appleX, appleY) != null) {
			foundInSnake = true;
		}
		boolean foundInItems = false;
		if (items.getTile(appleX, appleY) != null) {
			foundInItems = true;
		}
		if (point == Consts.EMPTY && !foundInSnake && !foundInItems) {
			
			items.setApple(appleX, appleY);			
			items.toRefresh = true;
		} else {
			getRandomApple();
		}
	}
	
	private void checkCollisionApple(int x, int y) {
		Tile point = items.getTile(x, y);
		if (point != null) {
			if (point.getColor() == Consts.APPLE) {
				if (!muteSound) appleSound.play();
				snake.grow();
				score.addScore(Consts.SCORE_APPLE);
				score.addApple();
				// A new apple is placed before the eaten one is removed, so the draw can't pick the
				// eaten cell, which the head moves onto next.
				getRandomApple();
				items.removeItem(x, y);
				// Converts the cell to a pixel position with integer division: on a board 15 wide,
				// 1440/15 is 96, so x 3 gives 288.
				setRemovePos(1440/boardWidth*x, 1440/boardHeight*y);
			} 
			if (point.getColor() == Consts.MUSHROOM) {
				if (!muteSound) mushroomSound.play();
				snake.shrink();
				score.addScore(Consts.SCORE_MUSHROOM);
				score.addMushroom();
				items.removeItem(x, y);
				setRemovePos(1440/boardWidth*x, 1440/boardHeight*y);
			}
		}
	}
	
	public void setRemovePos(int x, int y) {
		removeX = x;
		// Flips the vertical axis: a y of 192 becomes 2168.
		removeY = 2360 - y;
	}
	
	public int getRemoveX() {
		return removeX;
	}
	
	public int getRemoveY() {
		return removeY;
	}
	
	private void isOver(int x, int y) {
		Tile tile = board.getTile(x, y);
		int color = 0;
		if (tile != null) 
			color = tile.getColor();
		Tile snakeTile = snake.getTile(x, y);
		// The game ends on a non-empty, non-apple board tile, on any snake segment, or when a
		// mushroom has cut the snake down to one piece.
		if ((color != Consts.EMPTY && color != Consts.APPLE) || snakeTile != null || snake.getSnakeArr().size() == 1) {
			status = "over";
			if (!muteSound) {
				gameOver.play();
			}
		}
	}
	
	public void dispose() {
		appleSound.dispose();
		mushroomSound.dispose();
		gameOver.dispose();
	}
}
