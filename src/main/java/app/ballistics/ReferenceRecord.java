package app.ballistics;

import java.util.UUID;

/**
 * Plain holder of an id, long name and tag; nothing here checks the fields.
 */
public final class ReferenceRecord {
    public UUID id;
    public String longName;
    public String tag;
}
