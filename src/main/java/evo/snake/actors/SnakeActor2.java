/*
 * Draws the snake with its head and tail sliding between cells, while body tiles stay on their
 * grid cells. On each draw, the head and tail are placed one cell back along their direction, then
 * pushed forward by a pixel offset. That offset grows by step per call and restarts at zero when
 * the tile's cell changes. The last cells and offsets are kept in fields across frames. The head
 * is drawn after the loop so it appears over the body.
 */
package evo.snake.actors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

import evo.snake.game.Engine;
import evo.snake.game.Level;
import evo.snake.game.Snake;
import evo.snake.game.TexturesContainer;
import evo.snake.game.Tile;

public class SnakeActor2 extends Actor {

    TexturesContainer tileContainer = null;
    private int cellWidth = 0;
    private int cellHeight = 0;
    private Level level = null;
    private Engine engine = null;
    private Snake snake = null;

    private int oldX = 0;
    private int oldY = 0;
    private int moverX = 0;
    private int moverY = 0;
    /**
     * Pixels added to an offset on each draw, so an 80 pixel cell is crossed in 20 calls.
     */
    private int step = 4;

    private int tailMoverX = 0;
    private int tailMoverY = 0;
    private int tailOldX = 0;
    private int tailOldY = 0;

    public SnakeActor2(int w, int h, Level lvl, Engine eng, Snake iSnake){
        snake = iSnake;
        engine = eng;
        cellWidth = w;
        cellHeight = h;
        level = lvl;
        tileContainer = new TexturesContainer();
    }

    @Override
    public void draw(Batch batch, float alpha) {
        int counter = 0;

        if(engine.status == "play") {
            Tile headTile = null;
            Texture headTexture = null;
            int correctX = 0;
            int correctY = 0;
            int tcorrectX = 0;
            int tcorrectY = 0;
            
            for (Tile snakeTile : snake.getSnakeArr()) {

                Texture texture = tileContainer.getTile(snakeTile.getColor());

                if (counter == 0) //head
                {
                    if(snakeTile.x != oldX || snakeTile.y != oldY) {
                        moverX = 0;
                        moverY = 0;
                    }

                    // Each branch grows the offset toward the direction and sets a one-cell
                    // correction against it. With no matching direction, the offset is unchanged
                    // and the correction stays 0.
                    if(snakeTile.getDirection() == "T") {
                        moverY-=step;
                        correctY = -1;
                    }
                    if(snakeTile.getDirection() == "B") {
                        moverY+=step;
                        correctY = 1;
                    }
                    if(snakeTile.getDirection() == "R") {
                        moverX+=step;
                        correctX = 1;
                    }
                    if(snakeTile.getDirection() == "L") {
                        moverX-=step;
                        correctX = -1;
                    }

                    headTile = snakeTile;
                    headTexture = texture;

                    oldX = snakeTile.x;
                    oldY = snakeTile.y;

                }
                else if(counter == snake.getSize()-1) //tail
                {
                    // Reached only for the last tile of a snake with two or more tiles, since a
                    // single tile takes the head branch. Its slide restarts on a new cell just as
                    // the head's does.
                    if(snakeTile.x != tailOldX || snakeTile.y != tailOldY) {
                        tailMoverX = 0;
                        tailMoverY = 0;
                    }

                    if(snakeTile.getDirection() == "T") {
                        tailMoverY-=step;
                        tcorrectY = -1;
                    }
                    if(snakeTile.getDirection() == "B") {
                        tailMoverY+=step;
                        tcorrectY = 1;
                    }
                    if(snakeTile.getDirection() == "R") {
                        tailMoverX+=step;
                        tcorrectX = 1;
                    }
                    if(snakeTile.getDirection() == "L") {
                        tailMoverX-=step;
                        tcorrectX = -1;
                    }

                    tailOldX = snakeTile.x;
                    tailOldY = snakeTile.y;

                    // For example, a tail at x 5 heading R with cellWidth 80 is drawn at (5 - 1) *
                    // 80 + tailMoverX. That is 324 after the first call and 400, its own cell,
                    // after 20 calls.
                    batch.draw(texture,
                            ((snakeTile.x - tcorrectX) * cellWidth) + tailMoverX,
                            invertY((snakeTile.y  - tcorrectY)) - tailMoverY,
                            cellWidth, cellHeight);

                }
                else { //body
                    batch.draw(texture,
                            snakeTile.x * cellWidth,
                            invertY(snakeTile.y),
                            cellWidth, cellHeight);
                }
                counter++;
            }

            // For vertical moves, invertY(y - correctY) is one cellHeight away from the target
            // row, and subtracting moverY closes that gap. The B branch adds to moverY, so the
            // head slides down.
            batch.draw(headTexture,
                    ((headTile.x - correctX) * cellWidth) + moverX,
                    invertY((headTile.y - correctY)) - moverY,
                    cellWidth, cellHeight);
        }
    }

    /**
     * getPercentY(12) is 30720 / 100 = 307, so with cellHeight 80, row 3 maps to 2560 - 240 - 307
     * = 2013.
     */
    private int invertY(int y){
        return 2560 - (cellHeight * y) - getPercentY(12);
    }

    private int getPercentY(int percent) {
        return Math.round((percent * 2560) / 100);
    }

    /**
     * Releases the tile textures this actor created. Its owner must call this, because Actor does
     * not dispose them.
     */
    public void dispose() {
        tileContainer.dispose();
    }
}
