/*
 * Mutable cell with coordinates, a state code from Consts and a direction string, used by the
 * board, item and snake lists, which match tiles by x and y.
 */
package evo.snake.game;

public class Tile {
	public int state = 0;
	public int x = 0;
	public int y = 0;
	public String direction = "T";
	
	public Tile(int iX, int iY, int iState, String direct) {
		this.direction = direct;
		this.state = iState;
		this.x = iX;
		this.y = iY;
	}
	
	public void setTile(int iX, int iY, int iState) {
		this.state = iState;
		this.x = iX;
		this.y = iY;
	}
	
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
	
	/**
	 * Builds a new Tile from all four fields, so changing the copy's position or state leaves the
	 * original unchanged.
	 */
	@Override
	public Tile clone() {
	    return new Tile(x, y, this.state, this.direction);
	}
}
