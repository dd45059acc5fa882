package loader;

/**
 * An ad that carries the priority AdLoader compares with a mediation result.
 */
public interface Prioritized {
    int priority();
}
