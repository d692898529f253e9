package app.table;

/**
 * An undoable step on a graph model: apply makes the change and revert takes it back.
 */
abstract class Action implements PairedAction {
}
