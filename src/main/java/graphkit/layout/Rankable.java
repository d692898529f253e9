package graphkit.layout;

/**
 * An element that has a rank status.
 */
public interface Rankable {
    /**
     * First and last come as one object rather than two flags.
     */
    RankStatus getStatus();
}
