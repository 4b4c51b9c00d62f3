/*
 * Mutable holder pairing a sequence and revision with a timestamp.
 */
package app.ballistics;

import java.util.Date;

public final class TimedEntry {
    public int sequence;
    public int revision;
    public Date timestamp;
    /**
     * Shared instance holding 0, 0 and null; its fields are writable, so any change is seen by
     * every user.
     */
    public static final TimedEntry EMPTY = new TimedEntry();

    public TimedEntry(int sequence, int revision, Date timestamp) {
        this.sequence = sequence;
        this.revision = revision;
        this.timestamp = timestamp;
    }

    public TimedEntry() {
    }
}
