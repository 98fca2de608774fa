/*
 * Adapts a parameterised per-language string into a plain LocalizedString by fixing its parameter,
 * so it gains concat, appendText and toString.
 */
package app.localization;

import app.localization.LanguageNames.LanguageSwitch;
import app.localization.LanguageNames.LanguageValue;
import loader.NativeLoader;

public abstract class ParamLocalizedString<T> extends LanguageSwitch<String, T> {
	static {
		NativeLoader.init();
	}

	public LocalizedString toLocalized(T param) {
		// Each method of the returned string forwards to languageValue, which calls this switch's
		// method with param again on every lookup.
		LanguageValue<String> languageValue = super.toLanguageValue(param);
		return new LocalizedString() {

			@Override
			public String english() {
				return languageValue.english();
			}

			@Override
			public String spanish() {
				return languageValue.spanish();
			}

			@Override
			public String filipino() {
				return languageValue.filipino();
			}

			@Override
			public String indonesian() {
				return languageValue.indonesian();
			}

			@Override
			public String portuguese() {
				return languageValue.portuguese();
			}

			@Override
			public String vietnamese() {
				return languageValue.vietnamese();
			}
		};
	}
}
