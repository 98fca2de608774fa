/*
 * Holds a mutable key and value; toString shows each with its runtime class's simple name, or an
 * empty name when it is null.
 */
package app.pairs;

import loader.NativeLoader;

public class Pair<K, V> {

	static {
		NativeLoader.init();
	}

	public K key;
	public V value;

	public Pair(K k, V v) {
		key = k;
		value = v;
	}

	@Override
	public String toString() {
		String kname = key != null ? key.getClass().getSimpleName() : "";
		String vname = value != null ? value.getClass().getSimpleName() : "";
		return "[k" + kname + ":" + key + ", v" + vname + ":" + value + "]";
	}
}
