package game.track;

import app.collect.FluentList;
import game.GameRuntime;
import game.TimeUtils;
import java.util.Iterator;
import loader.NativeLoader;

/**
 * Catalog of numbered colour variants found under a sprite prefix. The constructor fills entries,
 * indices and groups together, and nothing else adds to them.
 */
public class ColorCatalog {
	public final FluentList<String> colors = new FluentList<>(
			new String[] {"pink", "red", "orange", "brown", "yellow", "green", "teal", "blue", "purple", "white"});
	public final FluentList<ColorEntry> entries = new FluentList<>();
	public final FluentList<Integer> indices = new FluentList<>();
	public final FluentList<FluentList<ColorEntry>> groups = new FluentList<>();

	static {
		NativeLoader.init();
	}

	public ColorCatalog(String prefix) {
		for(String color : colors) {
			// There is one group per colour, in the order of colors. A group is kept even when no
			// variant of that colour loads.
			FluentList<ColorEntry> group = groups.add(new FluentList<>());

			// Only numbered variants that exist under the prefix are registered.
			Iterator<Integer> iterator = TimeUtils.range(20).iterator();
			while(iterator.hasNext()) {
				int i = iterator.next();
				String name = color + " (" + i + ")";
				if(GameRuntime.findSprite(prefix + name) != null) {
					// An entry's index is its position in entries, so pathAt and indices agree.
					// For example, if pink (0), pink (3) and red (1) load, red (1) gets index 2.
					ColorEntry entry = new ColorEntry(this.entries.size(), name);
					this.indices.add(entry.index);
					this.entries.add(entry);
					group.add(entry);
				}
			}
		}
	}

	public void unloadSprites(String... prefixes) {
		for(String prefix : prefixes) {
			Iterator<ColorEntry> iterator = this.entries.iterator();
			while(iterator.hasNext()) {
				ColorEntry colorEntry = iterator.next();
				GameRuntime.unloadSprite(prefix + colorEntry.name);
			}
		}
	}

	/**
	 * Each pass draws one group from a shuffled copy, so groups itself is left in its order. Empty
	 * groups add nothing, and the loop ends after count indices are added, or at once when the
	 * catalog has no entries.
	 */
	public FluentList<Integer> pickEntries(int count) {
		FluentList<FluentList<ColorEntry>> shuffled = this.groups.copy().shuffle();
		FluentList<Integer> result = new FluentList<>();

		while(result.size() < count && !this.entries.isEmpty()) {
			FluentList<ColorEntry> group = shuffled.drawRandom();
			if (!group.isEmpty()) {
				result.add(group.drawRandom().index);
			}
		}

		return result;
	}

	public String pathAt(String prefix, int index) {
		return prefix + this.entries.get(index).name;
	}

	public String randomPath(String prefix) {
		return prefix + this.entries.drawRandom().name;
	}

	public int randomIndex() {
		return this.entries.indexOf(this.entries.drawRandom());
	}

	public static class ColorEntry {
		public int index;
		public String name;

		static {
			NativeLoader.init();
		}

		public ColorEntry(int index, String name) {
			this.index = index;
			this.name = name;
		}
	}
}
