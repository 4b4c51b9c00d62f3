/*
 * Static fields shared by every caller, so each call overwrites the previous pair.
 */
package drag;

/**
 * Coefficient and exponent of the drag band chosen by DatabaseRecord.retardation,
 * written and read within one call.
 */
public final class DragCoefficients {
    public static double coefficient;
    public static double exponent;
}
