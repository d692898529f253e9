/*
 * Contract for a reversible step: apply performs it and revert undoes it.
 */
package app.table;

interface PairedAction {
    public abstract void apply();

    public abstract void revert();
}
