// Stand-in for the app's backend: one part of the endpoints (see StandInServer).
package server;

/**
 * A group of endpoints. A new part is one class implementing this, listed once in Parts.ALL.
 */
public interface Part {

    void register(Routes routes);
}
