/*
 * Manages two toggle pairs at the bottom right, one for music and one for sound; both buttons of a
 * pair share a position, so only one of them shows at a time. The constructor builds all four
 * buttons, each with its own skin kept for dispose. On every draw, the flags on the game screen
 * decide which button of each pair is on the stage and which is removed. Clicking a button flips
 * the flag, for music also stops or plays the screen's music, and writes the new value to
 * preferences so it persists.
 */
package evo.snake.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

import evo.snake.GameScreen;
import evo.snake.SnakeEvo;

public class ButtonsActor extends Actor {
    public TextButton muteButton;
    public TextButton muteSoundButton;
    public TextButton unMuteButton;
    public TextButton unMuteSoundButton;
    /**
     * Preferences shared by all four listeners; the keys muteMusic and muteSound hold the saved
     * states.
     */
    private Preferences prefs = Gdx.app.getPreferences("my-preferences");
    /**
     * The screen whose muteMusic, muteSound and gameMusic the buttons read and change.
     */
    public GameScreen context;

    private SnakeEvo game;
    private Stage stage;
    /**
     * Each button's skin holds its textures and the game's title font.
     */
    private final Array<Skin> skins = new Array<Skin>();

    public ButtonsActor(SnakeEvo gam, Stage stag, GameScreen cont) {
        this.context = cont;
        this.game = gam;
        this.stage = stag;

        this.addMuteButton();
        this.addUnmuteButton();
        this.addMuteSoundButton();
        this.addUnmuteSoundButton();
    }

    @Override
    public void draw(Batch batch, float alpha) {
        // Runs on every frame, so a click shows on the next draw: the listener only flips the
        // flag, and this swap puts the matching button on the stage and takes the other off.
        if(!this.context.muteMusic) {
            this.stage.addActor(this.muteButton);
            this.unMuteButton.remove();
        } else {
            this.stage.addActor(this.unMuteButton);
            this.muteButton.remove();
        }

        if(!this.context.muteSound) {
            this.stage.addActor(this.muteSoundButton);
            this.unMuteSoundButton.remove();
        } else {
            this.stage.addActor(this.unMuteSoundButton);
            this.muteSoundButton.remove();
        }
    }




    /**
     * Builds the music mute button, shown while music is on. The other three builders repeat these
     * steps, with only the image, position and listener differing.
     */
    private void addMuteButton() {
        Skin skin = new Skin();
        // A 200 by 200 green pixmap becomes the skin's white texture; the pixmap can be disposed
        // right after because the texture keeps its own copy of the pixels.
        Pixmap pixmap = new Pixmap(200, 200, Pixmap.Format.RGBA8888);
        pixmap.setColor(Color.GREEN);
        pixmap.fill();

        skin.add("white", new Texture(pixmap));
        pixmap.dispose();
        // The game's title font goes into the skin as its default font, which is why dispose
        // removes it before disposing the skin.
        skin.add("default", this.game.titleFont);

        TextureRegionDrawable txtReg = new TextureRegionDrawable();
        TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle();

        txtReg.setRegion(new TextureRegion(new Texture(Gdx.files.internal("mute_music.png"))));
        // Registering the image texture in the skin ties its lifetime to the skin, so skin.dispose
        // frees it too.
        skin.add("button", txtReg.getRegion().getTexture());
        this.skins.add(skin);
        // The same image serves for up and down, so pressing gives no visual change.
        textButtonStyle.up = skin.newDrawable(txtReg);
        textButtonStyle.down = skin.newDrawable(txtReg);
        textButtonStyle.font = skin.getFont("default");
        skin.add("default", textButtonStyle);
        this.muteButton = new TextButton("", textButtonStyle);

        // With empty text, the button's width comes from the image, so its right edge sits 50
        // pixels from the right side of the screen.
        this.muteButton.setPosition(1440 - this.muteButton.getWidth() - 50,50);

        this.muteButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // gameMusic may be null, so it is checked before stopping; the flag and the saved
                // preference change either way.
                if (context.gameMusic != null) context.gameMusic.stop();
                context.muteMusic = true;
                prefs.putBoolean("muteMusic", true);
                // flush writes the preference at once so the choice survives a restart.
                prefs.flush();
            }
        });

        // Routes input to the stage so its buttons receive touches; each builder does this.
        Gdx.input.setInputProcessor(this.stage);
    }

    private void addUnmuteButton() {
        Skin skin = new Skin();
        Pixmap pixmap = new Pixmap(200, 200, Pixmap.Format.RGBA8888);
        pixmap.setColor(Color.GREEN);
        pixmap.fill();

        skin.add("white", new Texture(pixmap));
        pixmap.dispose();
        skin.add("default", this.game.titleFont);

        TextureRegionDrawable txtReg = new TextureRegionDrawable();
        TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle();

        txtReg.setRegion(new TextureRegion(new Texture(Gdx.files.internal("unmute_music.png"))));
        skin.add("button", txtReg.getRegion().getTexture());
        this.skins.add(skin);
        textButtonStyle.up = skin.newDrawable(txtReg);
        textButtonStyle.down = skin.newDrawable(txtReg);
        textButtonStyle.font = skin.getFont("default");
        skin.add("default", textButtonStyle);
        this.unMuteButton = new TextButton("", textButtonStyle);

        this.unMuteButton.setPosition(1440 - this.unMuteButton.getWidth() - 50,50);

        this.unMuteButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Restarts the music when it exists and records music as on.
                if (context.gameMusic != null) context.gameMusic.play();
                context.muteMusic = false;
                prefs.putBoolean("muteMusic", false);
                prefs.flush();
            }
        });

        Gdx.input.setInputProcessor(this.stage);
    }



    private void addMuteSoundButton() {
        Skin skin = new Skin();
        Pixmap pixmap = new Pixmap(200, 200, Pixmap.Format.RGBA8888);
        pixmap.setColor(Color.GREEN);
        pixmap.fill();

        skin.add("white", new Texture(pixmap));
        pixmap.dispose();
        skin.add("default", this.game.titleFont);

        TextureRegionDrawable txtReg = new TextureRegionDrawable();
        TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle();

        txtReg.setRegion(new TextureRegion(new Texture(Gdx.files.internal("mute_sound.png"))));
        skin.add("button", txtReg.getRegion().getTexture());
        this.skins.add(skin);
        textButtonStyle.up = skin.newDrawable(txtReg);
        textButtonStyle.down = skin.newDrawable(txtReg);
        textButtonStyle.font = skin.getFont("default");
        skin.add("default", textButtonStyle);
        this.muteSoundButton = new TextButton("", textButtonStyle);

        // 250 pixels in from the right, left of the music pair; the two pairs do not overlap as
        // long as each image is at most 200 pixels wide.
        this.muteSoundButton.setPosition(1440 - this.muteSoundButton.getWidth() - 250, 50);

        this.muteSoundButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Only the flag and the preference change here; no sound object is touched.
                context.muteSound = true;
                prefs.putBoolean("muteSound", true);
                prefs.flush();
            }
        });

        Gdx.input.setInputProcessor(this.stage);
    }

    private void addUnmuteSoundButton() {
        Skin skin = new Skin();
        Pixmap pixmap = new Pixmap(200, 200, Pixmap.Format.RGBA8888);
        pixmap.setColor(Color.GREEN);
        pixmap.fill();

        skin.add("white", new Texture(pixmap));
        pixmap.dispose();
        skin.add("default", this.game.titleFont);

        TextureRegionDrawable txtReg = new TextureRegionDrawable();
        TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle();

        txtReg.setRegion(new TextureRegion(new Texture(Gdx.files.internal("unmute_sound.png"))));
        skin.add("button", txtReg.getRegion().getTexture());
        this.skins.add(skin);
        textButtonStyle.up = skin.newDrawable(txtReg);
        textButtonStyle.down = skin.newDrawable(txtReg);
        textButtonStyle.font = skin.getFont("default");
        skin.add("default", textButtonStyle);
        this.unMuteSoundButton = new TextButton("", textButtonStyle);

        this.unMuteSoundButton.setPosition(1440 - this.unMuteSoundButton.getWidth() - 250, 50);

        this.unMuteSoundButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Clears the sound flag and saves it.
                context.muteSound = false;
                prefs.putBoolean("muteSound", false);
                prefs.flush();
            }
        });

        Gdx.input.setInputProcessor(this.stage);
    }

    /**
     * The title font belongs to the game, so it is taken out of each skin before the skin is
     * disposed.
     */
    public void dispose() {
        for (Skin skin : this.skins) {
            skin.remove("default", BitmapFont.class);
            skin.dispose();
        }
    }
}
