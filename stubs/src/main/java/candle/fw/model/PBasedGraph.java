// Stand-in for the portal host, written from this project's calls; not the real thing.
package candle.fw.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A model holding nodes, and edges between them, in the order added.
 */
public class PBasedGraph extends PBasedModel {
	private final List<PBasedModel> nodes = new ArrayList<PBasedModel>();
	/** Each edge as { from, to, edge }. */
	private final List<PBased[]> edges = new ArrayList<PBased[]>();

	public PBasedGraph(String name, String type) {
		super(name, type);
	}

	public void addNode(PBasedModel node) {
		nodes.add(node);
	}

	public void addEdge(PBased from, PBased to, PBasedModel edge) {
		edges.add(new PBased[] { from, to, edge });
	}

	/**
	 * The first node that holds every property given, else null.
	 */
	public PBased findFirstNode(PropertySet properties) {
		for (PBasedModel node : nodes) {
			if (node.entrySet().containsAll(properties.entrySet()))
				return node;
		}
		return null;
	}

	public List<PBasedModel> getNodes() {
		return nodes;
	}

	public List<PBased[]> getEdges() {
		return edges;
	}
}
