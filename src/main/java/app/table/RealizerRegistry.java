package app.table;

import a.g.*;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A registry of named configurations which can be applied to
 * {@link app.table.GenericNodeRealizer}s.
 * 
 * <p>Each configuration is built from a map whose keys are the
 * configuration types listed below and whose values are the
 * implementations to use for them.</p>
 * 
 * <p>No instances of this class can be created by clients.</p>
 * 
 * <p>Supported configuration types:
 * <ul>
 *  <li>{@link a.g.gI}</li>
 *  <li>{@link a.g.dW}</li>
 *  <li>{@link a.g.z}</li>
 *  <li>{@link a.g.j_}</li>
 *  <li>{@link a.g.Z}</li>
 *  <li>{@link a.g.aV}</li>
 *  <li>{@link a.g.lk}</li>
 *  <li>{@link a.g.gG}</li>
 *  <li>{@link a.g.l3}</li>
 *  <li>{@link a.g.cx}</li>
 *  <li>{@link a.g.b.G}</li>
 *  <li>{@link a.g.jU}</li>
 *  <li>{@link a.g.gk}</li>
 *  <li>{@link a.g.fN}</li>
 *  <li>{@link a.g.iZ}</li>
 *  <li>{@link a.g.eb}</li>
 *  <li>{@link a.g.gY}</li>
 * </ul>
 * </p>
 */
public final class RealizerRegistry
{

  /**
   * Creates the registry with an empty set of named configurations.
   */
  RealizerRegistry()
  {
    super();
    // The default configuration is never put into the name map, so it does not appear in
    // getConfigurationNames and removeConfiguration cannot remove it.
    defaultConfiguration = new RealizerConfig("DEFAULT");
    configurations = new HashMap();
    // A read-only live view of the map's keys: additions and removals show up here without
    // rebuilding, but callers cannot change the map through it.
    configurationNames = Collections.unmodifiableSet(configurations.keySet());
  }

  /**
   * Creates a new, empty map that can be filled with configuration
   * objects and passed to
   * {@link #addConfiguration(java.lang.String, java.util.Map) addConfiguration}.
   *
   * @return a new empty map
   */
  public Map newConfigurationMap()
  {
    // Keys are the configuration type Class objects listed in the class comment; an entry under
    // any other key is ignored.
    return new HashMap();
  }

  /**
   * Adds a new named configuration to the registry.
   * If a configuration with the given name already exists,
   * it is replaced.
   *
   * @param configName the name of the configuration
   * @param configurationSpecification the configuration objects keyed by their type
   */
  public void addConfiguration(String configName, Map configurationSpecification)
  {
    // The map's values are read into the new configuration now, so later changes to the map do not
    // affect it. Replacing a name stores a new object; realizers already holding the old one keep
    // it.
    final RealizerConfig config = createConfiguration(configName, configurationSpecification);
    configurations.put(configName, config);
  }

  /**
   * Retrieves a configuration object for a given configuration name and type, or null 
   * in case no such configuration exists or the type is not supported.
   * 
   * <p>The second parameter is one of the configuration types listed in the
   * class documentation.</p>
   *
   * @param configName    the name of the configuration
   * @param configItem    the type of configuration
   * @return              the configuration object, or null
   */
  public Object getConfiguredValue(String configName, Class configItem)
  {
    // An unknown name yields null here, whereas getConfiguration throws for it.
    final RealizerConfig config = (RealizerConfig)configurations.get(configName);
    if (config == null)
    {
      return null;
    }

    // Each block resolves its type once and caches the Class in a static field of
    // GenericNodeRealizer. Matching uses ==, so only the exact listed type matches; a subtype or
    // supertype Class falls through to null.
    Class key;

    key = GenericNodeRealizer.painterClass;
    if (key == null) key = GenericNodeRealizer.painterClass = GenericNodeRealizer.loadClass("a.g.gI");
    if (configItem == key)
    {
      return config.painter;
    }
    key = GenericNodeRealizer.intersectionTestFactoryClass;
    if (key == null) key = GenericNodeRealizer.intersectionTestFactoryClass = GenericNodeRealizer.loadClass("a.g.dW");
    if (configItem == key)
    {
      return config.intersectionTestFactory;
    }
    key = GenericNodeRealizer.painterFactoryClass;
    if (key == null) key = GenericNodeRealizer.painterFactoryClass = GenericNodeRealizer.loadClass("a.g.z");
    if (configItem == key)
    {
      return config.painterFactory;
    }
    key = GenericNodeRealizer.locationModelClass;
    if (key == null) key = GenericNodeRealizer.locationModelClass = GenericNodeRealizer.loadClass("a.g.j_");
    if (configItem == key)
    {
      return config.locationModel;
    }
    key = GenericNodeRealizer.containsTestClass;
    if (key == null) key = GenericNodeRealizer.containsTestClass = GenericNodeRealizer.loadClass("a.g.Z");
    if (configItem == key)
    {
      return config.containsTest;
    }
    key = GenericNodeRealizer.intersectionTestClass;
    if (key == null) key = GenericNodeRealizer.intersectionTestClass = GenericNodeRealizer.loadClass("a.g.aV");
    if (configItem == key)
    {
      return config.intersectionTest;
    }
    key = GenericNodeRealizer.nodeStyleFactoryClass;
    if (key == null) key = GenericNodeRealizer.nodeStyleFactoryClass = GenericNodeRealizer.loadClass("a.g.lk");
    if (configItem == key)
    {
      return config.nodeStyleFactory;
    }
    key = GenericNodeRealizer.realizerStyleClass;
    if (key == null) key = GenericNodeRealizer.realizerStyleClass = GenericNodeRealizer.loadClass("a.g.gG");
    if (configItem == key)
    {
      return config.realizerStyle;
    }
    key = GenericNodeRealizer.edgeStyleFactoryClass;
    if (key == null) key = GenericNodeRealizer.edgeStyleFactoryClass = GenericNodeRealizer.loadClass("a.g.l3");
    if (configItem == key)
    {
      return config.edgeStyleFactory;
    }
    key = GenericNodeRealizer.labelStyleFactoryClass;
    if (key == null) key = GenericNodeRealizer.labelStyleFactoryClass = GenericNodeRealizer.loadClass("a.g.cx");
    if (configItem == key)
    {
      return config.labelStyleFactory;
    }
    key = GenericNodeRealizer.configuratorClass;
    if (key == null) key = GenericNodeRealizer.configuratorClass = GenericNodeRealizer.loadClass("a.g.jU");
    if (configItem == key)
    {
      return config.configurator;
    }
    key = GenericNodeRealizer.highlighterClass;
    if (key == null) key = GenericNodeRealizer.highlighterClass = GenericNodeRealizer.loadClass("a.g.b.G");
    if (configItem == key)
    {
      return config.highlighter;
    }
    key = GenericNodeRealizer.labelConfiguratorClass;
    if (key == null) key = GenericNodeRealizer.labelConfiguratorClass = GenericNodeRealizer.loadClass("a.g.gk");
    if (configItem == key)
    {
      return config.labelConfigurator;
    }
    key = GenericNodeRealizer.paintListenerClass;
    if (key == null) key = GenericNodeRealizer.paintListenerClass = GenericNodeRealizer.loadClass("a.g.fN");
    if (configItem == key)
    {
      return config.paintListener;
    }
    key = GenericNodeRealizer.modelFactoryClass;
    if (key == null) key = GenericNodeRealizer.modelFactoryClass = GenericNodeRealizer.loadClass("a.g.iZ");
    if (configItem == key)
    {
      return config.modelFactory;
    }
    key = GenericNodeRealizer.sizeProviderClass;
    if (key == null) key = GenericNodeRealizer.sizeProviderClass = GenericNodeRealizer.loadClass("a.g.eb");
    if (configItem == key)
    {
      return config.sizeProvider;
    }
    key = GenericNodeRealizer.defaultsFactoryClass;
    if (key == null) key = GenericNodeRealizer.defaultsFactoryClass = GenericNodeRealizer.loadClass("a.g.gY");
    if (configItem == key)
    {
      return config.defaultsFactory;
    }
    // An unsupported type and a supported type with no value both give null, so callers cannot
    // tell them apart.
    return null;
  }

  /**
   * Retrieves the default configuration.
   *
   * @return the default configuration
   *
   * @see #getConfiguration
   */
  RealizerConfig getDefaultConfiguration()
  {
    return this.defaultConfiguration;
  }

  /**
   * Retrieves the specific configuration
   * for the given configuration name.
   *
   * @param configName  the name of a configuration
   * @return            the configuration object
   * @throws IllegalArgumentException if the configuration name is unknown
   */
  RealizerConfig getConfiguration(String configName)
  {
    final RealizerConfig portConfig = (RealizerConfig)configurations.get(configName);
    if (portConfig == null)
    {
      // Unlike getConfiguredValue, an unknown name is an error here rather than null.
      throw new IllegalArgumentException("Given configuration for GenericNodeRealizer does not exist: "
                                         + '"'
                                         + configName
                                         + '"');
    }
    return portConfig;
  }

  /**
   * Applies the configuration with the given name to the
   * given realizer.
   * 
   * <p>If a configuration with the given name does not exist an IllegalArgumentException
   * is thrown.</p>
   *
   * @param realizer the realizer to be configured
   * @param configName the name of a valid configuration
   * @throws IllegalArgumentException if the configuration name is unknown
   */
  public void applyConfiguration(GenericNodeRealizer realizer, String configName)
  {
    RealizerConfig portConfig = getConfiguration(configName);
    // Comparison is by identity. Applying the same configuration object again does nothing: no
    // listener call and no repaint. A configuration re-added under the same name is a new object,
    // so applying it does refresh.
    if (realizer.realizerConfig != portConfig)
    {
      realizer.realizerConfig = portConfig;
      refreshRealizer(realizer);
    }
  }


  /**
   * Retrieves the names of all the configurations available.
   *
   * @return all configuration names
   */
  public Set getConfigurationNames()
  {
    return this.configurationNames;
  }

  /**
   * Removes the configuration with the given name from the registry.
   * The default configuration is not stored under a name and cannot be removed.
   * 
   * <p>Realizers that already use the removed configuration keep
   * referring to it. This method only removes the mapping from the name
   * to the configuration object.</p>
   *
   * @param configName name of the configuration
   */
  public void removeConfiguration(String configName)
  {
    // Removing a name that is not present does nothing.
    this.configurations.remove(configName);
  }

  /*
   * Notifies the configured paint listener, then invalidates and repaints the realizer.
   */
  static void refreshRealizer(GenericNodeRealizer realizer)
  {
      // Callers assign realizerConfig before calling, so this is the listener of the new
      // configuration. A realizer whose realizerConfig is null fails here with a
      // NullPointerException. The listener is told before layout is invalidated and the realizer
      // repainted.
      final fN portPaintListener = realizer.realizerConfig.paintListener;
      if (portPaintListener != null) {
          portPaintListener.realizerChanged(realizer);
      }
      realizer.invalidateLayout();
      realizer.repaintRealizer();
  } 

  /**
   * Initializes the given generic realizer with the given
   * configuration, creating a new configuration instance.
   *
   * @param target                      the node realizer that needs
   *                                    to be configured
   * @param configName                  the name of the configuration
   * @param configurationSpecification  the configurations to be used
   */
  static void setRealizerFromConfiguration(GenericNodeRealizer target,
                                                           String configName,
                                                           Map configurationSpecification)
  {
    // This configuration is private to the target; it is not stored in any registry, so the name
    // only labels it.
    target.realizerConfig = createConfiguration(configName, configurationSpecification);
    refreshRealizer(target);
  }

  /** 
   * Creates a configuration from a map.
   *
   * @param configName                  the name of the configuration
   * @param configurationSpecification  the configurations
   */
  private static RealizerConfig createConfiguration(String configName,
                                                            Map configurationSpecification)
  {
    // Every type missing from the map leaves its field null. For example, a map holding only the
    // painter factory gives a configuration with 16 of its 17 fields null. A value that is not of
    // its key's type makes the cast throw ClassCastException.
    final RealizerConfig config = new RealizerConfig(configName);

    Class key;

    key = GenericNodeRealizer.painterClass;
    if (key == null) key = GenericNodeRealizer.painterClass = GenericNodeRealizer.loadClass("a.g.gI");
    config.painter = (gI)configurationSpecification.get(key);
    key =  GenericNodeRealizer.intersectionTestFactoryClass;
    if (key == null) key =  GenericNodeRealizer.intersectionTestFactoryClass = GenericNodeRealizer.loadClass("a.g.dW");
    config.intersectionTestFactory = (dW)configurationSpecification.get(key);

    key = GenericNodeRealizer.painterFactoryClass;
    if (key == null) key =  GenericNodeRealizer.painterFactoryClass = GenericNodeRealizer.loadClass("a.g.z");
    config.painterFactory = (z)configurationSpecification.get(key);
    key = GenericNodeRealizer.locationModelClass;
    if (key == null) key =  GenericNodeRealizer.locationModelClass = GenericNodeRealizer.loadClass("a.g.j_");
    config.locationModel = (j_)configurationSpecification.get(key);

    key = GenericNodeRealizer.containsTestClass;
    if (key == null) key = GenericNodeRealizer.containsTestClass = GenericNodeRealizer.loadClass("a.g.Z");
    config.containsTest = (Z)configurationSpecification.get(key);
    key = GenericNodeRealizer.intersectionTestClass;
    if (key == null) key = GenericNodeRealizer.intersectionTestClass = GenericNodeRealizer.loadClass("a.g.aV");
    config.intersectionTest = (aV)configurationSpecification.get(key);

    key = GenericNodeRealizer.nodeStyleFactoryClass;
    if (key == null) key = GenericNodeRealizer.nodeStyleFactoryClass = GenericNodeRealizer.loadClass("a.g.lk");
    config.nodeStyleFactory = (lk)configurationSpecification.get(key);

    key = GenericNodeRealizer.realizerStyleClass;
    if (key == null) key = GenericNodeRealizer.realizerStyleClass = GenericNodeRealizer.loadClass("a.g.gG");
    config.realizerStyle = (gG)configurationSpecification.get(key);

    key = GenericNodeRealizer.edgeStyleFactoryClass;
    if (key == null) key = GenericNodeRealizer.edgeStyleFactoryClass = GenericNodeRealizer.loadClass("a.g.l3");
    config.edgeStyleFactory = (l3)configurationSpecification.get(key);
    key = GenericNodeRealizer.labelStyleFactoryClass;
    if (key == null) key = GenericNodeRealizer.labelStyleFactoryClass = GenericNodeRealizer.loadClass("a.g.cx");
    config.labelStyleFactory = (cx)configurationSpecification.get(key);

    key = GenericNodeRealizer.configuratorClass;
    if (key == null) key = GenericNodeRealizer.configuratorClass = GenericNodeRealizer.loadClass("a.g.jU");
    config.configurator = (jU)configurationSpecification.get(key);
    key = GenericNodeRealizer.highlighterClass;
    if (key == null) key = GenericNodeRealizer.highlighterClass = GenericNodeRealizer.loadClass("a.g.b.G");
    config.highlighter = (a.g.b.G)configurationSpecification.get(key);
    key = GenericNodeRealizer.labelConfiguratorClass;
    if (key == null) key = GenericNodeRealizer.labelConfiguratorClass = GenericNodeRealizer.loadClass("a.g.gk");
    config.labelConfigurator = (gk)configurationSpecification.get(key);
    key = GenericNodeRealizer.paintListenerClass;
    if (key == null) key = GenericNodeRealizer.paintListenerClass = GenericNodeRealizer.loadClass("a.g.fN");
    config.paintListener = (fN)configurationSpecification.get(key);

    key = GenericNodeRealizer.modelFactoryClass;
    if (key == null) key = GenericNodeRealizer.modelFactoryClass = GenericNodeRealizer.loadClass("a.g.iZ");
    config.modelFactory = (iZ)configurationSpecification.get(key);
    key = GenericNodeRealizer.sizeProviderClass;
    if (key == null) key = GenericNodeRealizer.sizeProviderClass = GenericNodeRealizer.loadClass("a.g.eb");
    config.sizeProvider = (eb)configurationSpecification.get(key);

    key = GenericNodeRealizer.defaultsFactoryClass;
    if (key == null) key = GenericNodeRealizer.defaultsFactoryClass = GenericNodeRealizer.loadClass("a.g.gY");
    config.defaultsFactory = (gY)configurationSpecification.get(key);

    return config;
  }

  /** The default configuration. */
  private final RealizerConfig defaultConfiguration;
  /** Maps configuration names to RealizerConfig instances. */
  Map configurations;
  /**
   * Read-only view over the keys of configurations, created once in the constructor.
   */
  Set configurationNames;

  private static final long cipherKey =
      ConstantTable.join(-2270951694141601903L, 6470358143783439635L, null).advance(175781204234110L);

}
