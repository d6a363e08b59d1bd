/*
 * Maps indicator style numbers 0 to 2 to enum constants. fromValue scans the constants and returns
 * null for any other number, such as 3.
 */
package unnamed;

public enum IndicatorStyle {
	None(0), Triangle(1), Underline(2);

	public final int value;

	private IndicatorStyle(int value) {
		this.value = value;
	}

	public static IndicatorStyle fromValue(int value) {
		for (IndicatorStyle style : IndicatorStyle.values()) {
			if (style.value == value) {
				return style;
			}
		}
		return null;
	}
}
