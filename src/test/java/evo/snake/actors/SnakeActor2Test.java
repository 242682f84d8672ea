/*
 * Draws SnakeActor2 into a SpriteBatch that only records each tile's position, to check where the
 * body sits on the grid and how the head slides between cells across draws and engine steps.
 */
package evo.snake.actors;

import static evo.snake.TestGame.field;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import evo.snake.GameScreen;
import evo.snake.SnakeEvo;
import evo.snake.TestGame;

public class SnakeActor2Test {

    @Test
    public void drawsTheBodyOnTheGridAndSlidesTheHeadTowardItsDirection() {
        SnakeEvo game = TestGame.start();
        final List<String> drawn = new ArrayList<String>();
        SpriteBatch batch = new SpriteBatch() {
            @Override
            public void draw(Texture texture, float x, float y, float width, float height) {
                drawn.add((int) x + "," + (int) y);
            }
        };
        GameScreen screen = new GameScreen(game, 1, TestGame.ads);
        // Uses 96-pixel cells and shares the level, engine and snake of a level 1 screen, which
        // then takes one step.
        SnakeActor2 actor = new SnakeActor2(96, 96, field(screen, "level"), field(screen, "engine"), field(screen, "snake"));
        TestGame.tap();
        TestGame.step(screen, 1);

        // Row y is drawn at 2560 - 96 * y - 307; the head at (1, 2) slides down from (1, 1).
        actor.draw(batch, 1);
        assertEquals(5, drawn.size());
        assertEquals("96,2157", drawn.get(0));
        // The head is the fifth draw: 2153 is row 1's 2157 less 4, one slide toward row 2.
        assertEquals("96,2153", drawn.get(4));
        drawn.clear();
        actor.draw(batch, 1);
        // Each further draw slides the head 4 more pixels.
        assertEquals("96,2149", drawn.get(4));

        drawn.clear();
        TestGame.step(screen, 1);
        actor.draw(batch, 1);
        // After the next step the slide starts again from row 2: 2061 less 4.
        assertEquals("96,2057", drawn.get(4));
    }
}
