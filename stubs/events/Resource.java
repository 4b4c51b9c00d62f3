package events;

// Stand-in (stubs/): a library resource type, only a return type here.
public final class Resource {
}
