/*
 * Two public name fields, both null until the reader assigns them.
 */
package data;

/**
 * One row of the bullet database's Manufacturers table: its short and long name.
 */
public final class Manufacturer {
    public String shortName;
    public String longName;
}
