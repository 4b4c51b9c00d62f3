// Stand-in (stubs/): the component framework's extractor of a library version from a Context.
package E1;

/**
 * Declares no extract method, unlike the framework's extractor.
 */
public interface i_2 {
}
