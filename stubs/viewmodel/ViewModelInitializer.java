// Stand-in (stubs/): lifecycle's ViewModelInitializer (lifecycle 2.5+): the class it makes.
package viewmodel;

/**
 * Keeps only the class, without lifecycle's initializer lambda.
 */
public final class ViewModelInitializer {
    public final Class modelClass;

    public ViewModelInitializer(Class modelClass) {
        this.modelClass = modelClass;
    }
}
