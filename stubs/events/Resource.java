// Stand-in (stubs/): a library resource type, only a return type here.
package events;

public final class Resource {
}
