/*
 * Adds composition to per-language strings. concat and appendText wrap this string in a new one
 * whose methods join the results per language when called. toString yields the text for the
 * current game language.
 */
package app.localization;

import app.localization.LanguageNames.LanguageValue;
import loader.NativeLoader;

public abstract class LocalizedString extends LanguageValue<String> {
	static {
		NativeLoader.init();
	}

	/**
	 * The joining happens per language at call time, so if base or other later returns a different
	 * text, the result follows it. For example, "Score" concat ": " gives "Score: " in English.
	 */
	public LocalizedString concat(LocalizedString other) {
		LocalizedString base = this;
		return new LocalizedString() {
			@Override
			public String english() {
				return base.english() + other.english();
			}

			@Override
			public String spanish() {
				return base.spanish() + other.spanish();
			}

			@Override
			public String filipino() {
				return base.filipino() + other.filipino();
			}

			@Override
			public String indonesian() {
				return base.indonesian() + other.indonesian();
			}

			@Override
			public String portuguese() {
				return base.portuguese() + other.portuguese();
			}

			@Override
			public String vietnamese() {
				return base.vietnamese() + other.vietnamese();
			}
		};
	}

	public LocalizedString appendText(String text) {
		LocalizedString base = this;
		return new LocalizedString() {
			@Override
			public String english() {
				return base.english() + text;
			}

			@Override
			public String spanish() {
				return base.spanish() + text;
			}

			@Override
			public String filipino() {
				return base.filipino() + text;
			}

			@Override
			public String indonesian() {
				return base.indonesian() + text;
			}

			@Override
			public String portuguese() {
				return base.portuguese() + text;
			}

			@Override
			public String vietnamese() {
				return base.vietnamese() + text;
			}
		};
	}

	/**
	 * Lets a LocalizedString be printed or used in string concatenation and give the current
	 * language's text.
	 */
	@Override
	public String toString() {
		return getCurrent();
	}
}
