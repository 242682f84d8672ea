/*
 * Entry game object: create builds all shared fonts, then opens the main menu and, if a listener
 * was given, calls onLoad. Screens read the public fonts from this object and pass the ads
 * controller along. The fonts are freed here in dispose, not by the screens.
 */
package evo.snake;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

import evo.snake.game.AdsController;

/**
Evo Snake! game class.
<p/>

@see com.badlogic.gdx.Game
 */
public class SnakeEvo extends Game {

    public BitmapFont titleFont;
    public BitmapFont conditionFont;
    public BitmapFont winFont;
    public BitmapFont levelsFont;
    public BitmapFont applesFont;
    public BitmapFont scoreFont;
    public BitmapFont pickFont;

    private AdsController controller;

    /**
     * When this is null, as with the one-argument constructor, create makes no callback.
     */
    private OnLoadListener onLoadListener;

	public SnakeEvo(AdsController control) {
        controller = control;
        onLoadListener = null;
	}

    public SnakeEvo(AdsController control, OnLoadListener listener) {
        controller = control;
        onLoadListener = listener;
    }

	@Override
	public void create () {
        // The fonts must exist before the main menu is built, because its constructor puts
        // game.titleFont into its button skins.
        initFonts();
        setScreen(new MainMenuScreen(this, controller));
        if (onLoadListener != null)
            onLoadListener.onLoad();
	}

	public void initFonts() {
        // At 1024 these big fonts span pages, and glyphs packed onto an earlier page draw from the last one.
        FreeTypeFontGenerator.setMaxTextureSize(2048);
        titleFont = fontGenerator( "fonts/lobster.otf", 140, 3, new Color( 0.4f, 0.4f, 0.8f, 1f ), new Color(1f,1f,1f,1f) );
        conditionFont = fontGenerator( "fonts/lobster.otf", 100, 3, new Color( 0.6f, 0.6f, 1f, 1f ), new Color(1f,1f,1f,1f) );
        winFont = fontGenerator( "fonts/lobster.otf", 124, 10, new Color( 1f, 0.1f, 0.1f, 1f ), new Color(1f,0.6f,0.6f,0.5f) );
        levelsFont = fontGenerator( "fonts/lobster.otf", 100, 10, new Color( 0.3f, 0.7f, 0.3f, 1f ), new Color(1f,1f,1f,1f) );
        applesFont = fontGenerator( "fonts/lobster.otf", 120, 10, new Color( 1f, 0.1f, 0.1f, 1f ), new Color(1f,1f,1f,1f) );
        scoreFont = fontGenerator( "fonts/lobster.otf", 120, 10, new Color( 1f, 0.1f, 0.1f, 1f ), new Color(1f,1f,1f,1f) );
        pickFont = fontGenerator( "fonts/chinrg.ttf", 70, 2, new Color( 1f, 1f, 1f, 1f ), new Color(1f,1f,1f,1f) );
	}

    /**
     * Renders the font file at the given pixel size with a coloured border of borderSize pixels.
     * For example, titleFont is 140 px with a 3 px white border. The generator is disposed at once
     * because only the returned BitmapFont is kept.
     */
    public BitmapFont fontGenerator(String font, int size, int borderSize, Color color, Color borderColor) {
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(font));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = size;
        parameter.color = color;
        parameter.borderColor = borderColor;
        parameter.borderWidth = borderSize;
        BitmapFont generatedFont = generator.generateFont(parameter);
        generator.dispose();
        return generatedFont;
    }

    @Override
	public void render () {
		// Game.render forwards the frame to the current screen's render with the frame's delta
		// time, which is what drives GameScreen's ticks.
		super.render(); //important!
	}
	
	@Override
	public void dispose () {

        // These fonts are shared by every screen, so they are freed only here, when the whole game
        // shuts down.
        titleFont.dispose();
        conditionFont.dispose();
        winFont.dispose();
        levelsFont.dispose();
        applesFont.dispose();
        scoreFont.dispose();
        pickFont.dispose();

	}
}
