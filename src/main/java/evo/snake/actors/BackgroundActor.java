/*
 * Draws the fixed game frame each frame: a full-screen level background, the board backdrop, a top
 * panel with apple and mushroom counters and their icons, and the score at the bottom. Positions
 * are fixed numbers on a 1440 by 2560 layout. The board rectangle is the exception, sized from the
 * level's width and height and the cell size passed in. The five textures are loaded in the
 * constructor and freed only by dispose; the two fonts come from the game and are not disposed
 * here.
 */
package evo.snake.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;

import evo.snake.SnakeEvo;
import evo.snake.game.Level;
import evo.snake.game.Score;
import evo.snake.game.TexturesContainer;

public class BackgroundActor extends Actor {
    TexturesContainer tileContainer = null;
    private int cellWidth = 0;
    private int cellHeight = 0;
    private Level level = null;
    private Score score = null;
    private SnakeEvo game = null;

    private Texture gameBackground = null;
    private Texture boardBackground = null;
    private Texture apple = null;
    private Texture mushroom = null;
    private Texture screen = null;

    private BitmapFont applesFont = null;
    private BitmapFont scoreFont = null;

    public BackgroundActor (int w, int h, Level lvl, Score iScore, SnakeEvo gam){
        this.game = gam;
        this.score = iScore;
        this.cellWidth  = w;
        this.cellHeight = h;
        this.level = lvl;
        this.tileContainer = new TexturesContainer();
        this.applesFont = this.game.applesFont;
        this.scoreFont = this.game.scoreFont;

        // The background file is chosen by the level, so each level needs a matching png image
        // under backgrounds.
        this.gameBackground = new Texture(Gdx.files.internal("backgrounds/" + level.background + ".png"));
        this.boardBackground = new Texture(Gdx.files.internal("stage_bk.jpg"));
        this.apple = new Texture(Gdx.files.internal("apple.png"));
        this.mushroom = new Texture(Gdx.files.internal("mushroom.png"));
        this.screen = new Texture(Gdx.files.internal("screen_bk.png"));
    }

    @Override
    public void draw(Batch batch, float alpha) {

        // Drawn first so every later layer sits on top of it.
        batch.draw(this.gameBackground, 0, 0, 1440, 2560);

        // Board y is 2560 - level.height * cellHeight - 400 + cellHeight. For height 10 and
        // cellHeight 144 that is 2560 - 1440 - 400 + 144 = 864.
        batch.draw(this.boardBackground, 0, 2560 - this.level.height * this.cellHeight - 400 + this.cellHeight, this.level.width * this.cellWidth, this.level.height * this.cellHeight);

        // The panel spans y 2361 to 2530, behind the counters drawn at baseline 2490 and the icons
        // from 2390 to 2500.
        batch.draw(this.screen, 0, 2361, 1440, 169);

        // Left counter as apples taken over apples required; getPercentX(14) is 14 * 1440 / 100 =
        // 201 pixels from the left.
        this.applesFont.draw(batch, this.score.getApples() + "/" + this.level.apples, this.getPercentX(14), 2490);

        // The mushroom text is measured so its right edge can sit a fixed gap from the right side:
        // with getPercentX(13) = 187 it ends at x 1253, just left of the mushroom icon at 1280.
        GlyphLayout glyphLayout = new GlyphLayout();
        String item = this.score.getMushrooms() + "/" + this.level.mushrooms;
        glyphLayout.setText(this.applesFont, item);
        float w = glyphLayout.width;
        this.applesFont.draw(batch, glyphLayout, (1440 - w) - this.getPercentX(13), 2490);

        this.scoreFont.draw(batch, "Score: " + this.score.getScore(), 50, 170);

        batch.draw(this.apple, 40, 2390, 110, 110);
        batch.draw(this.mushroom, 1280, 2390, 110, 110);
    }

    private int invertY(int y){
        return (2560 - (this.cellHeight * y) - this.getPercentY(12));
    }

    private int getPercentX(int percent){
        // Integer arithmetic truncates before the rounding, so 13 percent gives 18720 / 100 = 187.
        return Math.round(percent * 1440 / 100);
    }

    private int getPercentY(int percent){
        return Math.round(percent * 2560 / 100);
    }

    public void dispose() {
        this.gameBackground.dispose();
        this.boardBackground.dispose();
        this.apple.dispose();
        this.mushroom.dispose();
        this.screen.dispose();
        this.tileContainer.dispose();
    }
}
