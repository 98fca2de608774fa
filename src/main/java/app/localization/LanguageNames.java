/*
 * Maps the six supported language codes to per-language values and picks one by the game's current
 * language. LanguageSwitch computes a value from a parameter for each language, and LanguageValue
 * holds a fixed value per language. toLanguageValue binds a parameter to turn the first into the
 * second. Both read GameRuntime.gameState.value.language at each lookup, so a language change
 * affects later lookups without rebuilding anything.
 */
package app.localization;

import app.collect.FluentList;
import app.config.GameConfig;
import game.GameRuntime;
import loader.NativeLoader;

public class LanguageNames {

	static {
		NativeLoader.init();
	}

	/**
	 * Subclasses supply one method per language, and selectByCode turns a code into a call of the
	 * matching method.
	 */
	public static abstract class LanguageSwitch<TValue, TParam> extends GameConfig {
		static {
			NativeLoader.init();
		}

		public abstract TValue english(TParam param);

		public abstract TValue spanish(TParam param);

		public abstract TValue filipino(TParam param);

		public abstract TValue indonesian(TParam param);

		public abstract TValue portuguese(TParam param);

		public abstract TValue vietnamese(TParam param);

		/**
		 * Any code other than the six listed, such as "de", falls back to english(param). A null
		 * code makes the String switch throw a NullPointerException.
		 */
		public TValue selectByCode(String languageCode, TParam param) {
			switch(languageCode) {
				case "en":
					return english(param);
				case "es":
					return spanish(param);
				case "fil":
					return filipino(param);
				case "in":
					return indonesian(param);
				case "pt":
					return portuguese(param);
				case "vi":
					return vietnamese(param);
			}
			return english(param);
		}

		public TValue select(TParam param) {
			// Reads the language at call time.
			return selectByCode(GameRuntime.gameState.value.language, param);
		}

		/**
		 * The returned value keeps param and calls back into this switch on every lookup. Nothing
		 * is computed up front.
		 */
		public LanguageValue<TValue> toLanguageValue(TParam param) {
			return new LanguageValue<TValue>() {
				@Override
				public TValue english() {
					return LanguageSwitch.this.english(param);
				}

				@Override
				public TValue spanish() {
					return LanguageSwitch.this.spanish(param);
				}

				@Override
				public TValue filipino() {
					return LanguageSwitch.this.filipino(param);
				}

				@Override
				public TValue indonesian() {
					return LanguageSwitch.this.indonesian(param);
				}

				@Override
				public TValue portuguese() {
					return LanguageSwitch.this.portuguese(param);
				}

				@Override
				public TValue vietnamese() {
					return LanguageSwitch.this.vietnamese(param);
				}
			};
		}
	}

	public static abstract class LanguageValue<TValue> extends GameConfig {
		static {
			NativeLoader.init();
		}

		public abstract TValue english();

		public abstract TValue spanish();

		public abstract TValue filipino();

		public abstract TValue indonesian();

		public abstract TValue portuguese();

		public abstract TValue vietnamese();

		/**
		 * Uses the same mapping as LanguageSwitch.selectByCode, so unknown codes fall back to
		 * english().
		 */
		public TValue selectByCode(String languageCode) {
			switch(languageCode) {
				case "en":
					return english();
				case "es":
					return spanish();
				case "fil":
					return filipino();
				case "in":
					return indonesian();
				case "pt":
					return portuguese();
				case "vi":
					return vietnamese();
			}
			return english();
		}

		public TValue getCurrent() {
			return selectByCode(GameRuntime.gameState.value.language);
		}
	}

	/**
	 * Each method returns the code that selectByCode maps to that language, so
	 * languageCodes.selectByCode(c) returns c for each of the six codes.
	 */
	public LocalizedString languageCodes = new LocalizedString() {

		@Override
		public String english() {
			return "en";
		}

		@Override
		public String spanish() {
			return "es";
		}

		@Override
		public String filipino() {
			return "fil";
		}

		@Override
		public String indonesian() {
			return "in";
		}

		@Override
		public String portuguese() {
			return "pt";
		}

		@Override
		public String vietnamese() {
			return "vi";
		}
	};

	/**
	 * Vietnamese is given in its own language, while the others are English names.
	 */
	public LocalizedString languageNames = new LocalizedString() {
		@Override
		public String english() {
			return "English";
		}

		@Override
		public String spanish() {
			return "Spanish";
		}

		@Override
		public String filipino() {
			return "Filipino";
		}

		@Override
		public String indonesian() {
			return "Indonesian";
		}

		@Override
		public String portuguese() {
			return "Portuguese";
		}

		@Override
		public String vietnamese() {
			return "Tiếng Việt";
		}
	};

	/**
	 * Codes are listed in the order en, es, vi, fil, in, pt, which differs from the method order
	 * above. Anything iterating this list sees that order.
	 */
	public FluentList<String> languageList = new FluentList<String>(new String[]{
											 /* english    */ languageCodes.english(),
											 /* spanish    */ languageCodes.spanish(),
											 /* vietnamese */ languageCodes.vietnamese(),
											 /* filipino   */ languageCodes.filipino(),
											 /* indonesian */ languageCodes.indonesian(),
											 /* portuguese */ languageCodes.portuguese()});
}
