/*
 * Holds one plain string field per language and exposes the fields as a LocalizedString. The
 * static registry tells a serializer how to read and write those fields, with one accessor per
 * language code. A stored object keyed by codes such as "en" therefore fills the matching field.
 */
package app.localization;

import accessors.ValueAccessor;
import app.collect.FluentList;
import loader.NativeLoader;
import serializers.FieldListener;
import serializers.SerializerBase;

public class TranslatedStrings extends LocalizedString {
	static {
		NativeLoader.init();
	}

	/**
	 * Keys match the codes in LanguageNames.languageCodes, so the same code selects a field here
	 * and a method in selectByCode. Keys are added in the order en, es, vi, fil, in, pt.
	 */
	public static SerializerBase<TranslatedStrings> registry = new SerializerBase<TranslatedStrings>(TranslatedStrings.class) {
		@Override
		public void declareListeners(FluentList<FieldListener<TranslatedStrings>> fields) {
			fields.add(new ValueAccessor<TranslatedStrings>("en") {
				@Override
				public String get(TranslatedStrings instance) {
					return instance.english;
				}

				@Override
				public void set(TranslatedStrings instance, String value) {
					instance.english = value;
				}
			});
			fields.add(new ValueAccessor<TranslatedStrings>("es") {
				@Override
				public String get(TranslatedStrings instance) {
					return instance.spanish;
				}

				@Override
				public void set(TranslatedStrings instance, String value) {
					instance.spanish = value;
				}
			});
			fields.add(new ValueAccessor<TranslatedStrings>("vi") {
				@Override
				public String get(TranslatedStrings instance) {
					return instance.vietnamese;
				}

				@Override
				public void set(TranslatedStrings instance, String value) {
					instance.vietnamese = value;
				}
			});
			fields.add(new ValueAccessor<TranslatedStrings>("fil") {
				@Override
				public String get(TranslatedStrings instance) {
					return instance.filipino;
				}

				@Override
				public void set(TranslatedStrings instance, String value) {
					instance.filipino = value;
				}
			});
			fields.add(new ValueAccessor<TranslatedStrings>("in") {
				@Override
				public String get(TranslatedStrings instance) {
					return instance.indonesian;
				}

				@Override
				public void set(TranslatedStrings instance, String value) {
					instance.indonesian = value;
				}
			});
			fields.add(new ValueAccessor<TranslatedStrings>("pt") {
				@Override
				public String get(TranslatedStrings instance) {
					return instance.portuguese;
				}

				@Override
				public void set(TranslatedStrings instance, String value) {
					instance.portuguese = value;
				}
			});
		}
	};
	/**
	 * Fields stay null until set. getCurrent returns the field for the current language even when
	 * it is null, with no fallback to english.
	 */
	public String english;
	public String spanish;
	public String filipino;
	public String indonesian;
	public String portuguese;
	public String vietnamese;

	/**
	 * Each getter returns its field directly, so values set through the registry show up in any
	 * string built on this instance with concat or appendText.
	 */
	@Override
	public String english() {
		return english;
	}

	@Override
	public String spanish() {
		return spanish;
	}

	@Override
	public String filipino() {
		return filipino;
	}

	@Override
	public String indonesian() {
		return indonesian;
	}

	@Override
	public String portuguese() {
		return portuguese;
	}

	@Override
	public String vietnamese() {
		return vietnamese;
	}
}
