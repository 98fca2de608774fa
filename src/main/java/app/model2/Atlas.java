package app.model2;

import accessors.ObjectAccessor;
import loader.NativeLoader;
import app.collect.FluentList;
import com.badlogic.gdx.files.FileHandle;
import game.GameRuntime;
import game.TimeUtils;
import serializers.FieldListener;
import serializers.SerializerBase;

public class Atlas {
    public static SerializerBase<Atlas> mapsSchema;
    
    static {
    	NativeLoader.load();
    	
    	// Stores maps under "maps", with each map in the compactSchema form, so every
    	// row is written as one string.
    	mapsSchema = new SerializerBase<Atlas>(Atlas.class) {
			
			@Override
			public void declareListeners(FluentList<FieldListener<Atlas>> target) {
				
				target.add(new ObjectAccessor<Atlas, FluentList<Map2>>("maps",
						
						TimeUtils.listOf(Map2.compactSchema)) {

					@Override
					public FluentList<Map2> get(Atlas target) {
						return target.maps;
					}

					@Override
					public void set(Atlas target,
							FluentList<Map2> value) {
						target.maps = value;
					}
					
				});
			}
		};
    }
    
    public FluentList<Map2> maps;

    /**
     * The levels file shipped with the game, in the mapsSchema form. The level editor writes its
     * edits to a file of the same name in the data folder, which is read before the shipped one.
     */
    public static final String FILE_NAME = "zdt4.properties";

    /**
     * Reads every level from the editor's levels file, or else the shipped one. A missing file is
     * logged and gives an atlas without maps.
     */
    public static Atlas load() {
        FileHandle file = GameRuntime.openExternalFile(FILE_NAME);
        if (!file.exists()) file = GameRuntime.openFileHandle(FILE_NAME);
        if (!file.exists()) {
            TimeUtils.logError("Levels file not found: " + FILE_NAME);
            return new Atlas();
        }
        return mapsSchema.readFromPath(file.readString("UTF-8"));
    }

    public Atlas() {
        // maps starts as an empty list, so an atlas never holds null maps after construction.
        maps = new FluentList<>();
    }
}
