/*
 * Loads every sprite image once and maps cell codes to the matching Texture for drawing. The codes
 * in getTile mirror Consts, so a new code needs both a constant and a case here. All textures come
 * from internal files and are freed together by dispose.
 */
package evo.snake.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

public class TexturesContainer {
	private Texture head_up = null;
	private Texture head_right = null;
	private Texture head_down = null;
	private Texture head_left = null;
	private Texture horizontal = null;
	private Texture vertical = null;
	private Texture tail_right = null;
	private Texture tail_down = null;
	private Texture tail_left = null;
	private Texture tail_up = null;
	private Texture top_left = null;
	private Texture top_right = null;
	private Texture bottom_left = null;
	private Texture bottom_right = null;
	
	/**
	 * Field initializers run before the constructor body, so these three images load before the
	 * snake sprites.
	 */
	private Texture borderImage = new Texture(Gdx.files.internal("border.png"));
	private Texture appleImage = new Texture(Gdx.files.internal("apple.png"));
	private Texture mushroomImage = new Texture(Gdx.files.internal("mushroom.png"));

	/**
	 * Creating a libGDX Texture needs the graphics context, so build this only after the
	 * application has started.
	 */
	public TexturesContainer() {
		head_up = new Texture(Gdx.files.internal("head_top.png"));
		head_down = new Texture(Gdx.files.internal("head_bottom.png"));
		head_left = new Texture(Gdx.files.internal("head_left.png"));
		head_right = new Texture(Gdx.files.internal("head_right.png"));
		tail_up = new Texture(Gdx.files.internal("tail_up.png"));
		tail_down = new Texture(Gdx.files.internal("tail_bottom.png"));
		tail_left = new Texture(Gdx.files.internal("tail_left.png"));
		tail_right = new Texture(Gdx.files.internal("tail_right.png"));
		top_left = new Texture(Gdx.files.internal("top_left.png"));
		top_right = new Texture(Gdx.files.internal("top_right.png"));
		bottom_left = new Texture(Gdx.files.internal("bottom_left.png"));
		bottom_right = new Texture(Gdx.files.internal("bottom_right.png"));
		horizontal = new Texture(Gdx.files.internal("horizontal.png"));
		vertical = new Texture(Gdx.files.internal("vertical.png"));
	}
	
	/**
	 * Unknown codes, including EMPTY, fall back to the border image.
	 */
	public Texture getTile(int color) {
		Texture t = null;
		// Code 123 maps to bottom_left and 4 to appleImage; each lookup returns the shared field
		// instance, so callers must not dispose it themselves.
		switch (color) {
			case Consts.APPLE: t = appleImage;
					break;
			case Consts.BORDER: t = borderImage;
					break;
			case Consts.MUSHROOM: t = mushroomImage;
					break;
			case Consts.S_HEAD_TOP: t = head_up;
					break;
			case Consts.S_HEAD_LEFT: t = head_left;
					break;
			case Consts.S_HEAD_RIGHT: t = head_right;
					break;
			case Consts.S_HEAD_BOTTOM: t = head_down;
					break;
			case Consts.S_TAIL_TOP: t = tail_up;
					break;
			case Consts.S_TAIL_LEFT: t = tail_left;
					break;
			case Consts.S_TAIL_RIGHT: t = tail_right;
					break;
			case Consts.S_TAIL_BOTTOM: t = tail_down;
					break;
			case Consts.S_TOP_LEFT: t = top_left;
					break;
			case Consts.S_TOP_RIGHT: t = top_right;
					break;
			case Consts.S_BOTTOM_LEFT: t = bottom_left;
					break;
			case Consts.S_BOTTOM_RIGHT: t = bottom_right;
					break;
			case Consts.S_HORIZONTAL: t = horizontal;
					break;
			case Consts.S_VERTICAL: t = vertical;
					break;
			default: t = borderImage;
					 break;
		}		
		return t;
	}
	
	/**
	 * Frees all seventeen textures; after this, any Texture returned by getTile can no longer be
	 * drawn.
	 */
	public void dispose() {
		borderImage.dispose();
		head_up.dispose();
		head_down.dispose();
		head_left.dispose();
		head_right.dispose();
		horizontal.dispose();
		vertical.dispose();
		tail_up.dispose();
		tail_down.dispose();
		tail_left.dispose();
		tail_right.dispose();
		bottom_left.dispose();
		bottom_right.dispose();
		top_left.dispose();
		top_right.dispose();
		appleImage.dispose();
		mushroomImage.dispose();
	}
}
