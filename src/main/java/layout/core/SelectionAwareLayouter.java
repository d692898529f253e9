package layout.core;

import layout.core.engine.LayouterCore;
import app.reflect.PropertyValue;

/**
 *  Performs layouts with a <code>LayouterCore</code> that is restricted by a
 *  temporarily registered data provider.
 */
public class SelectionAwareLayouter implements Layouter {

	LayouterCore coreLayouter = new LayouterCore();

	public SelectionAwareLayouter()
	{
		super();    
		// Zero spacing so layouts run without extra gaps unless changed.
		coreLayouter.setSpacing(0.0);
	}

	public Object getState() {
		return coreLayouter.getState();
	}

	public void setState(Object state) {
		coreLayouter.setState(state);
	}

	/**
	 * Performs a selection aware layout on the given graph.
	 */
	public void layoutWithSelection(
		LayoutGraph graph,
		PropertyValue selectedNodes,
		PropertyValue selectedEdges){

		//registers the data provider under the state key for the duration of the layout
		Object stateKey = getState();
		// Previous value is saved so an outer registration under the same key is restored
		// afterwards.
		PropertyValue oldValue = graph.getProperty(stateKey);
		graph.setProperty(stateKey, selectedEdges);
		coreLayouter.setState(stateKey);
		// Only selectedEdges is registered; selectedNodes is not used here.
		coreLayouter.setPhase((byte) 2);

		try {
			//layout
			coreLayouter.doLayout(graph);
		} finally {
			//clean up, also when the layout throws
			graph.removeProperty(stateKey);
			// Without this the earlier registration would stay removed after the layout.
			if (oldValue != null){
				graph.setProperty(stateKey, oldValue);
			}
		}
	}

	public LayouterCore getCoreLayouter() {
		return coreLayouter;
	}

	public void setCoreLayouter(LayouterCore coreLayouter) {
		this.coreLayouter = coreLayouter;
	}


}
