/*
 * Orders ServerInfo values nearest first by subtracting their integer distances, for example 12
 * minus 40 gives -28, so the 12 km server sorts first.
 */
package unnamed;

import java.util.Comparator;

final class DistanceComparator implements Comparator<ServerInfo> {

    @Override
    public int compare(ServerInfo first, ServerInfo second) {
        return compareDistance(first, second);
    }

    public int compareDistance(ServerInfo first, ServerInfo second) {
        return first.distance - second.distance;
    }
}
