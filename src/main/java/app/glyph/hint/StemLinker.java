/*
 * Reroutes the grouped edges of a layered graph through new chain nodes, then later rebuilds and
 * smooths their paths. linkStems walks the scanlines in pvec in pairs. It groups the edges leaving
 * one scanline by source group and those entering the next by target group, and inserts a new
 * scanline for each side that has groups. Every grouped edge is replaced by links through one
 * chain node per group, and its hints, constraints and optional level snapping are carried over
 * before the edge is hidden. restoreEdgePaths must follow linkStems: it walks the same chains,
 * upper ones first, copies the link geometry back onto the original edges and removes the chain
 * nodes. smoothEdgePaths then bevels stair steps, and dispose drops the chain state.
 */
package app.glyph.hint;

import app.base.Cursor;
import app.base.DataProvider;
import app.reflect.Edge;
import app.base.EdgeCursor;
import app.base.EdgeMap;
import app.base.ItemList;
import app.base.ListCell;
import app.reflect.Node;
import app.geom.PointD;
import layout.core.Hint;
import layout.core.LayoutContext;
import layout.core.LayoutGraph;
import app.glyph.LayoutKeys;
import layout.core.PathData;
import app.util.HintLookup;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the chains of one linkStems run in its fields so that restoreEdgePaths can follow the
 * links created for each edge. A new linkStems call replaces all of this state except profile, so
 * a restore only sees the chains of the latest run.
 */
class StemLinker {

    /**
     * Tolerance on the ratio of the minor to the major coordinate difference in isVertical and
     * isHorizontal. A segment counts as vertical when its horizontal drift is under a thousandth
     * of its height, for example 0.05 across for 100 down.
     */
    private static final double EPSILON = 0.001;
    /**
     * Divides the minimum edge distance in smoothEdgePath. A bevel that runs gap along each axis
     * is then gap times the square root of two long, which equals the minimum distance before
     * snapping; a minimum distance of 10 gives a gap of about 7.07.
     */
    private static final double SQRT2 = Math.sqrt(2.0);

    // Chains built from the outgoing edges of a scanline and from the incoming edges of the next one.
    private ItemList upperChains;
    /**
     * Both lists keep chains in the order linkStems created them. restoreEdgePaths rebuilds the
     * path parts from upperChains first, appends the lower parts from lowerChains, and then uses
     * both lists to find the chain nodes it removes.
     */
    private ItemList lowerChains;

    /**
     * Besides serving nextUpperLink, a key here marks a node as an upper chain node, and
     * nextLowerLink relies on that mark to stop before a link the upper walk already took.
     */
    private Map forwardIndex; // chain node -> upper chain
    /**
     * Read only by nextLowerLink, while restoreEdgePaths walks back from an edge's target to its
     * source.
     */
    private Map reverseIndex; // chain node -> lower chain

    /**
     * Turns a chosen level into the metrics given to a chain node. linkStems snaps only when this
     * is set and the graph's rule holder is enabled.
     */
    private HintProfile profile;

    public StemLinker() {
    }

    HintProfile getProfile() {
        return profile;
    }

    void setProfile(HintProfile profile) {
        this.profile = profile;
    }

    // Checks that every edge of the chain has a constraint of type 1
    private static boolean hasUniqueLinks(ChainNode chain, ConstraintMap cmap) {
        boolean b = Config.ALTERNATE;

        // Without a constraint map no chain counts as having unique links. This also keeps the
        // cmap.setConstraint calls that depend on uniqueLinks from running on a null map.
        if (cmap == null) return false;

        // Fails on the first original edge whose constraint is absent or of a type other than 1. A
        // chain with no edges would pass, but a chain is only created together with its first
        // edge.
        Cursor it = chain.edges.cursor();
        while (it.isValid()) {
            Constraint c = (Constraint) cmap.get(it.current());
            if (c == null || c.getType() != 1) {
                return false;
            }
            it.advance();
            if (b) break;
        }
        return true;
    }

    /**
     * Needs pvec ordered by scanline, metrics for every node and edge it reaches, and a factory
     * that creates chain nodes, links and connectors. pvec grows in place, and the scanlines
     * inserted here stay in it. Every grouped edge ends up hidden, replaced by links that were
     * created with it as the original edge argument. srcHnmap supplies the hints of the original
     * edges, and the share meant for each new link is written to hnmap.
     */
    public void linkStems(LayoutGraph graph,
                          PointList pvec,
                          MetricsMap ometrics,
                          LinkFactory lf,
                          EdgeMap hnmap,
                          HintLookup srcHnmap,
                          ConstraintMap cmap) {
        boolean altFlow = Config.ALTERNATE;

        // Check if snapping is enabled
        DataProvider rulesProvider = graph.getDataProvider(Config.RULES_KEY);
        // The rule holder comes from the graph's data provider under Config.RULES_KEY. Without a
        // provider, or with the rules disabled, no chain node is snapped.
        RuleHolder rules = (rulesProvider != null) ? (RuleHolder) rulesProvider.get(graph) : null;
        // Snapping also needs a profile, because the level chosen for a chain node is turned into
        // metrics through profile.getMetrics.
        boolean doSnap = (rules != null && rules.isEnabled()) && (profile != null);
        OrientationInfo orientation = OrientationInfo.get(graph);
        // With orientation info enabled, any edge it reports as excluded is left out of every
        // chain. Such an edge is never touched, so it keeps its own route and is not hidden.
        boolean useOrientation = (orientation != null && orientation.isEnabled());

        graph.removeDataProvider(LayoutKeys.GROUP_KEY);

        forwardIndex = new HashMap();
        reverseIndex = new HashMap();
        // touched holds each rerouted edge once, in first-seen order, and touchedSet is its
        // membership test. An edge with both groups is visited in the upper pass and again in the
        // lower pass, but must be hidden only once.
        ArrayList touched = new ArrayList(255);
        Set touchedSet = new HashSet();

        upperChains = new ItemList();
        lowerChains = new ItemList();

        // Upper chains per group key whose edges still wait for a lower chain
        Map openUpperChains = new HashMap();
        // Last lower chain per group key
        Map lastLowerChains = new HashMap();
        // Chains of the current scanline per group key
        Map groupChains = new HashMap();

        // Holds the chains of the scanline being grouped, in the order their group was first met.
        // The chain passes index it from the last entry down to 0.
        ArrayList lineChains = new ArrayList(255);
        // These three hint lists are reused for every edge and chain and cleared before each fill,
        // rather than reallocated.
        List sourceEndHints = new ArrayList();
        List targetEndHints = new ArrayList();
        List middleHints = new ArrayList();

        // i is the position in pvec of the current upper scanline. It moves forward both for each
        // inserted chain scanline and for the step past them.
        int i = 0;
        scanLoop:
        while (true) {
            int level = i;
            // bound is recomputed on every pass because inserts grow pvec. The scan ends once i
            // reaches the last scanline, since a pair needs both i and i + 1. level and bound are
            // reused as temporaries further down, but each continue scanLoop resets them here.
            int bound = pvec.size() - 1;
            ArrayList pending;
            levelLoop:
            while (true) {
                scanBlock:
                {
                    if (level < bound) {
                        ScanLine upperPoint = pvec.get(i);
                        ScanLine lowerPoint = pvec.get(i + 1);
                        // groupChains maps a group key to its chain within one scanline only, so
                        // it is emptied before each grouping.
                        groupChains.clear();
                        pending = lineChains;
                        if (!altFlow) {
                            pending.clear();
                            // Nodes of the upper scanline are visited in list order, and each
                            // node's out-edges in the graph's order. This fixes both the order of
                            // the chains and the order of the edges inside each chain.
                            ListCell pvIter = upperPoint.getNodes().firstCell();
                            cellLoop:
                            while (true) {
                                Edge firstEdge = null;
                                int phase;
                                if (pvIter != null) {
                                    firstEdge = ((Node) pvIter.getItem()).firstOutEdge();
                                    if (!altFlow) {
                                        phase = 0;
                                    } else {
                                        phase = 2;
                                    }
                                } else {
                                    phase = 1;
                                }
                                phaseLoop:
                                while (true) {
                                    ScanLine chainStart = null;
                                    int j = 0;
                                    int step;
                                    switch (phase) {
                                        case 0: {
                                            // Group the outgoing edges of the upper scanline
                                            Edge outLink = firstEdge;
                                            while (outLink != null) {
                                                // An out-edge joins an upper chain only if its
                                                // target lies on a layer past the upper scanline's
                                                // index. Edges to the same or an earlier layer stay
                                                // out.
                                                level = ometrics.getNodeData(outLink.target()).getLayer();
                                                bound = upperPoint.getIndex();
                                                if (altFlow) {
                                                    continue levelLoop;
                                                }
                                                if (level > bound && (!useOrientation || !orientation.isExcluded(outLink))) {
                                                    // Edges without a source group stay out of the upper
                                                    // chains. They can still join a lower chain through
                                                    // their target group.
                                                    Object groupKey = ometrics.getEdgeData(outLink).getSourceGroup();
                                                    if (groupKey != null) {
                                                        ChainNode chain = (ChainNode) groupChains.get(groupKey);
                                                        if (chain == null) {
                                                            // A chain is created on the first edge of its group
                                                            // on this scanline, so every chain holds at least
                                                            // one edge.
                                                            chain = new ChainNode(groupKey);
                                                            groupChains.put(groupKey, chain);
                                                            lineChains.add(chain);
                                                        }
                                                        chain.edges.add(outLink);
                                                    }
                                                }
                                                outLink = outLink.nextOutEdge();
                                                if (altFlow) {
                                                    break;
                                                }
                                            }
                                            pvIter = pvIter.next();
                                            if (altFlow) {
                                                phase = 1;
                                                continue;
                                            }
                                            continue cellLoop;
                                        }
                                        case 1:
                                            // After the last node, an upper chain scanline is
                                            // inserted right after the upper line, but only when
                                            // some group was found. Otherwise step 1 goes straight
                                            // to the lower grouping.
                                            if (groupChains.size() > 0) {
                                                i++;
                                                // Trace with upper line U at 0 and lower line L at
                                                // 1. This insert gives U, C, L with i at 1; the
                                                // lower insert then gives U, C, D, L with i at 2;
                                                // the final i++ lands on L at 3. The next pair
                                                // therefore starts from the old lower line.
                                                chainStart = pvec.insert((byte) 2, i);
                                                // Chains are processed from the last created down to
                                                // index 0. The upper pass ends when j, copied to
                                                // idx, drops below 0, and step 1 then starts the
                                                // lower grouping.
                                                j = lineChains.size() - 1;
                                                step = 0;
                                                break;
                                            }
                                            step = 1;
                                            break;
                                        default:
                                            if (!altFlow) {
                                                // Group the incoming edges of the lower scanline
                                                Edge inLink = firstEdge;
                                                while (inLink != null) {
                                                    // The mirror of phase 0. An in-edge joins a lower
                                                    // chain only if its source lies on a layer before
                                                    // the lower scanline's index, and it is grouped by
                                                    // the edge's target group.
                                                    level = ometrics.getNodeData(inLink.source()).getLayer();
                                                    bound = lowerPoint.getIndex();
                                                    if (altFlow) {
                                                        continue levelLoop;
                                                    }
                                                    if (level < bound && (!useOrientation || !orientation.isExcluded(inLink))) {
                                                        Object groupKey = ometrics.getEdgeData(inLink).getTargetGroup();
                                                        if (groupKey != null) {
                                                            ChainNode chain = (ChainNode) groupChains.get(groupKey);
                                                            if (chain == null) {
                                                                chain = new ChainNode(groupKey);
                                                                groupChains.put(groupKey, chain);
                                                                lineChains.add(chain);
                                                            }
                                                            chain.edges.add(inLink);
                                                        }
                                                    }
                                                    inLink = inLink.nextInEdge();
                                                    if (altFlow) {
                                                        break;
                                                    }
                                                }
                                                pvIter = pvIter.next();
                                                if (altFlow) {
                                                    step = 3;
                                                    break;
                                                }
                                                step = 2;
                                                break;
                                            }
                                            phase = 0;
                                            continue;
                                    }
                                    stepLoop:
                                    while (true) {
                                        int idx = 0;
                                        int lowerPass;
                                        switch (step) {
                                            case 0:
                                                idx = j;
                                                lowerPass = 0;
                                                break;
                                            case 1:
                                                // The upper grouping is finished, so its per-line
                                                // state is cleared before the in-edges are grouped.
                                                // lowerPoint still refers to the line read before
                                                // the insert.
                                                groupChains.clear();
                                                lineChains.clear();
                                                pvIter = lowerPoint.getNodes().firstCell();
                                                step = 2;
                                                continue;
                                            case 2:
                                                if (pvIter != null) {
                                                    firstEdge = ((Node) pvIter.getItem()).firstInEdge();
                                                    phase = 2;
                                                    continue phaseLoop;
                                                }
                                                step = 3;
                                                continue;
                                            default:
                                                // A lower chain scanline is inserted after the
                                                // current position only if some target group was
                                                // found. With none, this pair is done and the scan
                                                // moves on.
                                                if (groupChains.size() > 0) {
                                                    i++;
                                                    chainStart = pvec.insert((byte) 3, i);
                                                    j = lineChains.size() - 1;
                                                    lowerPass = 1;
                                                    break;
                                                }
                                                break stepLoop;
                                        }
                                        chainLoop:
                                        while (true) {
                                            ChainNode chain;
                                            boolean uniqueLinks;
                                            Node chainNode;
                                            Object upperRef = null;
                                            Object lowerRef = null;
                                            int lowerMode;
                                            if (lowerPass != 0) {
                                                if (j < 0) {
                                                    break;
                                                }
                                                chain = (ChainNode) lineChains.get(j);
                                                // Computed per chain from the original edges'
                                                // constraints. When true, each shared segment and
                                                // connector built for this chain is marked
                                                // Constraint.GROUPED.
                                                uniqueLinks = hasUniqueLinks(chain, cmap);
                                                lowerChains.add(chain);
                                                // Each chain gets one new node on the scanline just
                                                // inserted. The index entry lets nextLowerLink find
                                                // the chain again from that node.
                                                chainNode = lf.createChainNode(chainStart, chain.key);
                                                chain.node = chainNode;
                                                reverseIndex.put(chainNode, chain);
                                                // Lower chains of one key are linked in creation
                                                // order through lastLowerChains. That map is never
                                                // cleared during the run, so the link can span
                                                // several scanlines.
                                                lowerRef = lastLowerChains.get(chain.key);
                                                lowerMode = 1;
                                            } else {
                                                if (idx < 0) {
                                                    step = 1;
                                                    continue stepLoop;
                                                }
                                                chain = (ChainNode) lineChains.get(j);
                                                uniqueLinks = hasUniqueLinks(chain, cmap);
                                                upperChains.add(chain);
                                                chainNode = lf.createChainNode(chainStart, chain.key);
                                                chain.node = chainNode;
                                                forwardIndex.put(chainNode, chain);
                                                // An open upper chain of the same group, if any,
                                                // still waits for some of its edges to reach a lower
                                                // chain. The new chain takes those edges over below.
                                                upperRef = openUpperChains.get(chain.key);
                                                lowerMode = 0;
                                            }
                                            modeLoop:
                                            while (true) {
                                                ChainNode previousChain;
                                                lowerBlock:
                                                {
                                                    // In the lower pass previousChain is the last lower
                                                    // chain of the key. In the upper pass it is the open
                                                    // upper chain, and the lower block is left at once.
                                                    if (lowerMode != 0) {
                                                        previousChain = (ChainNode) lowerRef;
                                                    } else {
                                                        previousChain = (ChainNode) upperRef;
                                                        if (!altFlow) {
                                                            break lowerBlock;
                                                        }
                                                    }
                                                    if (!altFlow) {
                                                        // Lower chain: link to the previous lower chain of the same group
                                                        if (previousChain != null) {
                                                            previousChain.next = chain;
                                                            chain.previous = previousChain;
                                                        }
                                                        lastLowerChains.put(chain.key, chain);
                                                        PointMetrics minPM = null;
                                                        PointMetrics maxPM = null;
                                                        PointMetrics minLower = null;
                                                        PointMetrics maxLower = null;
                                                        Edge seg = null;
                                                        // targetEndHints collects hints for the current
                                                        // shared segment across several edges, so it is
                                                        // cleared per chain. sourceEndHints and middleHints
                                                        // hold one edge's hints and are cleared per edge.
                                                        targetEndHints.clear();
                                                        ListCell edgeCell = chain.edges.firstCell();
                                                        int pendingCount;
                                                        edgeLoop:
                                                        while (true) {
                                                            if (edgeCell != null) {
                                                                middleHints.clear();
                                                                sourceEndHints.clear();
                                                                Edge edge = (Edge) edgeCell.getItem();
                                                                // For a reversed edge the hint ends swap: hints at
                                                                // its source belong on the target side, and the
                                                                // other way round.
                                                                int reversed = ometrics.getEdgeData(edge).isReversed() ? 1 : 0;
                                                                Node segStart = edge.target();
                                                                // Here upperRef only holds the previous segment, to
                                                                // test whether this edge shares its target.
                                                                upperRef = seg;
                                                                if (altFlow) {
                                                                    lowerMode = 0;
                                                                    continue modeLoop;
                                                                }
                                                                // Consecutive edges into one target node share a
                                                                // single segment out of the chain node; the
                                                                // target-end hints gathered for it in targetEndHints are
                                                                // written when the next segment starts.
                                                                if (upperRef == null || segStart != seg.target()) {
                                                                    if (targetEndHints.size() > 0 && seg != null) {
                                                                        hnmap.set(seg, (Hint[]) targetEndHints.toArray(new Hint[targetEndHints.size()]));
                                                                        targetEndHints.clear();
                                                                    }
                                                                    // The shared segment runs from the chain node to the
                                                                    // edge's target. It is created with the first edge
                                                                    // into that target, and later edges into the same
                                                                    // target only add their target-end hints.
                                                                    seg = lf.createLink(chainNode, segStart, edge, false, true);
                                                                    if (uniqueLinks) {
                                                                        cmap.setConstraint(seg, Constraint.GROUPED);
                                                                    }
                                                                    // In both passes minPM and maxPM track source
                                                                    // levels, and minLower and maxLower track target
                                                                    // levels. Here targets are counted once per shared
                                                                    // segment and sources once per edge; the upper pass
                                                                    // does the reverse.
                                                                    if (doSnap) {
                                                                        GlyphInfo gi = ometrics.getNodeData(segStart);
                                                                        if (gi != null) {
                                                                            PointMetrics metrics = gi.getMetrics();
                                                                            if (metrics != null) {
                                                                                int wv = metrics.getLevel();
                                                                                if (minLower == null || minLower.getLevel() > wv) {
                                                                                    minLower = metrics;
                                                                                }
                                                                                if (maxLower == null || maxLower.getLevel() < wv) {
                                                                                    maxLower = metrics;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                                // Separate the hints of the edge by the end they belong to
                                                                if (hnmap != null) {
                                                                    // srcHnmap is only read when hnmap is set. Without
                                                                    // hnmap the lists stay empty, so none of the later
                                                                    // hnmap.set calls runs.
                                                                    Hint[] segHints = (Hint[]) srcHnmap.get(edge);
                                                                    if (segHints != null && segHints.length > 0) {
                                                                        // Hints are scanned from last to first, so each list
                                                                        // holds them in the reverse of srcHnmap's order.
                                                                        int nt = segHints.length - 1;
                                                                        do {
                                                                            if (nt < 0) {
                                                                                break;
                                                                            }
                                                                            LayoutContext context = segHints[nt].getContext();
                                                                            pendingCount = reversed;
                                                                            if (altFlow) {
                                                                                break edgeLoop;
                                                                            }
                                                                            hintBlock:
                                                                            {
                                                                                // Hints at the edge's target end (source end if
                                                                                // reversed) go on the shared segment into the
                                                                                // target; hints at the other end go to sourceEndHints; all
                                                                                // others go to middleHints for the middle link.
                                                                                if (pendingCount == 0 && context.isAtTarget() || reversed != 0 && context.isAtSource()) {
                                                                                    targetEndHints.add(segHints[nt]);
                                                                                    if (!altFlow) {
                                                                                        break hintBlock;
                                                                                    }
                                                                                }
                                                                                if (reversed == 0 && context.isAtSource() || reversed != 0 && context.isAtTarget()) {
                                                                                    sourceEndHints.add(segHints[nt]);
                                                                                    if (altFlow) {
                                                                                        middleHints.add(segHints[nt]);
                                                                                    }
                                                                                } else {
                                                                                    middleHints.add(segHints[nt]);
                                                                                }
                                                                            }
                                                                            nt--;
                                                                        } while (!altFlow);
                                                                    }
                                                                }
                                                                // A grouped edge does not use sourceEndHints here: its
                                                                // source-end hints were already placed on the upper
                                                                // chain's segment when the upper pass handled the
                                                                // same edge.
                                                                Object sourceGroup = ometrics.getEdgeData(edge).getSourceGroup();
                                                                ChainNode current = chain;
                                                                groupBlock:
                                                                {
                                                                    if (sourceGroup == null) {
                                                                        // Edge without upper group: link its source directly to the chain node
                                                                        Edge link = lf.createLink(edge.source(), current.node, edge, true, false);
                                                                        if (cmap != null) {
                                                                            cmap.setConstraint(link, (Constraint) cmap.get(edge));
                                                                        }
                                                                        current.linkByEdge.put(edge, link);
                                                                        // When both lists hold hints, the link gets the
                                                                        // source-end hints followed by the middle ones.
                                                                        // Otherwise it gets whichever list is non-empty, and
                                                                        // nothing when both are empty.
                                                                        if (middleHints.size() > 0) {
                                                                            if (sourceEndHints.size() > 0) {
                                                                                sourceEndHints.addAll(middleHints);
                                                                                hnmap.set(link, (Hint[]) sourceEndHints.toArray(new Hint[sourceEndHints.size()]));
                                                                                if (!altFlow) {
                                                                                    break groupBlock;
                                                                                }
                                                                            }
                                                                            hnmap.set(link, (Hint[]) middleHints.toArray(new Hint[middleHints.size()]));
                                                                            if (!altFlow) {
                                                                                break groupBlock;
                                                                            }
                                                                        }
                                                                        if (sourceEndHints.size() <= 0) {
                                                                            break groupBlock;
                                                                        }
                                                                        hnmap.set(link, (Hint[]) sourceEndHints.toArray(new Hint[sourceEndHints.size()]));
                                                                        if (!altFlow) {
                                                                            break groupBlock;
                                                                        }
                                                                    }
                                                                    // A grouped edge that reaches a lower chain must
                                                                    // already be pending in an upper chain of its source
                                                                    // group in openUpperChains, since partner is dereferenced
                                                                    // without a check.
                                                                    ChainNode partner = (ChainNode) openUpperChains.get(sourceGroup);
                                                                    // The walk below stops at the lower chain whose
                                                                    // predecessor lies on the partner's layer or an
                                                                    // earlier one. The connector from the upper chain
                                                                    // therefore skips no lower chain in between.
                                                                    int targetLevel = ometrics.getNodeData(partner.node).getLayer();
                                                                    // Go back along the lower chains down to the level of the upper chain
                                                                    while (current.previous != null) {
                                                                        level = ometrics.getNodeData(current.previous.node).getLayer();
                                                                        bound = targetLevel;
                                                                        if (altFlow) {
                                                                            continue levelLoop;
                                                                        }
                                                                        if (level <= bound) {
                                                                            break;
                                                                        }
                                                                        if (current.inLink == null) {
                                                                            // Each lower chain gets at most one incoming
                                                                            // connector, shared by all edges routed through it;
                                                                            // its inLink and its predecessor's outLink are the
                                                                            // same edge. Trace: lower chains on layers 3, 5 and
                                                                            // 7, none before 3, with the partner on layer 2 and
                                                                            // the current chain on 7, create connectors 5 to 7
                                                                            // and 3 to 5, then stop at 3.
                                                                            current.inLink = current.previous.outLink = lf.createConnector(current.previous.node, current.node, edge);
                                                                            if (uniqueLinks) {
                                                                                cmap.setConstraint(current.inLink, Constraint.GROUPED);
                                                                            }
                                                                        }
                                                                        current = current.previous;
                                                                        if (altFlow) {
                                                                            break;
                                                                        }
                                                                    }
                                                                    // A connector from the partner to the lower chain
                                                                    // reached may already exist from an earlier edge of
                                                                    // the same groups. It is then shared, and only its
                                                                    // hints grow.
                                                                    Edge connector = partner.node.edgeTo(current.node);
                                                                    mergeBlock:
                                                                    {
                                                                        hintMergeBlock:
                                                                        {
                                                                            if (connector == null) {
                                                                                connector = lf.createConnector(partner.node, current.node, edge);
                                                                                if (uniqueLinks) {
                                                                                    cmap.setConstraint(connector, Constraint.GROUPED);
                                                                                }
                                                                                if (middleHints.size() <= 0) {
                                                                                    break hintMergeBlock;
                                                                                }
                                                                                hnmap.set(connector, (Hint[]) middleHints.toArray(new Hint[middleHints.size()]));
                                                                                if (!altFlow) {
                                                                                    break hintMergeBlock;
                                                                                }
                                                                            }
                                                                            if (middleHints.size() > 0) {
                                                                                // The new middle hints come first, followed by the
                                                                                // existing ones in reverse order, and the merged
                                                                                // array replaces the old one.
                                                                                Hint[] existingHints = (Hint[]) hnmap.get(connector);
                                                                                if (existingHints != null) {
                                                                                    int nt = existingHints.length - 1;
                                                                                    do {
                                                                                        if (nt < 0) {
                                                                                            break;
                                                                                        }
                                                                                        middleHints.add(existingHints[nt]);
                                                                                        nt--;
                                                                                        if (altFlow) {
                                                                                            break mergeBlock;
                                                                                        }
                                                                                    } while (!altFlow);
                                                                                }
                                                                                hnmap.set(connector, (Hint[]) middleHints.toArray(new Hint[middleHints.size()]));
                                                                            }
                                                                        }
                                                                        // nextUpperLink later finds this connector from the
                                                                        // partner. nextLowerLink finds it from current but
                                                                        // stops there, because the connector starts at an
                                                                        // upper chain node.
                                                                        partner.linkByEdge.put(edge, connector);
                                                                        current.linkByEdge.put(edge, connector);
                                                                        // Dropping the edge from pendingEdges marks it as
                                                                        // arrived at a lower chain; the check below depends
                                                                        // on this.
                                                                        partner.pendingEdges.remove(edge);
                                                                        partner.seenEdges.remove(edge);
                                                                    }
                                                                    // An upper chain whose pending edges have all
                                                                    // arrived leaves openUpperChains, so a later upper chain of the
                                                                    // same key starts a new sequence and gets no join
                                                                    // connector.
                                                                    if (partner.pendingEdges.isEmpty()) {
                                                                        openUpperChains.remove(sourceGroup);
                                                                    }
                                                                }
                                                                if (doSnap) {
                                                                    GlyphInfo gi = ometrics.getNodeData(edge.source());
                                                                    if (gi != null) {
                                                                        PointMetrics metrics = gi.getMetrics();
                                                                        if (metrics != null) {
                                                                            int wv = metrics.getLevel();
                                                                            if (minPM == null || minPM.getLevel() > wv) {
                                                                                minPM = metrics;
                                                                            }
                                                                            if (maxPM == null || maxPM.getLevel() < wv) {
                                                                                maxPM = metrics;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                                // An edge seen in both passes stays in touched only
                                                                // once.
                                                                if (touchedSet.add(edge)) {
                                                                    touched.add(edge);
                                                                }
                                                                edgeCell = edgeCell.next();
                                                                if (!altFlow) {
                                                                    continue;
                                                                }
                                                            }
                                                            pendingCount = targetEndHints.size();
                                                            break;
                                                        }
                                                        // Writes the hints left for the last shared segment.
                                                        // The flush inside the loop only runs when a new
                                                        // segment starts, so it never reaches this one.
                                                        if (pendingCount > 0 && seg != null) {
                                                            hnmap.set(seg, (Hint[]) targetEndHints.toArray(new Hint[targetEndHints.size()]));
                                                            targetEndHints.clear();
                                                        }
                                                        if (doSnap) {
                                                            int target;
                                                            lowerLevelBlock:
                                                            {
                                                                if (minPM != null) {
                                                                    // Lower chains aim at the middle of their sources'
                                                                    // levels, clamped into the range of their targets'
                                                                    // levels. Trace: sources on levels 2 and 9 give (2 +
                                                                    // 9) / 2 = 5, and targets spanning 6 to 8 raise it
                                                                    // to 6. With no metrics on either side the value
                                                                    // stays -1 and nothing is set.
                                                                    target = (minPM.getLevel() + maxPM.getLevel()) / 2;
                                                                    if (minLower != null) {
                                                                        if (target < minLower.getLevel()) {
                                                                            target = minLower.getLevel();
                                                                            if (!altFlow) {
                                                                                break lowerLevelBlock;
                                                                            }
                                                                        }
                                                                        if (target > maxLower.getLevel()) {
                                                                            target = maxLower.getLevel();
                                                                        }
                                                                    }
                                                                } else if (minLower != null) {
                                                                    target = minLower.getLevel();
                                                                } else {
                                                                    target = -1;
                                                                }
                                                            }
                                                            if (target > -1) {
                                                                // The chain node's node data must be a StemHinter
                                                                // here. A level for which the profile has no metrics
                                                                // leaves the node unchanged.
                                                                PointMetrics profileMetrics = profile.getMetrics(target);
                                                                if (profileMetrics != null) {
                                                                    ((StemHinter) ometrics.getNodeData(chainNode)).setMetrics(profileMetrics);
                                                                }
                                                            }
                                                        }
                                                        // Moves to the next chain down. With lowerPass set,
                                                        // the chain loop ends once j is below 0, and the
                                                        // stepLoop break then ends this scanline pair.
                                                        j--;
                                                        if (altFlow) {
                                                            break chainLoop;
                                                        }
                                                        lowerPass = 1;
                                                        break;
                                                    }
                                                }
                                                // Upper chain: take over the pending edges of the previous upper chain
                                                if (previousChain != null) {
                                                    // openUpperChains only keeps chains with pending edges, so a
                                                    // first pending edge exists and serves as the
                                                    // original edge of the join connector.
                                                    Edge latestLink = previousChain.pendingEdges.isEmpty() ? null : (Edge) previousChain.pendingEdges.iterator().next();
                                                    // The join connector runs from the previous open
                                                    // chain's node to the new one and becomes its
                                                    // outLink. nextUpperLink follows it for every edge
                                                    // that the earlier chain does not end itself.
                                                    Edge joinLink = lf.createConnector(previousChain.node, chainNode, latestLink);
                                                    if (uniqueLinks) {
                                                        cmap.setConstraint(joinLink, Constraint.GROUPED);
                                                    }
                                                    chain.inLink = joinLink;
                                                    previousChain.outLink = joinLink;
                                                    chain.previous = previousChain;
                                                    previousChain.next = chain;
                                                    // seenEdges guards against adding an edge twice to
                                                    // the new chain's pending list.
                                                    for (Edge link : (List<Edge>) previousChain.pendingEdges) {
                                                        idx = chain.seenEdges.add(link) ? 1 : 0;
                                                        if (altFlow) {
                                                            lowerPass = 0;
                                                            continue chainLoop;
                                                        }
                                                        if (idx == 0) {
                                                            continue;
                                                        }
                                                        chain.pendingEdges.add(link);
                                                        if (altFlow) {
                                                            break;
                                                        }
                                                    }
                                                    // The old chain's sets are dropped. The moved edges
                                                    // make chain's pending list non-empty, so openUpperChains is
                                                    // repointed to chain below and the old chain is no
                                                    // longer returned as a partner.
                                                    previousChain.pendingEdges.clear();
                                                    previousChain.pendingEdges = null;
                                                    previousChain.seenEdges.clear();
                                                    previousChain.seenEdges = null;
                                                }
                                                PointMetrics minPM = null;
                                                PointMetrics maxPM = null;
                                                PointMetrics minLower = null;
                                                PointMetrics maxLower = null;
                                                Edge seg = null;
                                                sourceEndHints.clear();
                                                ListCell edgeCell = chain.edges.firstCell();
                                                while (true) {
                                                    if (edgeCell != null) {
                                                        Edge edge = (Edge) edgeCell.getItem();
                                                        boolean reversed = ometrics.getEdgeData(edge).isReversed();
                                                        middleHints.clear();
                                                        Node segStart = edge.source();
                                                        lowerRef = seg;
                                                        if (altFlow) {
                                                            lowerMode = 1;
                                                            break;
                                                        }
                                                        // Consecutive edges from one source node share a
                                                        // single segment into the chain node. Phase 0 adds
                                                        // all grouped out-edges of a node in a row, so such
                                                        // edges are adjacent in chain.edges.
                                                        if (lowerRef == null || segStart != seg.source()) {
                                                            if (sourceEndHints.size() > 0 && seg != null) {
                                                                hnmap.set(seg, (Hint[]) sourceEndHints.toArray(new Hint[sourceEndHints.size()]));
                                                                sourceEndHints.clear();
                                                            }
                                                            // One segment per source node leads into the chain
                                                            // node. It is created with the first edge of that
                                                            // node, and later edges of the node reuse it and
                                                            // only add their source-end hints.
                                                            seg = lf.createLink(segStart, chainNode, edge, true, false);
                                                            if (uniqueLinks) {
                                                                cmap.setConstraint(seg, Constraint.GROUPED);
                                                            }
                                                            if (doSnap) {
                                                                GlyphInfo gi = ometrics.getNodeData(segStart);
                                                                if (gi != null) {
                                                                    PointMetrics metrics = gi.getMetrics();
                                                                    if (metrics != null) {
                                                                        int wv = metrics.getLevel();
                                                                        if (minPM == null || minPM.getLevel() > wv) {
                                                                            minPM = metrics;
                                                                        }
                                                                        if (maxPM == null || maxPM.getLevel() < wv) {
                                                                            maxPM = metrics;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        upperEdgeBlock:
                                                        {
                                                            boolean keep;
                                                            pendingBlock:
                                                            {
                                                                if (hnmap != null) {
                                                                    Hint[] segHints = (Hint[]) srcHnmap.get(edge);
                                                                    if (segHints != null && segHints.length > 0) {
                                                                        int nt = segHints.length - 1;
                                                                        do {
                                                                            if (nt < 0) {
                                                                                break;
                                                                            }
                                                                            keep = reversed;
                                                                            if (altFlow) {
                                                                                break pendingBlock;
                                                                            }
                                                                            // Source-end hints (target-end if reversed) collect
                                                                            // on the shared segment; all others go to middleHints and are
                                                                            // placed here only when the edge has no lower group.
                                                                            // An edge with a lower group gets its remaining
                                                                            // hints in the lower pass, which reads srcHnmap for
                                                                            // the same edge again.
                                                                            if (!keep && segHints[nt].getContext().isAtSource()
                                                                                    || reversed && segHints[nt].getContext().isAtTarget()) {
                                                                                sourceEndHints.add(segHints[nt]);
                                                                                if (altFlow) {
                                                                                    middleHints.add(segHints[nt]);
                                                                                }
                                                                            } else {
                                                                                middleHints.add(segHints[nt]);
                                                                            }
                                                                            nt--;
                                                                        } while (!altFlow);
                                                                    }
                                                                }
                                                                // An edge without a target group ends in this chain.
                                                                // It gets a direct link to its target and never
                                                                // becomes pending, so the chain does not wait for
                                                                // it.
                                                                if (ometrics.getEdgeData(edge).getTargetGroup() == null) {
                                                                    // Edge without lower group: link the chain node directly to its target
                                                                    Edge link = lf.createLink(chainNode, edge.target(), edge, false, true);
                                                                    chain.linkByEdge.put(edge, link);
                                                                    if (cmap != null) {
                                                                        cmap.setConstraint(link, (Constraint) cmap.get(edge));
                                                                    }
                                                                    if (middleHints.size() <= 0) {
                                                                        break upperEdgeBlock;
                                                                    }
                                                                    hnmap.set(link, (Hint[]) middleHints.toArray(new Hint[middleHints.size()]));
                                                                    if (!altFlow) {
                                                                        break upperEdgeBlock;
                                                                    }
                                                                }
                                                                // An edge with a target group waits in pendingEdges
                                                                // until a lower chain of its group takes it in the
                                                                // lower pass.
                                                                keep = chain.seenEdges.add(edge);
                                                            }
                                                            if (keep) {
                                                                chain.pendingEdges.add(edge);
                                                            }
                                                        }
                                                        if (doSnap) {
                                                            GlyphInfo gi = ometrics.getNodeData(edge.target());
                                                            if (gi != null) {
                                                                PointMetrics metrics = gi.getMetrics();
                                                                if (metrics != null) {
                                                                    int wv = metrics.getLevel();
                                                                    if (minLower == null || minLower.getLevel() > wv) {
                                                                        minLower = metrics;
                                                                    }
                                                                    if (maxLower == null || maxLower.getLevel() < wv) {
                                                                        maxLower = metrics;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        if (touchedSet.add(edge)) {
                                                            touched.add(edge);
                                                        }
                                                        edgeCell = edgeCell.next();
                                                        if (!altFlow) {
                                                            continue;
                                                        }
                                                    }
                                                    // Writes the last shared segment's source-end hints,
                                                    // since the flush inside the loop only runs when a
                                                    // new segment starts.
                                                    if (sourceEndHints.size() > 0 && seg != null) {
                                                        hnmap.set(seg, (Hint[]) sourceEndHints.toArray(new Hint[sourceEndHints.size()]));
                                                        sourceEndHints.clear();
                                                    }
                                                    // Only chains that still wait for edges are kept,
                                                    // which makes openUpperChains.get(key) the newest open upper
                                                    // chain of that group.
                                                    if (!chain.pendingEdges.isEmpty()) {
                                                        openUpperChains.put(chain.key, chain);
                                                    }
                                                    if (doSnap) {
                                                        int target;
                                                        upperLevelBlock:
                                                        {
                                                            if (minLower != null) {
                                                                // Upper chains aim at the middle of their targets'
                                                                // levels, clamped into the range of their sources'
                                                                // levels. Trace: targets on 4 and 10 give 7, and
                                                                // sources spanning 2 to 5 lower it to 5. A value
                                                                // below the source range is raised to minPM, and the
                                                                // upper check is then skipped.
                                                                target = (minLower.getLevel() + maxLower.getLevel()) / 2;
                                                                if (minPM != null) {
                                                                    if (target < minPM.getLevel()) {
                                                                        target = minPM.getLevel();
                                                                        if (!altFlow) {
                                                                            break upperLevelBlock;
                                                                        }
                                                                    }
                                                                    if (target > maxPM.getLevel()) {
                                                                        target = maxPM.getLevel();
                                                                    }
                                                                }
                                                            } else if (minPM != null) {
                                                                target = minPM.getLevel();
                                                            } else {
                                                                target = -1;
                                                            }
                                                        }
                                                        if (target > -1) {
                                                            PointMetrics profileMetrics = profile.getMetrics(target);
                                                            if (profileMetrics != null) {
                                                                ((StemHinter) ometrics.getNodeData(chainNode)).setMetrics(profileMetrics);
                                                            }
                                                        }
                                                    }
                                                    j--;
                                                    if (altFlow) {
                                                        step = 1;
                                                        continue stepLoop;
                                                    }
                                                    // step 0 reloads idx from j, so the chain loop takes
                                                    // the next chain or, once j is negative, hands over
                                                    // to step 1.
                                                    step = 0;
                                                    continue stepLoop;
                                                }
                                            }
                                        }
                                        break;
                                    }
                                    // Steps past the inserted chain scanlines onto the original
                                    // lower line, which becomes the upper line of the next pair.
                                    i++;
                                    if (altFlow) {
                                        break scanBlock;
                                    }
                                    continue scanLoop;
                                }
                            }
                        }
                        break;
                    }
                }
                // With the scan over, touched holds the edges that are hidden below.
                pending = touched;
                break;
            }
            // The original edges are replaced by the chain links
            int k = pending.size() - 1;
            while (k >= 0) {
                // Hides the edges from the last touched to the first. restoreEdgePaths later tests
                // each one with containsEdge and unhides it.
                graph.hide((Edge) touched.get(k));
                k--;
                if (altFlow) {
                    break;
                }
            }
            return;
        }
    }

    /**
     * True only for edges whose style has a bend style of type 1 or 2. Missing edge data, style or
     * metrics count as false.
     */
    private static boolean isOrthogonal(MetricsMap ometrics, Edge edge) {
        if (ometrics != null && ometrics.getEdgeData(edge) != null && ometrics.getEdgeData(edge).getStyle() != null) {
            byte type = ometrics.getEdgeData(edge).getStyle().getBendStyle().getType();
            return type == 1 || type == 2;
        }
        return false;
    }

    /**
     * Falls back to 0.0 when the edge has no style. The bevel gap in smoothEdgePath is then
     * whatever the snapper returns for zero.
     */
    private static double getMinDistance(MetricsMap ometrics, Edge edge) {
        if (ometrics != null && ometrics.getEdgeData(edge) != null && ometrics.getEdgeData(edge).getStyle() != null) {
            return ometrics.getEdgeData(edge).getStyle().getMinDistance();
        }
        return 0.0;
    }

    // Rebuilds the paths of the original edges from the links of their chains and removes the chain nodes
    public void restoreEdgePaths(LayoutGraph graph, PointList pvec, MetricsMap ometrics, HashSet edgePoints) {
        boolean altFlow = Config.ALTERNATE;
        // points is reused for each edge. It holds the link geometry in walk order before the
        // y-correction and the duplicate check below.
        List points = new ArrayList(50);
        ListCell chainCell = upperChains.firstCell();
        ChainNode chain = null;
        ListCell edgeCell = null;
        Edge edge = null;
        boolean found = false;
        PathData layout = null;
        Node node = null;
        Node otherNode = null;
        int state;
        upperLoop:
        while (true) {
            ListCell nextCell;
            if (chainCell != null) {
                chain = (ChainNode) chainCell.getItem();
                nextCell = chain.edges.firstCell();
                if (!altFlow) {
                    edgeCell = nextCell;
                    while (edgeCell != null) {
                        edge = (Edge) edgeCell.getItem();
                        // An edge that is still in the graph keeps its points and gets the new
                        // ones appended. A hidden edge is unhidden and its points cleared first.
                        found = graph.containsEdge(edge);
                        if (altFlow) {
                            state = 1;
                            break upperLoop;
                        }
                        if (!found) {
                            graph.unhide(edge);
                            layout = graph.getEdgeLayout(edge);
                            layout.clearPoints();
                            if (altFlow) {
                                layout = graph.getEdgeLayout(edge);
                            }
                        } else {
                            layout = graph.getEdgeLayout(edge);
                        }
                        // The walk starts at the shared segment from the edge's source into this
                        // upper chain's node.
                        Edge link = chain.node.edgeFrom(edge.source());
                        points.clear();
                        while (link != null) {
                            PathData linkLayout = graph.getEdgeLayout(link);
                            node = link.source();
                            otherNode = edge.source();
                            if (altFlow) {
                                state = 2;
                                break upperLoop;
                            }
                            sourceBlock:
                            {
                                // The link that leaves the original source supplies the edge's
                                // start point instead of an interior point. Every other link adds
                                // its source point as a bend.
                                if (node == otherNode) {
                                    layout.setStartPoint(linkLayout.getStartPoint());
                                    if (!altFlow) {
                                        break sourceBlock;
                                    }
                                }
                                PointD p = graph.getSourcePoint(link);
                                points.add(p);
                                // For chains of two or more edges, the points the edges share are
                                // recorded in edgePoints. The y-correction below and
                                // smoothEdgePath test for them.
                                if (chain.edges.size() > 1) {
                                    edgePoints.add(new EdgePoint(edge, p, null));
                                }
                            }
                            int bendIndex = 0;
                            while (true) {
                                bendBlock:
                                {
                                    if (bendIndex < linkLayout.pointCount()) {
                                        points.add(linkLayout.getPoint(bendIndex));
                                        bendIndex++;
                                        if (altFlow) {
                                            break bendBlock;
                                        }
                                        if (!altFlow) {
                                            continue;
                                        }
                                    }
                                    // Likewise, the link that reaches the original target supplies
                                    // the end point, and any other link adds its target point.
                                    if (link.target() == edge.target()) {
                                        layout.setEndPoint(linkLayout.getEndPoint());
                                        if (!altFlow) {
                                            break;
                                        }
                                    }
                                }
                                PointD p = graph.getTargetPoint(link);
                                points.add(p);
                                if (chain.edges.size() > 1) {
                                    edgePoints.add(new EdgePoint(edge, p, null));
                                }
                                break;
                            }
                            // Moves to the link this edge takes out of the next upper chain node.
                            // The walk stops at the target, or when the link leads out of the
                            // upper chains.
                            link = nextUpperLink(link.target(), edge);
                            if (altFlow) {
                                break;
                            }
                        }
                        // last starts at the edge's source point, so a point equal to it or to its
                        // predecessor is not added.
                        PointD last = graph.getSourcePoint(edge);
                        int pointIndex = 0;
                        while (pointIndex < points.size()) {
                            PointD p = (PointD) points.get(pointIndex);
                            found = edgePoints.contains(new EdgePoint(edge, p, null));
                            if (altFlow) {
                                state = 1;
                                break upperLoop;
                            }
                            // A shared point with a smaller y than the previous point is moved to
                            // that y, and the moved point is recorded as well. Trace: after (10,
                            // 50), a shared point (30, 40) becomes (30, 50).
                            if (found && p.y < last.y) {
                                p = new PointD(p.x, last.y);
                                edgePoints.add(new EdgePoint(edge, p, null));
                            }
                            if (!last.equals(p)) {
                                layout.addPoint(p.x, p.y);
                            }
                            last = p;
                            pointIndex++;
                            if (altFlow) {
                                break;
                            }
                        }
                        edgeCell = edgeCell.next();
                        if (altFlow) {
                            break;
                        }
                    }
                    chainCell = chainCell.next();
                    if (!altFlow) {
                        continue;
                    }
                    nextCell = lowerChains.firstCell();
                }
            } else {
                nextCell = lowerChains.firstCell();
            }
            chainCell = nextCell;
            state = 0;
            break;
        }
        Object item = null;
        Node chainNode = null;
        boolean present = false;
        int removeState;
        lowerLoop:
        while (true) {
            ListCell nextCell;
            chainsDone:
            {
                lowerDone:
                {
                    nextChain:
                    {
                        switch (state) {
                            case 0:
                                if (chainCell != null) {
                                    chain = (ChainNode) chainCell.getItem();
                                    nextCell = chain.edges.firstCell();
                                    if (!altFlow) {
                                        edgeCell = nextCell;
                                        break;
                                    }
                                    break chainsDone;
                                }
                                break lowerDone;
                            case 1:
                                // Same visibility test as in the upper loop. An edge already
                                // restored there is still visible and keeps its points; any other
                                // edge is unhidden and cleared.
                                if (!found) {
                                    graph.unhide(edge);
                                    layout = graph.getEdgeLayout(edge);
                                    layout.clearPoints();
                                    if (altFlow) {
                                        layout = graph.getEdgeLayout(edge);
                                    }
                                } else {
                                    layout = graph.getEdgeLayout(edge);
                                }
                                // The walk starts at this lower chain's node and its shared
                                // segment to the edge's target, then goes backwards toward the
                                // source.
                                node = chain.node;
                                otherNode = edge.target();
                                state = 2;
                                continue;
                            default: {
                                Edge link = node.edgeTo(otherNode);
                                points.clear();
                                while (link != null) {
                                    PathData linkLayout = graph.getEdgeLayout(link);
                                    node = link.target();
                                    otherNode = edge.target();
                                    if (altFlow) {
                                        state = 2;
                                        continue lowerLoop;
                                    }
                                    targetBlock:
                                    {
                                        if (node == otherNode) {
                                            layout.setEndPoint(linkLayout.getEndPoint());
                                            if (!altFlow) {
                                                break targetBlock;
                                            }
                                        }
                                        PointD p = graph.getTargetPoint(link);
                                        points.add(p);
                                        if (chain.edges.size() > 1) {
                                            edgePoints.add(new EdgePoint(edge, p, null));
                                        }
                                    }
                                    // Bends are read in reverse because the walk runs against the
                                    // link direction. The whole list is reversed again when the
                                    // points are added.
                                    int bendIndex = linkLayout.pointCount() - 1;
                                    while (true) {
                                        bendBlock:
                                        {
                                            if (bendIndex >= 0) {
                                                points.add(linkLayout.getPoint(bendIndex));
                                                bendIndex--;
                                                if (altFlow) {
                                                    break bendBlock;
                                                }
                                                if (!altFlow) {
                                                    continue;
                                                }
                                            }
                                            if (link.source() == edge.source()) {
                                                layout.setStartPoint(linkLayout.getStartPoint());
                                                if (!altFlow) {
                                                    break;
                                                }
                                            }
                                        }
                                        PointD p = graph.getSourcePoint(link);
                                        points.add(p);
                                        if (chain.edges.size() > 1) {
                                            edgePoints.add(new EdgePoint(edge, p, null));
                                        }
                                        break;
                                    }
                                    // Stops at the original source, or before a link that starts
                                    // at an upper chain node, because the upper walk already added
                                    // that connector.
                                    link = nextLowerLink(link.source(), edge);
                                    if (altFlow) {
                                        break;
                                    }
                                }
                                // Points were collected from the target backwards
                                PointD last = layout.pointCount() > 0 ? layout.getPoint(layout.pointCount() - 1) : graph.getSourcePoint(edge);
                                int pointIndex = points.size() - 1;
                                while (pointIndex >= 0) {
                                    PointD p = (PointD) points.get(pointIndex);
                                    found = edgePoints.contains(new EdgePoint(edge, p, null));
                                    if (altFlow) {
                                        state = 1;
                                        continue lowerLoop;
                                    }
                                    if (found && p.y < last.y) {
                                        p = new PointD(p.x, last.y);
                                        edgePoints.add(new EdgePoint(edge, p, null));
                                    }
                                    if (!last.equals(p)) {
                                        layout.addPoint(p.x, p.y);
                                    }
                                    last = p;
                                    pointIndex--;
                                    if (altFlow) {
                                        break;
                                    }
                                }
                                edgeCell = edgeCell.next();
                                if (altFlow) {
                                    break nextChain;
                                }
                                break;
                            }
                        }
                        if (edgeCell != null) {
                            edge = (Edge) edgeCell.getItem();
                            if (!altFlow) {
                                found = graph.containsEdge(edge);
                                state = 1;
                                continue;
                            }
                            removeState = 1;
                            break;
                        }
                    }
                    chainCell = chainCell.next();
                    if (!altFlow) {
                        state = 0;
                        continue;
                    }
                }
                nextCell = upperChains.firstCell();
            }
            chainCell = nextCell;
            // Remove the chain nodes
            while (true) {
                // Chain nodes are removed only after every path has been copied, because the walks
                // read the links attached to them.
                if (chainCell != null) {
                    chainNode = ((ChainNode) chainCell.getItem()).node;
                    present = graph.containsNode(chainNode);
                    if (altFlow) {
                        removeState = 2;
                        break;
                    }
                    if (present) {
                        graph.removeNode(chainNode);
                    }
                    chainCell = chainCell.next();
                    if (!altFlow) {
                        continue;
                    }
                }
                chainCell = lowerChains.firstCell();
                removeState = 0;
                break;
            }
            break;
        }
        // Same removal for the lower chains' nodes. The containsNode check skips any node that is
        // no longer in the graph.
        while (true) {
            switch (removeState) {
                case 0:
                    if (chainCell != null) {
                        item = chainCell.getItem();
                        removeState = 1;
                        continue;
                    }
                    break;
                case 1:
                    chainNode = ((ChainNode) item).node;
                    present = graph.containsNode(chainNode);
                    removeState = 2;
                    continue;
                default:
                    if (present) {
                        graph.removeNode(chainNode);
                    }
                    chainCell = chainCell.next();
                    if (altFlow) {
                        break;
                    }
                    removeState = 0;
                    continue;
            }
            return;
        }
    }

    private static boolean isUpward(PointD first, PointD second) {
        // Up and down are judged by y: upward means the first point has the larger y.
        return isVertical(first, second) && first.y > second.y;
    }

    private static boolean isDownward(PointD first, PointD second) {
        return isVertical(first, second) && first.y < second.y;
    }

    private static boolean isVertical(PointD first, PointD second) {
        double dx = Math.abs(first.getX() - second.getX());
        double dy = Math.abs(first.getY() - second.getY());
        // Identical points are neither vertical nor horizontal, because dx < dy fails when both
        // are 0. Trace: dx 0.05 and dy 100 give a ratio of 0.0005, which counts as vertical.
        return dx < dy && dx / dy < EPSILON;
    }

    private static boolean isHorizontal(PointD first, PointD second) {
        double dx = Math.abs(first.getX() - second.getX());
        double dy = Math.abs(first.getY() - second.getY());
        // A segment is horizontal when the vertical difference is under a thousandth of the
        // horizontal one.
        return dx > dy && dy / dx < EPSILON;
    }

    /**
     * Visits every edge currently in the graph, including the original edges that restoreEdgePaths
     * unhid.
     */
    public void smoothEdgePaths(LayoutGraph graph, MetricsMap ometrics, HashSet edgePoints, GridSnapper snapper) {
        boolean altFlow = Config.ALTERNATE;
        EdgeCursor cursor = graph.edges();
        while (cursor.isValid()) {
            Edge edge = cursor.edge();
            EdgeData data = ometrics.getEdgeData(edge);
            // Only edges that cross layers, belong to a source or target group and use a bend
            // style of type 1 or 2 are smoothed.
            if (!edge.isSelfLoop() && !isSameLayer(edge, ometrics)
                    && (data.getSourceGroup() != null || data.getTargetGroup() != null) && isOrthogonal(ometrics, edge)) {
                smoothEdgePath(edge, graph, ometrics, edgePoints, snapper);
            }
            cursor.advance();
            if (altFlow) {
                break;
            }
        }
    }

    private static boolean isSameLayer(Edge edge, MetricsMap ometrics) {
        // Compares the layers from the node metrics, so both end nodes need metrics.
        return ometrics.getNodeData(edge.source()).getLayer() == ometrics.getNodeData(edge.target()).getLayer();
    }

    private static void appendPoint(ItemList points, PointD point) {
        // Skips a point equal to the last one added, so consecutive duplicates never reach the
        // result.
        if (points.isEmpty() || !points.last().equals(point)) {
            points.add(point);
        }
    }

    private static void appendCoordinates(ItemList points, double x, double y) {
        PointD last = (PointD) points.last();
        // Applies the same check to raw coordinates and creates the point only when it differs
        // from the last.
        if (last == null || last.x != x || last.y != y) {
            points.add(new PointD(x, y));
        }
    }

    /**
     * Applies the same test as isOrthogonal.
     */
    private static boolean isOrthogonalEdge(Edge edge, MetricsMap ometrics) {
        if (ometrics != null && ometrics.getEdgeData(edge) != null && ometrics.getEdgeData(edge).getStyle() != null) {
            byte type = ometrics.getEdgeData(edge).getStyle().getBendStyle().getType();
            return type == 1 || type == 2;
        }
        return false;
    }

    // Replaces sharp down-across-down steps of the path by beveled corners
    private static void smoothEdgePath(Edge edge, LayoutGraph graph, MetricsMap ometrics, HashSet edgePoints,
            GridSnapper snapper) {
        boolean altFlow = Config.ALTERNATE;
        ItemList points = graph.getPoints(edge);
        // With fewer than four points, the window of anchor plus three points never fills, so the
        // path is left as it is.
        if (points.size() < 4) {
            return;
        }
        PointD[] pts = (PointD[]) points.toArray(new PointD[points.size()]);
        boolean orthogonal = isOrthogonalEdge(edge, ometrics);
        // Example: a minimum distance of 10 gives about 7.07, which the snapper then adjusts.
        double gap = snapper.snap(getMinDistance(ometrics, edge) / SQRT2);
        ItemList result = new ItemList();
        PointD anchor = pts[0];
        PointD carried = null;
        boolean useCarried = false;
        int k = 1;
        // anchor is the last settled point, and p1, p2 and p3 form the window after it. The loop
        // runs only while three points remain after anchor.
        while (k + 2 < pts.length) {
            // After two horizontal steps, p1 is carried into the next window, which drops the
            // middle point. Trace: (0, 10), (5, 10), (9, 10) leave (0, 10) followed directly by
            // (9, 10).
            PointD p1 = useCarried ? carried : pts[k];
            PointD p2 = pts[k + 1];
            PointD p3 = pts[k + 2];
            useCarried = false;
            bendBlock:
            {
                // A straight downward run moves the anchor forward one point at a time and keeps
                // every point.
                if (isVertical(anchor, p1) && isVertical(p1, p2)) {
                    if (isDownward(anchor, p1) && isDownward(p1, p2)) {
                        appendPoint(result, anchor);
                        anchor = p1;
                        if (!altFlow) {
                            break bendBlock;
                        }
                    }
                    // A down step followed by an up step drops the tip p1. The anchor is added but
                    // not moved, so the next window starts at p2.
                    if (!isDownward(anchor, p1) || !isUpward(p1, p2)) {
                        break bendBlock;
                    }
                    appendPoint(result, anchor);
                    if (!altFlow) {
                        break bendBlock;
                    }
                }
                if (isHorizontal(p1, p2) && isHorizontal(p2, p3)) {
                    carried = p1;
                    useCarried = true;
                    if (!altFlow) {
                        break bendBlock;
                    }
                }
                // Bevels a down-across-down stair: anchor to p1 goes down, p1 to p2 goes across,
                // and p2 to p3 goes down.
                if ((orthogonal || edgePoints.contains(new EdgePoint(edge, p1, null))
                        || edgePoints.contains(new EdgePoint(edge, p2, null))) && isDownward(anchor, p1)
                        && isHorizontal(p1, p2)) {
                    PointD p4 = k + 3 < pts.length ? pts[k + 3] : null;
                    // A short up-then-down jog after the horizontal step is skipped by treating p4
                    // as p3.
                    if (isUpward(p2, p3) && p4 != null && isDownward(p3, p4)) {
                        p3 = p4;
                        k++;
                    }
                    if (isDownward(p2, p3)) {
                        double dx = Math.abs(p1.x - p2.x);
                        double dy = Math.abs(anchor.y - p1.y);
                        cornerBlock:
                        {
                            // A full bevel needs a horizontal run of more than three gaps and a
                            // drop of more than one gap. Trace: gap 5, anchor (0, 0), p1 (0, 20)
                            // and p2 (30, 20) give (0, 15), (5, 20), (25, 20) and the new anchor
                            // (30, 25).
                            if (dx > 3.0 * gap && dy > gap) {
                                appendPoint(result, anchor);
                                appendCoordinates(result, p1.x, p1.y - gap);
                                if (p1.x < p2.x) {
                                    appendCoordinates(result, p1.x + gap, p1.y);
                                    appendCoordinates(result, p2.x - gap, p2.y);
                                    if (altFlow) {
                                        appendCoordinates(result, p1.x - gap, p1.y);
                                        appendCoordinates(result, p2.x + gap, p2.y);
                                    }
                                } else {
                                    appendCoordinates(result, p1.x - gap, p1.y);
                                    appendCoordinates(result, p2.x + gap, p2.y);
                                }
                                anchor = new PointD(p2.x, p2.y + gap);
                                appendPoint(result, anchor);
                                if (!altFlow) {
                                    break cornerBlock;
                                }
                            }
                            // Otherwise both corners meet in one diagonal that covers half the run
                            // each way, shortened when the drop before p1 is less than that half.
                            double half = dx / 2.0;
                            appendPoint(result, anchor);
                            double available = Math.abs(anchor.y - p1.y);
                            if (half > available) {
                                // Trace: gap 5, anchor (0, 0), p1 (0, 4) and p2 (20, 4). half is
                                // 10 but only 4 is available, so reduced is 3.2, giving (0, 0.8),
                                // (3.2, 4), (16.8, 4) and the new anchor (20, 7.2).
                                double reduced = available * 0.8;
                                appendCoordinates(result, p1.x, p1.y - reduced);
                                if (p1.x < p2.x) {
                                    appendCoordinates(result, p1.x + reduced, p1.y);
                                    appendCoordinates(result, p2.x - reduced, p2.y);
                                    if (altFlow) {
                                        appendCoordinates(result, p1.x - reduced, p1.y);
                                        appendCoordinates(result, p2.x + reduced, p2.y);
                                    }
                                } else {
                                    appendCoordinates(result, p1.x - reduced, p1.y);
                                    appendCoordinates(result, p2.x + reduced, p2.y);
                                }
                                anchor = new PointD(p2.x, p2.y + reduced);
                                appendPoint(result, anchor);
                                if (!altFlow) {
                                    break cornerBlock;
                                }
                            }
                            // Trace: anchor (0, 0), p1 (0, 20) and p2 (8, 20). half is 4, so the
                            // path goes to (0, 16) and on to the new anchor (8, 24), a diagonal of
                            // 8 across and 8 down.
                            appendCoordinates(result, p1.x, p1.y - half);
                            anchor = new PointD(p2.x, p2.y + half);
                        }
                        // The new anchor stands in for p2, so this extra step makes the window
                        // skip it.
                        k++;
                        if (!altFlow) {
                            break bendBlock;
                        }
                    }
                    // When the step after the horizontal is not downward, no bevel is made and p1
                    // simply becomes the anchor.
                    appendPoint(result, anchor);
                    anchor = p1;
                    if (altFlow) {
                        appendPoint(result, anchor);
                        anchor = p1;
                    }
                } else {
                    appendPoint(result, anchor);
                    anchor = p1;
                }
            }
            // When the window reaches the end, the anchor and the remaining points are added,
            // since the loop ends before they could enter a window.
            if (k + 3 >= pts.length) {
                appendPoint(result, anchor);
                appendPoint(result, pts[k + 1]);
                if (k + 2 < pts.length) {
                    appendPoint(result, pts[k + 2]);
                }
            }
            k++;
            if (altFlow) {
                break;
            }
        }
        // The rebuilt list replaces the edge's points.
        graph.setPoints(edge, result);
    }

    /**
     * Returns null at the edge's target or at a node with no upper chain. This ends the upper walk
     * after the connector into a lower chain.
     */
    private Edge nextUpperLink(Node node, Edge edge) {
        if (node == edge.target()) {
            return null;
        }
        ChainNode chain = (ChainNode) forwardIndex.get(node);
        if (chain == null) {
            return null;
        }
        Edge link = (Edge) chain.linkByEdge.get(edge);
        if (link == null) {
            link = chain.outLink;
        }
        return link;
    }

    private Edge nextLowerLink(Node node, Edge edge) {
        if (node == edge.source()) {
            return null;
        }
        ChainNode chain = (ChainNode) reverseIndex.get(node);
        if (chain == null) {
            return null;
        }
        // A link stored under the edge takes priority. Otherwise inLink leads to the previous
        // lower chain.
        Edge link = (Edge) chain.linkByEdge.get(edge);
        if (link == null) {
            link = chain.inLink;
        }
        // Links starting at an upper chain node were already taken by the upper pass
        if (link != null && forwardIndex.containsKey(link.source())) {
            return null;
        }
        return link;
    }

    /**
     * Afterwards restoreEdgePaths cannot run, since it reads upperChains. profile is kept for the
     * next run.
     */
    public void dispose(LayoutGraph graph) {
        forwardIndex = null;
        reverseIndex = null;
        upperChains = null;
        lowerChains = null;
    }
}
