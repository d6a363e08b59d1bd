/*
 * Maps line position numbers to Bottom (0) or Top (1). fromValue scans the constants and returns
 * null for an unknown number such as 2, so callers must handle that case.
 */
package unnamed;

public enum LinePosition {
    Bottom(0), Top(1);

    public final int value;

    private LinePosition(int value) {
        this.value = value;
    }

    public static LinePosition fromValue(int value) {
        for (LinePosition position : LinePosition.values()) {
            if (position.value == value) {
                return position;
            }
        }
        return null;
    }
}
