/*
 * Draws a cloud that wobbles forever. Before the game starts, the cloud is drawn as a large scaled
 * title card with the level title and condition centered on it. Once the engine status leaves
 * not.started, the cloud is drawn plain, offset by the actor's x and y, so moveUp can slide it
 * away. The rotation comes from the repeated action set in the constructor, and draw only reads
 * it.
 */
package evo.snake.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;

import evo.snake.SnakeEvo;
import evo.snake.game.Engine;
import evo.snake.game.Level;

public class CloudActor extends Actor {
    Texture texture = new Texture(Gdx.files.internal("cloud.png"));
    Engine engine;
    Level level;
    SnakeEvo game;

    public CloudActor (Engine eng, Level lvl, SnakeEvo gam){
        this.engine = eng;
        this.level = lvl;
        this.game = gam;

        this.setX(0);
        this.setY(0);

        // Alternates the rotation between 0.1 and -0.1 degrees, two seconds each way, for as long
        // as the actor runs its actions.
        this.addAction(
                Actions.repeat(
                        RepeatAction.FOREVER,
                        Actions.sequence(
                                Actions.rotateTo(0.1f, 2),
                                Actions.rotateTo(-0.1f, 2)
                        )
                )
        );
    }

    public void moveUp() {
        MoveToAction moveAction = new MoveToAction();
        // Targets x 30 and y 2000 over half a second; since draw adds these to its base of 40 and
        // 1000, the cloud ends at 70, 3000.
        moveAction.setPosition(30, 2000);
        moveAction.setDuration(0.5f);
        this.addAction(moveAction);
    }

    @Override
    public void draw(Batch batch, float alpha) {
        if(this.engine.status == "not.started") {
            this.setOrigin(1150,this.getY() + 2800);
            // Scaled by 2 and 2.4 around the origin set just above, so the card covers far more
            // than the 1380 by 1560 source.
            batch.draw(this.texture, 1150, 2800 + this.getY(), this.getOriginX(), this.getOriginY(), 1380, 1560, 2, 2.4f, this.getRotation(), -25, 0, 1380, 1560, false, false);

            GlyphLayout titleLayout = new GlyphLayout();
            titleLayout.setText(this.game.titleFont, this.level.title);
            float w = titleLayout.width;
            // Centered by measuring the text first: a title 600 wide starts at (1440 - 600) / 2 =
            // 420.
            this.game.titleFont.draw(batch, titleLayout, (1440 - w) / 2, 1850);

            GlyphLayout conditionLayout = new GlyphLayout();
            conditionLayout.setText(this.game.conditionFont, this.level.condition);
            w = conditionLayout.width;
            this.game.conditionFont.draw(batch, conditionLayout, (1440 - w) / 2, 1700);
        } else {
            batch.draw(this.texture, 40 + this.getX(), 1000 + this.getY(), 1380, 1560);
        }
    }

    public void dispose() {
        this.texture.dispose();
    }
}
