/*
 * Keeps named router configurations, each a RouterConfig filled from a map keyed by component
 * interface class. addConfig builds and stores one, getComponent reads a single component back by
 * name and class, applyConfig attaches one to a ConfigurableNode, and removeConfig drops it.
 * getConfigNames exposes the current names. Each instance also builds a separate default
 * configuration with a default bend handler and path calculator, but never stores it under a name.
 */
package app.table;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 *  Registry für benannte Konfigurations-Sets.
 */
public final class RouterRegistry {

    /**
     * Maps a configuration name to its RouterConfig; a name registered twice keeps only the latest
     * config.
     */
    Map configs;
    /**
     * A read-only live view of the map's keys, so it reflects later additions and removals without
     * being rebuilt, and callers cannot change the registry through it.
     */
    Set configNames;
    /**
     * Never put into configs, so it is reachable only through getDefaultConfig and not by name
     * lookups, unless some config is separately registered under the same name.
     */
    private final RouterConfig defaultConfig;


    {
        defaultConfig = new RouterConfig("DEFAULT");
        // Only the two components that addConfig insists on are set here; every other slot is left
        // as the RouterConfig constructor leaves it.
        defaultConfig.bendEditor = new DefaultBendHandler();
        defaultConfig.pathCalculator = new DefaultPathCalculator();
        configs = new HashMap();
        configNames = Collections.unmodifiableSet(configs.keySet());
    }

    /**
     * Package-private, so only code in app.table can create a registry.
     */
    RouterRegistry() {
    }

    /**
     *  Erzeuge Standard-Bestandteile.
     */
    public Map createDefaultComponents() {
        // Each call returns a new map with new instances of the two components addConfig requires,
        // keyed by BendEditor and PathCalculator, so the map passes addConfig's checks unchanged.
        Map map = new HashMap();
        try {
            map.put(BendEditor.class, new DefaultBendHandler());
            map.put(PathCalculator.class, new DefaultPathCalculator());
            return map;
        }
        catch (IllegalArgumentException illegalArgumentException) {
            throw illegalArgumentException;
        }
    }

    /**
     *  Fügt der Registry eine neue Bestandteil-Map unter gegebenem
     *  Namen ein. Weitere Map-Entries dürfen fehlen - dann werden
     *  für Klassen-basierte Operationen Null-Werte geliefert.
     */
    public void addConfig(String name, Map map) {
        try {
            // Every entry is read by its interface class key. An absent key leaves that slot null,
            // and a value of the wrong type fails its cast with a ClassCastException before
            // anything is stored.
            RouterConfig routerConfig = new RouterConfig(name);
            routerConfig.options = (RouteOptions)map.get(RouteOptions.class);
            routerConfig.spacing = (SpacingRule)map.get(SpacingRule.class);
            routerConfig.portResolver = (PortResolver)map.get(PortResolver.class);
            routerConfig.obstacleMap = (ObstacleMap)map.get(ObstacleMap.class);
            routerConfig.labelPlacer = (LabelPlacer)map.get(LabelPlacer.class);
            routerConfig.pathCalculator = (PathCalculator)map.get(PathCalculator.class);
            routerConfig.penaltyRule = (PenaltyRule)map.get(PenaltyRule.class);
            routerConfig.costRule = (CostRule)map.get(CostRule.class);
            routerConfig.nodeIndex = (NodeIndex)map.get(NodeIndex.class);
            routerConfig.painter = (PathPainter)map.get(PathPainter.class);
            routerConfig.bendEditor = (BendEditor)map.get(BendEditor.class);
            routerConfig.weightRule = (WeightRule)map.get(WeightRule.class);
            routerConfig.clearanceRule = (ClearanceRule)map.get(ClearanceRule.class);
            routerConfig.reporter = (RouteReporter)map.get(RouteReporter.class);
            routerConfig.logger = (RouteLogger)map.get(RouteLogger.class);
            routerConfig.solver = (RouteSolver)map.get(RouteSolver.class);
            // Only these two components are mandatory. The checks run before the put, so a
            // rejected map leaves any existing config under the same name in place.
            if (routerConfig.pathCalculator == null) {
                throw new IllegalArgumentException("Need PathCalculator instance!");
            }
            if (routerConfig.bendEditor == null) {
                throw new IllegalArgumentException("Need BendHandler instance!");
            }
            // Replaces any earlier config registered under the same name; this method does not
            // touch nodes that were given the earlier one.
            this.configs.put(name, routerConfig);
        }
        catch (IllegalArgumentException illegalArgumentException) {
            throw illegalArgumentException;
        }
    }

    /**
     *  Bestimmt eine an der Registry registrierte Komponente.
     *
     * @param cl Typ der zu bestimmenden Komponente
     */
    public Object getComponent(String name, Class cl) {
        // An unknown name yields null rather than an exception, so a null result can mean either a
        // missing config or an empty slot.
        RouterConfig routerConfig = (RouterConfig)this.configs.get(name);
        try {
            if (routerConfig == null) {
                return null;
            }
            try {
                // The class is compared by identity, not assignability. Asking for
                // DefaultBendHandler.class instead of BendEditor.class falls through every test
                // and returns null.
                if (cl == RouteOptions.class) {
                    return routerConfig.options;
                }
            }
            catch (IllegalArgumentException illegalArgumentException) {
                throw illegalArgumentException;
            }
            try {
                if (cl == SpacingRule.class) {
                    return routerConfig.spacing;
                }
            }
            catch (IllegalArgumentException illegalArgumentException) {
                throw illegalArgumentException;
            }
            try {
                if (cl == PortResolver.class) {
                    return routerConfig.portResolver;
                }
            }
            catch (IllegalArgumentException illegalArgumentException) {
                throw illegalArgumentException;
            }
            try {
                if (cl == ObstacleMap.class) {
                    return routerConfig.obstacleMap;
                }
            }
            catch (IllegalArgumentException illegalArgumentException) {
                throw illegalArgumentException;
            }
            try {
                if (cl == LabelPlacer.class) {
                    return routerConfig.labelPlacer;
                }
            }
            catch (IllegalArgumentException illegalArgumentException) {
                throw illegalArgumentException;
            }
            try {
                if (cl == PathCalculator.class) {
                    return routerConfig.pathCalculator;
                }
            }
            catch (IllegalArgumentException illegalArgumentException) {
                throw illegalArgumentException;
            }
            try {
                if (cl == PenaltyRule.class) {
                    return routerConfig.penaltyRule;
                }
            }
            catch (IllegalArgumentException illegalArgumentException) {
                throw illegalArgumentException;
            }
            try {
                if (cl == CostRule.class) {
                    return routerConfig.costRule;
                }
            }
            catch (IllegalArgumentException illegalArgumentException) {
                throw illegalArgumentException;
            }
            try {
                if (cl == NodeIndex.class) {
                    return routerConfig.nodeIndex;
                }
            }
            catch (IllegalArgumentException illegalArgumentException) {
                throw illegalArgumentException;
            }
            try {
                if (cl == PathPainter.class) {
                    return routerConfig.painter;
                }
            }
            catch (IllegalArgumentException illegalArgumentException) {
                throw illegalArgumentException;
            }
            try {
                if (cl == BendEditor.class) {
                    return routerConfig.bendEditor;
                }
            }
            catch (IllegalArgumentException illegalArgumentException) {
                throw illegalArgumentException;
            }
            try {
                if (cl == WeightRule.class) {
                    return routerConfig.weightRule;
                }
            }
            catch (IllegalArgumentException illegalArgumentException) {
                throw illegalArgumentException;
            }
            try {
                if (cl == ClearanceRule.class) {
                    return routerConfig.clearanceRule;
                }
            }
            catch (IllegalArgumentException illegalArgumentException) {
                throw illegalArgumentException;
            }
            try {
                if (cl == RouteReporter.class) {
                    return routerConfig.reporter;
                }
            }
            catch (IllegalArgumentException illegalArgumentException) {
                throw illegalArgumentException;
            }
            try {
                if (cl == RouteLogger.class) {
                    return routerConfig.logger;
                }
            }
            catch (IllegalArgumentException illegalArgumentException) {
                throw illegalArgumentException;
            }
            if (cl == RouteSolver.class) {
                return routerConfig.solver;
            }
            // Any class other than the sixteen component types ends here with null.
            return null;
        }
        catch (IllegalArgumentException illegalArgumentException) {
            throw illegalArgumentException;
        }
    }

    /**
     * Hands out the shared instance itself, so changes made through it affect every caller of this
     * registry.
     */
    RouterConfig getDefaultConfig() {
        return this.defaultConfig;
    }

    /**
     *  Wende ein Routing-Set auf einen Knoten an. Nach dem Setzen
     *  der Konfiguration wird der Knoten durch Aufruf von
     *  {@link ConfigurableNode#refresh()} aktualisiert.
     */
    public void applyConfig(ConfigurableNode configurableNode, String name) {
        RouterConfig routerConfig = (RouterConfig)this.configs.get(name);
        try {
            // Unlike getComponent, this method treats an unknown name as an error and throws
            // IllegalArgumentException with no message.
            if (routerConfig == null) {
                throw new IllegalArgumentException();
            }
            try {
                // When the node already holds this exact config instance, the call returns without
                // reporting or refreshing, so re-applying the same name does nothing.
                if (ConfigurableNode.getConfig(configurableNode) == routerConfig) return;
                try {
                    ConfigurableNode.setConfig(configurableNode, routerConfig);
                    // The reporter, if the config has one, is told about the node after the config
                    // is set and before refresh runs.
                    if (ConfigurableNode.getConfig(configurableNode).reporter != null) {
                        ConfigurableNode.getConfig(configurableNode).reporter.report(configurableNode);
                    }
                    configurableNode.refresh();
                }
                catch (IllegalArgumentException illegalArgumentException) {
                    throw illegalArgumentException;
                }
            }
            catch (IllegalArgumentException illegalArgumentException) {
                throw illegalArgumentException;
            }
        }
        catch (IllegalArgumentException illegalArgumentException) {
            throw illegalArgumentException;
        }
    }

    /**
     *  Bestimme die Namen aller registrierten Routing-Sets.
     */
    public Set getConfigNames() {
        // Callers receive the live view, so iterating it while configs are added or removed risks
        // a ConcurrentModificationException.
        return this.configNames;
    }

    /**
     *  Entferne eine Konfiguration.
     *
     */
    public void removeConfig(String name) {
        // Removing an absent name does nothing. Only the map entry goes; nodes this registry
        // already configured are not touched here.
        this.configs.remove(name);
    }

    private static final long key = ConstantTable.join(2561244077476186251L, -658713909121662952L, null).advance(20545989422465L);
}
