package unnamed;

import java.util.Comparator;

final class DistanceComparator implements Comparator<ServerInfo> {

    @Override
    public int compare(ServerInfo xx, ServerInfo yy) {
        return compareDistance(xx, yy);
    }

    public int compareDistance(ServerInfo xx, ServerInfo yy) {
        return xx.distance - yy.distance;
    }
}
