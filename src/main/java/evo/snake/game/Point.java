/*
 * Mutable cell holding coordinates, a state code and a direction, with the same accessors as Tile
 * but no constructor; getColor returns the state.
 */
package evo.snake.game;

public class Point {
	public int state = 0;
	public int x = 0;
	public int y = 0;
	public String direction = "T";
	
	public void setPoint(int iX, int iY, int iState) {
		this.state = iState;
		this.x = iX;
		this.y = iY;
	}
	
	/**
	 * Returns a fresh array ordered x, y, state.
	 */
	public int[] getPoint() {
		int[] point = {x, y, this.state};
		return point;
	}
	
	public int getColor() {
		return this.state;
	}
	
	public int getX() {
		return this.x;
	}
	
	public int getY() {
		return this.y;
	}
	
	public void setDirection(String dir) {
		this.direction = dir;
	}
	
	public String getDirection() {
		return this.direction;
	}
	
	public void setX(int sx) {
		this.x = sx;
	}
	
	public void setY(int sy) {
		this.y = sy;
	}
	
	public void setState(int sState) {
		this.state = sState;
	}
}
