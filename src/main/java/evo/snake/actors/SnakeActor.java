/*
 * Draws a snake on a fixed grid and frames the board with a top and a bottom border image. During
 * play, each snake tile is drawn at its grid cell using the texture for its color. The borders are
 * drawn on every call. The constructor loads textures that the owner must release by calling
 * dispose, because Actor does not free them.
 */
package evo.snake.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

import evo.snake.game.Engine;
import evo.snake.game.Level;
import evo.snake.game.Snake;
import evo.snake.game.TexturesContainer;
import evo.snake.game.Tile;

public class SnakeActor extends Actor {

    TexturesContainer tileContainer = null;
    private int cellWidth = 0;
    private int cellHeight = 0;
    private Level level = null;
    private Engine engine = null;
    private Snake snake = null;
    private int boardWidth = 0;
    private int boardHeight = 0;

    Texture topBorder;
    Texture bottomBorder;

    public SnakeActor(int w, int h, Level lvl, Engine eng, Snake iSnake, int bWidth, int bHeight){

        boardHeight = bHeight;
        boardWidth = bWidth;
        snake = iSnake;
        engine = eng;
        cellWidth = w;
        cellHeight = h;
        level = lvl;
        tileContainer = new TexturesContainer();

        topBorder = new Texture(Gdx.files.internal("top_border.png"));
        bottomBorder = new Texture(Gdx.files.internal("bottom_border.png"));
    }

    @Override
    public void draw(Batch batch, float alpha) {
        if(engine.status == "play") {

            for (Tile snakeTile : snake.getSnakeArr()) {

                Texture texture = tileContainer.getTile(snakeTile.getColor());
                batch.draw(texture,
                        snakeTile.x * cellWidth,
                        invertY(snakeTile.y),
                        cellWidth, cellHeight);
            }
        }

        // Boards wider than 15 columns use slightly lower border positions. The bottom border sits
        // below the last row: with cellHeight 80 and boardHeight 20 it lands at 2148 - 1600 = 548.
        if(boardWidth > 15) {
            batch.draw(topBorder, 0, 2175, 1440, 141);
            batch.draw(bottomBorder, 0, 2148 - cellHeight * boardHeight, 1440, 141);
        }
        else {
            batch.draw(topBorder, 0, 2195, 1440, 141);
            batch.draw(bottomBorder, 0, 2175 - cellHeight * boardHeight, 1440, 141);
        }
    }

    /**
     * Maps a grid row to a batch y, where larger rows give smaller values so rows run downward.
     * With cellHeight 80, row 3 gives 2560 - 240 - 400 = 1920.
     */
    private int invertY(int y){
        return 2560 - (cellHeight * y) - 400;
    }

    private int getPercentY(int percent) {
        return Math.round((percent * 2560) / 100);
    }

    public void dispose() {
        topBorder.dispose();
        bottomBorder.dispose();
        tileContainer.dispose();
    }
}
