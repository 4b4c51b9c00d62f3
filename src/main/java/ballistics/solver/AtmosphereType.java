/*
 * Lists the two atmosphere standards, each with an integer code; BaseSolver uses the code as an
 * index into AtmosphereModel.atmospheres.
 */
package ballistics.solver;

import java.util.HashMap;

public enum AtmosphereType {
    ICAO(0),
    ASM(1);

    public static HashMap lookup;

    private AtmosphereType(int code) {
        this.code = code;
        getLookup().put(code, this);
    }

    /**
     * Created here because the constant constructors run before a static initializer of lookup
     * would.
     */
    public static HashMap getLookup() {
        if (null == lookup) {
            synchronized(AtmosphereType.class) {
                if (null == lookup) {
                    lookup = new HashMap();
                }
            }
        }

        return lookup;
    }

    public final int code;

}
