/*
 * Parses levels/<name>.json into a Level, then splits its stage grid into tiles: apples and
 * mushrooms go to items, other non-zero codes to board, and empty cells to neither.
 */
package evo.snake.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;

import java.util.ArrayList;

public class LevelLoader {	
	public Level level = null;
	public LevelLoader(String levelFile) {
		Json json = new Json();
		json.setTypeName(null);
		json.setUsePrototypes(false);
		json.setIgnoreUnknownFields(true);
		json.setOutputType(JsonWriter.OutputType.json);
		level = json.fromJson(Level.class, Gdx.files.internal("levels/"+levelFile+".json"));
		level.items = new ArrayList<Tile>();
		level.board = new ArrayList<Tile>();
		if (level.stage != null) {
			// stage is indexed [row][column], so it needs at least height rows of width entries
			// each, or indexing throws.
			for (int h = 0; h < level.height; h++) {
				for (int w = 0; w < level.width; w++) {
					Tile tile = new Tile(w, h, level.stage[h][w], "T");
					if (tile.getColor() == Consts.APPLE || tile.getColor() == Consts.MUSHROOM) {
						level.items.add(tile);
					} else if (tile.getColor() != Consts.EMPTY && tile.getColor() != Consts.APPLE && tile.getColor() != Consts.MUSHROOM) {
						level.board.add(tile);
					}
				}
			}
		}
	}	
}
