// Stand-in (stubs/): play-services tasks' task under its obfuscated name; globals.Task does the work.
package c1;

public class o_2 extends globals.Task {
}
