/*
 * Checks game rules without a screen: the codes Snake gives its segments as the head moves and
 * wraps across board edges, how LevelLoader splits a level file into items and walls, and that a
 * mushroom ending with a one-segment snake ends the game.
 */
package evo.snake.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;

import evo.snake.TestGame;

public class RulesTest {

    /**
     * Segment codes in getElement order, head first.
     */
    static int[] codes(Snake snake) {
        int[] codes = new int[snake.getSize()];
        for (int s = 0; s < codes.length; s++) codes[s] = snake.getElement(s).getColor();
        return codes;
    }

    @Test
    public void setHeadGivesCornerAndTailCodesTheSameAcrossAWrappedEdge() {
        // A three-segment snake on a 15 by 15 board; moving its head down to 1,2 gives a head, a
        // corner and a tail pointing right.
        Snake snake = new Snake(3, 15, 15);
        snake.setHead(1, 2, "B");
        assertArrayEquals(new int[] {Consts.S_HEAD_BOTTOM, Consts.S_TOP_LEFT, Consts.S_TAIL_RIGHT}, codes(snake));

        // Turning up after moving left must give the same codes whether the left move stayed
        // inside the board or wrapped from x 0 to x 14.
        int[] turnUp = {Consts.S_HEAD_TOP, Consts.S_BOTTOM_LEFT, Consts.S_TAIL_RIGHT};
        snake = new Snake(3, 15, 15);
        snake.setHead(0, 1, "L");
        snake.setHead(0, 0, "T");
        assertArrayEquals(turnUp, codes(snake));

        snake = new Snake(3, 15, 15);
        snake.setHead(0, 1, "L");
        snake.setHead(14, 1, "L");
        snake.setHead(14, 0, "T");
        assertArrayEquals(turnUp, codes(snake));

        // Moving up from row 0 wraps to row 14, and the snake reads as straight.
        snake = new Snake(3, 15, 15);
        snake.setHead(1, 0, "T");
        snake.setHead(1, 14, "T");
        snake.setHead(1, 13, "T");
        assertArrayEquals(new int[] {Consts.S_HEAD_TOP, Consts.S_VERTICAL, Consts.S_TAIL_BOTTOM}, codes(snake));
    }

    @Test
    public void levelLoaderSplitsStageCodesIntoItemsAndBoard() {
        TestGame.start();
        // Level 2's file yields 5 items and 10 wall tiles, all of them borders; the border at 8,6
        // and the gap at 6,8 show that getTile takes x before y.
        Level level = new LevelLoader("level_2").level;
        assertEquals(5, level.items.size());
        assertEquals(10, level.board.size());
        Board board = new Board(level.board);
        assertEquals(Consts.BORDER, board.getTile(8, 6).getColor());
        assertEquals(null, board.getTile(6, 8));
        assertEquals(Consts.MUSHROOM, new Items(level.items).getTile(1, 4).getColor());
        for (Tile tile : level.board) assertEquals(Consts.BORDER, tile.getColor());
    }

    @Test
    public void aSnakeShrunkToOneSegmentEndsTheGame() {
        TestGame.start();
        ArrayList<Tile> items = new ArrayList<Tile>();
        // The only item is a mushroom at 1,2; one tick leaves the two-segment snake with one
        // segment and the status "over".
        items.add(new Tile(1, 2, Consts.MUSHROOM, "T"));
        Board board = new Board(new ArrayList<Tile>());
        board.setSize(15, 15);
        Engine engine = new Engine(board, new Snake(2, 15, 15), new Items(items), new Score(), false, null);
        engine.tick();
        assertEquals("over", engine.status);
    }
}
