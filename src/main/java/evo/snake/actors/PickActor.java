/*
 * Shows a short fading number where the engine last removed something, keeping track of apples and
 * mushrooms taken. Each draw passes the engine's removal position to setPos, which refreshes the
 * label only when that position changes. The label is drawn directly, not through the stage.
 */
package evo.snake.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import evo.snake.SnakeEvo;
import evo.snake.game.Engine;
import evo.snake.game.Score;

public class PickActor extends Actor {
    private int cellWidth = 0;
    private int cellHeight = 0;
    private int prevX = 0;
    private int prevY = 0;
    /**
     * Counts seen at the last refresh, used to tell which kind of item was just taken.
     */
    private int prevApples = 0;
    private int prevMushrooms = 0;
    private BitmapFont pickFont;
    Label label;
    Score score;
    Engine engine;

    public PickActor (int w, int h, SnakeEvo game, Engine eng, Score scor){
        this.score = scor;
        this.engine = eng;
        this.cellWidth  = w;
        this.cellHeight = h;
        this.pickFont = game.pickFont;

        Skin skin = new Skin();
        skin.add("default", this.pickFont);
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = skin.getFont("default");
        skin.add("default", labelStyle);

        this.label = new Label("", skin);
    }

    /**
     * Example: the position moves to (5, 7) while apples go from 2 to 3 and mushrooms stay at 1;
     * the label moves there and shows 3. If both counts changed, the mushroom count wins; if
     * neither changed, it shows 0.
     */
    public void setPos(int x, int y) {
        if(x != this.prevX || y != this.prevY) {
            // The engine values are used as label coordinates as given, with no cell scaling.
            this.label.setX(x);
            this.label.setY(y);

            this.prevX = x;
            this.prevY = y;

            int scoreValue = 0;
            if(this.score.getApples() != this.prevApples) {
                scoreValue = this.score.getApples();
            }

            if(this.score.getMushrooms() != this.prevMushrooms) {
                scoreValue = this.score.getMushrooms();
            }

            this.label.setText(Integer.toString(scoreValue));

            // Resets alpha to 1 and starts a half-second fade; draw copies this color to the label
            // so the number fades.
            this.setColor(1f, 1f, 1f, 1f);
            this.addAction(
                    Actions.parallel(
                            Actions.fadeOut(0.5f)
                    )
            );

            // Stored after comparing, so the next change is measured from these counts.
            this.prevApples = this.score.getApples();
            this.prevMushrooms = this.score.getMushrooms();
        }
    }

    @Override
    public void draw(Batch batch, float alpha) {
        this.setPos(this.engine.getRemoveX(), this.engine.getRemoveY());
        label.setColor(this.getColor());
        label.draw(batch, alpha);
    }

    private int invertY(int y){
        return (2560 - (this.cellHeight * y) - 380);
    }

    private int getPercentY(int percent){
        return Math.round(percent * 2560 / 100);
    }

    public void dispose() {}
}
