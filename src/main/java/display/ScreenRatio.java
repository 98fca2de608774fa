package display;

/**
 * Screen shapes the layout is tuned for, as height / width of a portrait screen.
 */
public enum ScreenRatio {
	_5_ratio__1_777___screen__1280x720___normal(1280f / 720f);

	public final float value;

	ScreenRatio(float value) {
		this.value = value;
	}

	public float ratio() {
		return value;
	}
}
