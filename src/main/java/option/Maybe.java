package option;

/**
 * A value that may be absent, such as a remote-config key that is not set. When present is
 * false, value is null.
 */
public class Maybe<T> {

	public final boolean present;
	public final T value;

	public Maybe(boolean present, T value) {
		this.present = present;
		this.value = value;
	}

	public static <T> Maybe<T> of(T value) {
		return new Maybe<>(true, value);
	}

	public static <T> Maybe<T> none() {
		return new Maybe<>(false, null);
	}

	@Override
	public String toString() {
		return present ? "Maybe(" + value + ")" : "Maybe.none";
	}
}
