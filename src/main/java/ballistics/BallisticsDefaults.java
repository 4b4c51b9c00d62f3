/*
 * Adds nothing to BallisticsBase and carries only the inherited disabled flag.
 */
package ballistics;

public final class BallisticsDefaults extends BallisticsBase {
}
