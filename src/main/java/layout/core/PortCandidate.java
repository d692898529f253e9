package layout.core;

/**
 * A place where a port of a node may be put.
 */
public class PortCandidate {
}
