/*
 * Draws every board tile of the level, each as one cell-sized texture picked by the tile's color
 * from this actor's own texture container. Grid column x becomes pixel x times the cell width, and
 * grid row y is turned into a screen y by invertY.
 */
package evo.snake.actors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

import evo.snake.game.Level;
import evo.snake.game.TexturesContainer;
import evo.snake.game.Tile;

public class BoardActor extends Actor {
    TexturesContainer tileContainer = null;
    private int cellWidth = 0;
    private int cellHeight = 0;
    private Level level = null;

    public BoardActor (int w, int h, Level lvl){
        this.cellWidth  = w;
        this.cellHeight = h;
        this.level = lvl;
        this.tileContainer = new TexturesContainer();
    }

    @Override
    public void draw(Batch batch, float alpha) {
        for(Tile border : this.level.board) {
            Texture texture = this.tileContainer.getTile(border.getColor());
            batch.draw(texture, border.x * this.cellWidth, this.invertY(border.y), this.cellWidth, this.cellHeight);
        }
    }

    private int invertY(int y){
        // Rows count downward from y 2160: with cellHeight 144, row 3 lands at 2560 - 432 - 400 =
        // 1728.
        return (2560 - (this.cellHeight * y) - 400);
    }

    private int getPercentY(int percent){
        return Math.round(percent * 2560 / 100);
    }

    public void dispose() {
        this.tileContainer.dispose();
    }
}
