/*
 * Callback that receives a loaded two-dimensional double table.
 */
package app.ballistics;

public interface TableCallback
{
    void onTableLoaded(double[][] table);
}
