package app.table;

import java.util.ArrayList;

/**
 * The bends of an edge, from its source to its target.
 */
public class BendPoints extends ArrayList
{
}
