// Stand-in for Kotlin's Function0 under the name create (a factory or a click callback).
package unnamed;

public interface ObjectFactory {
    Object create();
}
