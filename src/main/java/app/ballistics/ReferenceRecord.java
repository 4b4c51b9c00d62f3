package app.ballistics;

import java.util.UUID;

/**
 * Plain holder of an id, name and code; nothing here checks the fields.
 */
public final class ReferenceRecord {
    public UUID id;
    public String name;
    public String code;
}
