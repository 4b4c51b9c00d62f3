/*
 * Row holder for DragModels; columns gives the column order that loadDragModels queries.
 */
package app.ballistics;

public final class DragModel
{

    public static final String columns[] = {
        "Id", "Name", "Description", "DateAdded", "DateModified"
    };
    public long id;
    public String name;

    public DragModel()
    {
    }

}
