package app.report;

import loader.NativeLoader;

/**
 * Types a report value can have.
 */
public enum ValueType
{
	/**
	 * Declaration order fixes ordinal(). Reordering the constants changes it.
	 */
	Int,
	Float,
	String,
	Long,
	Double,
	Boolean;

	static
	{
		NativeLoader.init();
	}
}
