package c1;

// Stand-in (stubs/): play-services tasks' canceled listener, as the task queue holds it.
public interface c extends globals.ConfigListener {
}
