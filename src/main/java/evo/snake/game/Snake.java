/*
 * Stores the snake as a list of tiles with the head at index 0 and the tail last. Each move adds a
 * new head and drops the tail unless grow was called since the previous move, then recomputes
 * every segment's sprite code from its neighbours. Direction is only stored here; Engine reads it,
 * computes the next cell and calls setHead.
 */
package evo.snake.game;

import java.util.ArrayList;

public class Snake {
	private ArrayList<Tile> snakeArr = null;
	private String direction = "B";
	private boolean growing = false;
		
	/**
	 * Lays out start_size tiles along row 1 from x 1 upward, head first facing left; a size of 3
	 * gives the head at (1,1) and body at (2,1) and (3,1), with tail codes first set by setHead.
	 */
	public Snake(int start_size, int boardWidth, int boardHeight) {
		snakeArr = new ArrayList<Tile>(start_size);
		for(int s = 0; s < start_size; s++) {
			Tile point = new Tile(s+1, 1, Consts.S_HORIZONTAL, "L");
			if (s == 0) {
				point = new Tile(s+1, 1, Consts.S_HEAD_LEFT, "L");
			}
			snakeArr.add(s, point);
		}
	}
	
	public ArrayList<Tile> getSnakeArr() {
		return snakeArr;
	}
	
	public void setDirection(String snakeDirection) {
		this.direction = snakeDirection;
	}	
	
	public String getDirection() {
		return this.direction;
	}
	
	public int getHeadX() {
		return snakeArr.get(0).getPoint()[0];
	}
	
	public int getHeadY() {
		return snakeArr.get(0).getPoint()[1];
	}
	
	public void setHead(int x, int y, String direction) {
		int headColor = Consts.S_HEAD_TOP;
		if (direction == "T") 
			headColor = Consts.S_HEAD_TOP;
		if (direction == "B") 
			headColor = Consts.S_HEAD_BOTTOM;
		if (direction == "L") 
			headColor = Consts.S_HEAD_LEFT;
		if (direction == "R") 
			headColor = Consts.S_HEAD_RIGHT;
		Tile headPoint = new Tile(x, y, headColor, direction);
		snakeArr.add(0, headPoint);
		// grow only sets a flag, so growth lands here: the tail is kept for one move and the flag
		// is cleared.
		if (!growing) {
			snakeArr.remove(snakeArr.size()-1);
		} else growing = false;
		
		// For each segment, last is the piece toward the head and preLast the one before it; at s
		// of 1 preLast equals last, so no corner test can pass and the head keeps its head code.
		for (int s = 1; s < snakeArr.size(); s++) {
			Tile segment = snakeArr.get(s);
			Tile last = snakeArr.get(s-1);
			Tile preLast = snakeArr.get(s-1);
			if (s > 1) preLast = snakeArr.get(s-2);
			
			// A diagonal offset between segment and preLast makes last a corner; a gap above 3
			// means the snake wrapped across an edge, which swaps the corner. Segment (5,5), last
			// (5,4), preLast (6,4) gives TOP_LEFT; segment (0,5), last (0,4), preLast (14,4) first
			// gives TOP_LEFT, then 0+3 < 14 switches it to TOP_RIGHT.
			if (segment.getX() == last.getX()) {
				segment.setState(Consts.S_VERTICAL);				
				if (segment.getY() > preLast.getY() && segment.getX() > preLast.getX()) {
					last.setState(Consts.S_TOP_RIGHT);
					if (segment.getY() > preLast.getY()+3) last.setState(Consts.S_BOTTOM_RIGHT);
					if (segment.getX() > preLast.getX()+3) last.setState(Consts.S_TOP_LEFT);
				} else if (segment.getY() > preLast.getY() && segment.getX() < preLast.getX()) {
					last.setState(Consts.S_TOP_LEFT); 
					if (segment.getY() > preLast.getY()+3) last.setState(Consts.S_BOTTOM_LEFT);
					if (segment.getX()+3 < preLast.getX()) last.setState(Consts.S_TOP_RIGHT);
				}				
				if (segment.getY() < preLast.getY() && segment.getX() > preLast.getX()) {
					last.setState(Consts.S_BOTTOM_RIGHT); 
					if (segment.getY()+3 < preLast.getY()) last.setState(Consts.S_TOP_RIGHT);
					if (segment.getX() > preLast.getX()+3) last.setState(Consts.S_BOTTOM_LEFT);
				} else if (segment.getY() < preLast.getY() && segment.getX() < preLast.getX()) {
					last.setState(Consts.S_BOTTOM_LEFT);
					if (segment.getY()+3 < preLast.getY()) last.setState(Consts.S_TOP_LEFT);
					if (segment.getX()+3 < preLast.getX()) last.setState(Consts.S_BOTTOM_RIGHT);
				}
			} else if (segment.getY() == last.getY()) {
				segment.setState(Consts.S_HORIZONTAL);
				if (segment.getY() > preLast.getY() && segment.getX() > preLast.getX()) {
					last.setState(Consts.S_BOTTOM_LEFT);
					if (segment.getY() > preLast.getY()+3) last.setState(Consts.S_TOP_LEFT);
					if (segment.getX() > preLast.getX()+3) last.setState(Consts.S_BOTTOM_RIGHT);
				} else if (segment.getY() > preLast.getY() && segment.getX() < preLast.getX()) {
					last.setState(Consts.S_BOTTOM_RIGHT);
					if (segment.getY() > preLast.getY()+3) last.setState(Consts.S_TOP_RIGHT);
					if (segment.getX()+3 < preLast.getX()) last.setState(Consts.S_BOTTOM_LEFT);
				}
				if (segment.getY() < preLast.getY() && segment.getX() > preLast.getX()) {
					last.setState(Consts.S_TOP_LEFT);
					if (segment.getY()+3 < preLast.getY()) last.setState(Consts.S_BOTTOM_LEFT);
					if (segment.getX() > preLast.getX()+3) last.setState(Consts.S_TOP_RIGHT);
				} else if (segment.getY() < preLast.getY() && segment.getX() < preLast.getX()) {
					last.setState(Consts.S_TOP_RIGHT);
					if (segment.getY()+3 < preLast.getY()) last.setState(Consts.S_BOTTOM_RIGHT);
					if (segment.getX()+3 < preLast.getX()) last.setState(Consts.S_TOP_LEFT);
				}
			}
			// The final piece gets a tail code from its offset to last, swapped again when a wrap
			// leaves a gap above 3: segment (5,6) behind last (5,5) gives TAIL_BOTTOM.
			if (s == snakeArr.size()-1) {						
				if (segment.getX() == last.getX()) {
					if (segment.getY() > last.getY()) {
						segment.setState(Consts.S_TAIL_BOTTOM);
						if (segment.getY() > last.getY()+3) segment.setState(Consts.S_TAIL_TOP);
					} else {
						segment.setState(Consts.S_TAIL_TOP);
						if (segment.getY()+3 < last.getY()) segment.setState(Consts.S_TAIL_BOTTOM);
					}
				}
				if (segment.getY() == last.getY()) {
					if (segment.getX() > last.getX() ) {
						segment.setState(Consts.S_TAIL_RIGHT);
						if (segment.getX() > last.getX()+3) segment.setState(Consts.S_TAIL_LEFT);
					} else {
						segment.setState(Consts.S_TAIL_LEFT);
						if (segment.getX()+3 < last.getX()) segment.setState(Consts.S_TAIL_RIGHT);
					}
				}
			}
			snakeArr.set(s, segment);
		}
	}
	
	public int getSize() {
		return snakeArr.size();
	}
	
	public Tile getElement(int s) {
		return snakeArr.get(s);
	}
	
	public void grow() {
		this.growing = true;
	}
	
	/**
	 * Removes the tail at once rather than on the next move; the new last piece keeps its body
	 * code until setHead recomputes it.
	 */
	public void shrink() {
		snakeArr.remove(snakeArr.size()-1);
	}
	
	/**
	 * Returns the last matching segment or null; Engine uses it to detect self-collision and to
	 * keep new apples off the body.
	 */
	public Tile getTile(int x, int y) {
		Tile tile = null;
		for (int s = 0; s < snakeArr.size(); s++) {
			Tile current = snakeArr.get(s);
			if (current.getX() == x && current.getY() == y) tile = current;
		}
		return tile;
	}
}
