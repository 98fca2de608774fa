/*
 * Grid layer made of Rows, with two serializer forms. rowsSchema writes "rows" as nested Row
 * objects through Row.colsSchema. stringRowsSchema writes "r" as one string per row, converting
 * with TimeUtils.joinInts and parseInts. tileCount sums the rows' tileCount values.
 */
package app.model2;

import accessors.ObjectAccessor;
import loader.NativeLoader;
import app.collect.FluentList;
import app.schema.Schemas;
import game.TimeUtils;
import serializers.FieldListener;
import serializers.SerializerBase;

public class Layer {
	public static SerializerBase<Layer> rowsSchema;
	public static SerializerBase<Layer> stringRowsSchema;

	static {
		NativeLoader.load();

		rowsSchema = new SerializerBase<Layer>(Layer.class) {

			@Override
			public void declareListeners(
					FluentList<FieldListener<Layer>> target) {

				target.add(new ObjectAccessor<Layer, FluentList<Row>>("rows", TimeUtils
						.listOf(Row.colsSchema)) {

					@Override
					public FluentList<Row> get(Layer target) {
						return target.rows;
					}

					@Override
					public void set(Layer target, FluentList<Row> value) {
						target.rows = value;
					}
				});
			}
		};

		// Compact form: each row is stored as one string
		stringRowsSchema = new SerializerBase<Layer>(Layer.class) {

			@Override
			public void declareListeners(
					FluentList<FieldListener<Layer>> target) {

				target.add(new ObjectAccessor<Layer, FluentList<String>>("r", TimeUtils
						.listOf(Schemas.stringSchema)) {

					@Override
					public FluentList<String> get(Layer target) {
						// Builds a new string list on each call, so changing the result does not
						// change the layer.
						FluentList<String> strings = new FluentList<>();

						for (Row row : target.rows) {
							strings.add(TimeUtils.joinInts(row.cols));
						}

						return strings;
					}

					@Override
					public void set(Layer target, FluentList<String> value) {
						// Appends to the existing rows rather than replacing them, so reading into
						// a layer that already has rows keeps those rows first.
						for (String entry : value) {
							Row row = new Row();
							target.rows.add(row);
							row.cols = TimeUtils.parseInts(entry);
						}
					}
				});
			}
		};
	}

	/**
	 * Adds up the rows' tile counts, which are sums of cell values rather than counts of cells.
	 */
	public int tileCount() {
		int count = 0;

		for (Row row : rows) {
			count += row.tileCount();
		}

		return count;
	}

	public FluentList<Row> rows;

	public Layer() {
		super();
		// Starts empty so tileCount and the string getter work on a fresh layer.
		rows = new FluentList<>();
	}
}
