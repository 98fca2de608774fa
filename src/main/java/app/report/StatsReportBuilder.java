/*
 * Collects named report values in an ordered list. The constructor seeds it with a stored platform
 * setting, shown as text. Each add method appends one entry and returns the builder, so calls can
 * be chained.
 */
package app.report;

import loader.NativeLoader;
import app.collect.FluentList;
import app.config.GameConfig;
import app.config.Theme;
import app.value.IntValue;
import app.value.NamedValue;
import app.value.StringValue;
import game.GameRuntime;
import game.TimeUtils;

/**
 * Fluent builder for a list of named report values.
 *
 * <p>Supports addInt, addFloat (with truncation), and addIntText.</p>
 */
public abstract class StatsReportBuilder extends GameConfig
{
    static
    {
        NativeLoader.init();
    }

    public FluentList<NamedValue> entries;

    public StatsReportBuilder()
    {
        this.entries = new FluentList<NamedValue>();
        addIntText(
                GameRuntime.adPlatform,
                GameRuntime.readIntStorage(Theme.platformSetting));
    }

    public StatsReportBuilder addFloat(String name, float value, int decimals)
    {
        // The truncated value becomes text through string concatenation, so this entry is a
        // StringValue and not a numeric one.
        this.entries.add(new StringValue(name, "" + TimeUtils.truncate(value, decimals)));
        return this;
    }

    public StatsReportBuilder addInt(String name, int value)
    {
        this.entries.add(new IntValue(name, value));
        return this;
    }

    public StatsReportBuilder addIntText(String name, int value)
    {
        // This takes the same input as addInt but keeps the number as text.
        this.entries.add(new StringValue(name, "" + value));
        return this;
    }

}
