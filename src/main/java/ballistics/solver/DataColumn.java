/*
 * Names the columns of a trajectory table row. Each index is a position in the double[] rows, and
 * MAX_INDEX.index, 13, is the row width that BaseSolver allocates.
 */
package ballistics.solver;

import java.util.HashMap;

public enum DataColumn {
    Range(0),
    Elevation(1),
    Windage(2),
    Velocity(3),
    Time(4),
    X(5),
    Y(6),
    Z(7),
    SpinDrift(8),
    Coriolis(9),
    Eotvos(10),
    Drop(11),
    Energy(12),
    MAX_INDEX(13);

    public static HashMap indexMap;

    private DataColumn(int resourceId) {
        this.index = resourceId;
        getIndexMap().put(resourceId, this);
    }

    /**
     * Created lazily, since each constant's constructor registers itself here during enum
     * initialization.
     */
    private static HashMap getIndexMap() {
        if (null == indexMap) {
            synchronized(DataColumn.class) {
                if (null == indexMap) {
                    indexMap = new HashMap();
                }
            }
        }

        return indexMap;
    }

    public final int index;

}
