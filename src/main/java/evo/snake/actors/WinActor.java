package evo.snake.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import evo.snake.GameScreen;
import evo.snake.LevelsScreen;
import evo.snake.SnakeEvo;
import evo.snake.game.AdsController;
import evo.snake.game.Score;

/**
 * This is the level-complete overlay: a rotating background, a banner, a score that counts up, and
 * a blinking Next button that loads the next level.
 */
public class WinActor extends Actor {

    private Stage stage;
    private SnakeEvo game;
    private Score score;
    private String nextLevel;

    private int scoreCounter = 0;

    public TextButton nextButton;
    Texture backgroundTexture = new Texture(Gdx.files.internal("win_bk.png"));
    Texture bannerTexture = new Texture(Gdx.files.internal("win_banner.png"));

    private AdsController controller;
    private GameScreen current;

    public WinActor(SnakeEvo gam, Score scor, Stage stag, String lvl, AdsController controller, GameScreen current) {

        this.current = current;
        this.controller = controller;
        score = scor;
        game = gam;
        stage = stag;
        nextLevel = lvl;

        setX(-560);
        setY(0);

        // Make it invisible
        setColor(1, 1, 1, 0);
        // Alpha starts at 0, so this fade-in takes the overlay to fully visible over half a
        // second.
        addAction(Actions.fadeIn(0.5f));

        startRotation();

        addNextButton();
    }

    private void startRotation() {
        // The background makes one full turn every 25 seconds, forever.
        addAction(Actions.repeat(RepeatAction.FOREVER,
                Actions.rotateBy(360f, 25f)));
    }

    @Override
    public void draw(Batch batch, float alpha) {

        // The score counts up by 10 per frame and stops at the score; a score of 25 shows 0, 10,
        // 20, 25.
        if(scoreCounter < score.getScore())
            scoreCounter = Math.min(scoreCounter + 10, score.getScore());

        // This will invoke our fade-in as well
        batch.setColor(getColor());
        // The origin is the centre of the 2560 square texture. With x at -560, the pivot lands at
        // x 720, the horizontal middle of the 1440-wide layout.
        setOrigin(1280, 1280);
        batch.draw(backgroundTexture, getX(), getY(), getOriginX(), getOriginY(), 2560, 2560 , 1.5f, 1.5f, getRotation(), 0, 0, 2560, 2560, false, false);
        // The banner uses rotation 0 and scale 1, so the shared origin does not move it.
        batch.draw(bannerTexture, 139, 809, getOriginX(), getOriginY(), 1161, 941 , 1f, 1f, 0, 0, 0, 1161, 941, false, false);

        // Calculate text size
        GlyphLayout glyphLayout = new GlyphLayout();
        String winTxt = "Level Completed!";
        glyphLayout.setText(game.winFont, winTxt);
        float w = glyphLayout.width;
        float h = glyphLayout.height;

        // Draw the text
        game.winFont.draw(batch, glyphLayout, (1440 - w) / 2 , ((2560 - h) / 2) + 80);

        // Calculate text size
        glyphLayout = new GlyphLayout();
        String scoreTxt = "Score: " + Integer.toString(scoreCounter);
        glyphLayout.setText(game.conditionFont, scoreTxt);
        w = glyphLayout.width;
        h = glyphLayout.height;

        // Draw the text
        game.conditionFont.draw(batch, glyphLayout, (1440 - w) / 2 , ((2560 - h) / 2) + 210);

        stage.addActor(nextButton);
        batch.setColor(nextButton.getColor());
    }

    private void addNextButton() {

        Skin skin = new Skin();

        // Generate a 200x200 green texture and store it in the skin named "white".
        Pixmap pixmap = new Pixmap(200, 200, Pixmap.Format.RGBA8888);
        pixmap.setColor(Color.GREEN);
        pixmap.fill();

        skin.add("white", new Texture(pixmap));
        pixmap.dispose();

        // Store the title font under the name "default".
        skin.add("default", game.titleFont);

        // Configure a TextButtonStyle and name it "default". Skin resources are stored by type, so this doesn't overwrite the font.
        TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle();
        textButtonStyle.font = skin.getFont("default");
        skin.add("default", textButtonStyle);

        nextButton = new TextButton("Next", textButtonStyle);

        //place next button to correct position:
        nextButton.setPosition((1440 - nextButton.getWidth()) / 2, ((2560 - nextButton.getHeight()) / 2) - 200);

        nextButton.addListener(new ChangeListener() {
            @Override
            public void changed (ChangeEvent event, Actor actor) {

                // The textures, the skin and the current screen are released before the switch; the
                // title font belongs to the game, so it leaves the skin first. After the last level,
                // whose next level has no file, the levels screen is set instead.
                backgroundTexture.dispose();
                bannerTexture.dispose();
                skin.remove("default", BitmapFont.class);
                skin.dispose();
                current.dispose();

                if (Gdx.files.internal("levels/level_" + nextLevel + ".json").exists())
                    game.setScreen(new GameScreen(game, Integer.parseInt(nextLevel), controller));
                else
                    game.setScreen(new LevelsScreen(game, controller));
            }
        });

        // The button repeats a one-second blink: half a second fading in, then half a second
        // fading out.
        nextButton.addAction(Actions.repeat(RepeatAction.FOREVER,
                Actions.sequence(Actions.fadeIn(.5f), Actions.fadeOut(0.5f))));

        // The stage must receive input for the button's ChangeListener to fire. This replaces any
        // earlier input processor.
        Gdx.input.setInputProcessor(stage);
    }
}
