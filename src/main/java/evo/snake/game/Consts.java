/*
 * Integer cell codes shared by level data, board, items and snake sprites, plus the points each
 * eaten item adds to the score.
 */
package evo.snake.game;

public class Consts {
	/**
	 * Throws so the holder cannot be instantiated, even through reflection.
	 */
	private Consts() {
	    throw new AssertionError();
	}
	
	/**
	 * Cell codes are 0 to 6 for board and items and 101 to 132 for snake sprites.
	 */
	public static final int EMPTY = 0;
	public static final int APPLE = 4;
	public static final int BORDER = 5;
	public static final int MUSHROOM = 6;
	public static final int SCORE_APPLE = 150;
	public static final int SCORE_MUSHROOM = 175;
    /**
     * Snake codes group by tens: heads 101 to 104, tails 111 to 114, corners 121 to 124, straight
     * pieces 131 and 132.
     */
    public static final int S_HEAD_TOP = 101;
    public static final int S_HEAD_LEFT = 102;
    public static final int S_HEAD_RIGHT = 103;
    public static final int S_HEAD_BOTTOM = 104;
    public static final int S_HORIZONTAL = 131;
    public static final int S_VERTICAL = 132;
    public static final int S_TAIL_TOP = 111;
    public static final int S_TAIL_LEFT = 112;
    public static final int S_TAIL_RIGHT = 113;
    public static final int S_TAIL_BOTTOM = 114;
    public static final int S_TOP_LEFT = 121;
    public static final int S_TOP_RIGHT = 122;
    public static final int S_BOTTOM_LEFT = 123;
    public static final int S_BOTTOM_RIGHT = 124;
}
