/*
 * Holds one DragModelTables row, a Mach value and its coefficient.
 */
package app.ballistics;

public final class MachCoefficient
{

    public static final String columns[] = {
        "DragModelId", "Mach", "Coeff"
    };
    public double mach;
    public double coefficient;

    public MachCoefficient()
    {
    }

}
