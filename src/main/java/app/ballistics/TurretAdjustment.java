package app.ballistics;

import java.util.HashMap;

public enum TurretAdjustment {
    Elevation(0),
    Windage(1);

    TurretAdjustment(int code) {
        registerCode(code, this);
    }

    /**
     * There is no initializer here, because one would run after the constants and wipe the codes
     * they registered.
     */
    public static HashMap valuesByCode;

    // Enum constructors can't refer to static fields directly, so the lookup map is filled here.
    private static void registerCode(int code, TurretAdjustment adjustment) {
        if (valuesByCode == null) {
            synchronized (TurretAdjustment.class) {
                if (valuesByCode == null) {
                    valuesByCode = new HashMap();
                }
            }
        }
        // Keys are boxed Integer codes; for example, 0 maps to Elevation.
        valuesByCode.put(code, adjustment);
    }
}
