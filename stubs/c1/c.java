// Stand-in (stubs/): play-services tasks' canceled listener, as the task queue holds it.
package c1;

public interface c extends globals.ConfigListener {
}
