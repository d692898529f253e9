package layout.core;

/**
 * An entry of a set of port candidates: a candidate and the number of its connections.
 */
interface CandidateEntry {
}
