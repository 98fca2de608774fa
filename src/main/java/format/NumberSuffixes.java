/*
 * Builds an ordered table of number-scale suffixes, each with a short symbol and a long word, in
 * ascending order of scale. The first entry is empty, for values that need no suffix. The list is
 * a public field, so callers index into it or add to it directly.
 */
package format;

import app.collect.FluentList;

import loader.NativeLoader;

public class NumberSuffixes {

	public FluentList<Suffix> suffixes;

	static {
		NativeLoader.load();
	}

	public NumberSuffixes() {
		suffixes = new FluentList<>();
		suffixes.add(new Suffix("",""));
		suffixes.add(new Suffix("k","thousand"));
		suffixes.add(new Suffix("M","million"));
		suffixes.add(new Suffix("B","billion"));
		suffixes.add(new Suffix("T","trillion"));
		suffixes.add(new Suffix("q","quadrillion"));
		suffixes.add(new Suffix("Q","quintiliion"));
		suffixes.add(new Suffix("s","sextillion"));
		suffixes.add(new Suffix("S","Septillion"));
		suffixes.add(new Suffix("o","octillion"));
		suffixes.add(new Suffix("n","nonillion"));
		suffixes.add(new Suffix("d","decillion"));
		suffixes.add(new Suffix("u","undecillion"));
		suffixes.add(new Suffix("D","duodecillion"));
		suffixes.add(new Suffix("t","tredecillion"));
	}

	public static class Suffix {
		public String symbol;
		public String word;

		static {
			NativeLoader.load();
		}

		public Suffix(String symbol,String word) {
			this.symbol = symbol;
			this.word = word;
		}

		/**
		 * Printing a Suffix gives only its short symbol, so the long word must be read from the
		 * word field.
		 */
		@Override
		public String toString() {
			return symbol;
		}
	}

}
