/*
 * One row of integer cells. colsSchema serializes the row as a "cols" list of integers through
 * Schemas.integerSchema, and tileCount sums the cell values.
 */
package app.model2;

import accessors.ObjectAccessor;
import loader.NativeLoader;
import app.collect.FluentList;
import app.schema.Schemas;
import game.TimeUtils;
import serializers.FieldListener;
import serializers.SerializerBase;

public class Row {
	public static SerializerBase<Row> colsSchema;
	static {
		NativeLoader.load();
		
		colsSchema = new SerializerBase<Row>(Row.class) {
			
			@Override
			public void declareListeners(FluentList<FieldListener<Row>> target) {
				
				target.add(new ObjectAccessor<Row, FluentList<Integer>>("cols", 
						TimeUtils.listOf(Schemas.integerSchema)) {

					@Override
					public FluentList<Integer> get(Row target) {
						return target.cols;
					}

					@Override
					public void set(Row target, FluentList<Integer> value) {
						target.cols = value;
					}
				});
			}
		};
		
		
	}
	
	public int tileCount() {
		int count = 0;
		// Each Integer is unboxed, so a null cell throws NullPointerException; cols [0, 2, 1]
		// gives 3.
		for(Integer cell : cols)
			count += cell;
		return count;
	}
	public FluentList<Integer> cols;

	public Row() {
		super();
		// Starts empty so a new row has a tile count of 0.
		cols = new FluentList<>();
	}
}
