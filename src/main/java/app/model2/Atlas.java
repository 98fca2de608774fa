package app.model2;

import app.binding.FieldBinding;
import loader.NativeLoader;
import app.collect.FluentList;
import game.TimeUtils;
import serializers.FieldListener;
import serializers.SerializerBase;

public class Atlas {
    public static SerializerBase<Atlas> mapsSchema;
    
    static {
    	NativeLoader.load();
    	
    	// Stores maps under "maps", with each map in the compact layerNamesSchema form, so every
    	// row is written as one string.
    	mapsSchema = new SerializerBase<Atlas>(Atlas.class) {
			
			@Override
			public void declareListeners(FluentList<FieldListener<Atlas>> target) {
				
				target.add(new FieldBinding<Atlas, FluentList<Map2>>("maps",
						
						TimeUtils.listOf(Map2.layerNamesSchema)) {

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

    public Atlas() {
        // maps starts as an empty list, so an atlas never holds null maps after construction.
        maps = new FluentList<>();
    }
}
