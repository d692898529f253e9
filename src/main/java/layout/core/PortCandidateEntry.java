/*
 * Pairs a port candidate with a connection count. remainingConnections starts equal to
 * initialConnections, and getConnectionCount and toString report the remaining value. No method
 * here changes either count after construction.
 */
package layout.core;

import app.table.ConstantTable;

final class PortCandidateEntry implements CandidateEntry {

  PortCandidate candidate;
  /**
   * The number of connections incident to this candidate.
   */
  int remainingConnections;
  /**
   * The number of connections given at construction.
   */
   int initialConnections;



  PortCandidateEntry(PortCandidate candidate, int connections) {
    this.candidate = candidate;
    initialConnections = connections;
    remainingConnections = connections;
  }

  /**
   * Copy constructor.
   */
  public PortCandidateEntry(PortCandidateEntry other) {
    // Copies the initial count, not the remaining one. For example, an entry built with 3 and
    // later lowered to 1 yields a copy whose remaining count is 3.
    this(other.candidate, other.initialConnections);
  }

  public int getConnectionCount() {
    return this.remainingConnections;
  }

  public PortCandidate getCandidate() {
    return candidate;
  }


  private static final long toStringKey = ConstantTable.join(5821199850347322069L, 7502766031147386055L, null).advance(260230129018267L);

  public String toString() {
    final long key = toStringKey ^ 0x51ff8990a820L;
    // Prints the remaining count, for example "PortCandidateSet.Entry(candidate=c,
    // connections=2)".
    return new StringBuffer().append("PortCandidateSet.Entry(candidate=").append(this.candidate).append(", connections=").append(this.remainingConnections).append(')').toString();
  }


}
