/*
 * Builds the two answers the topology view asks for: getUIModel returns a fixed property set of
 * request parameter names, status types, toolbars, accelerators, tooltips and view flags, while
 * getViewModel runs the resource topology report and turns its rows into a graph. Each report row
 * describes one resource in column 3 and at most one relationship from it to the resource in
 * column 7. Nodes are therefore built in a first pass over all rows and edges in a second, so an
 * edge can point at a resource that appears on a later row. Both passes look nodes up by name
 * through findNode.
 */
package com.ibm.TEPS.kah.topology;

import candle.fw.model.PBased;
import candle.fw.model.PBasedArray;
import candle.fw.model.PBasedGraph;
import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedRequest;
import candle.fw.model.PBasedTable;
import candle.fw.model.PropertyElement;
import candle.fw.model.PropertySet;
import candle.fw.model.RequestFactory;
import candle.kah.resources.DocKahBundle;
import candle.kah.resources.KahBundle;
import candle.kjr.resource.Bundle;

import com.objectspace.jgl.Sequence;

import java.awt.Color;

/**
 * Reads the resource topology report and converts it into the graph form
 * that we can pass back to the TEP gui.
 */
public class KahTopologyEvaluatorModel {
	/**
	 * returns the information needed to visualise the graph in the TEP gui - groups layouts etc...
	 */
	public PropertySet getUIModel() {
		PropertySet uiModel = new PropertySet();

		uiModel.putProperty("-1020", "topoId");
		addRequestParms(uiModel);
		addStatusTypes(uiModel);
		addToolbars(uiModel);
		addKeyboardAccelerators(uiModel);
		addTooltips(uiModel);
		addViewProperties(uiModel);

		return uiModel;
	}

	/**
	 * this creates and populates a Model according to what the gui expects to see.
	 */
	public PBasedGraph getViewModel(PropertySet constraints, PBased userContext) throws Throwable {
		// Runs the report named KAH_010_RESOURCE_TOPOLOGY; the near-maximum pull size asks for all
		// of its rows at once, since nodes and edges are both built from this one table.
		PBasedRequest request = RequestFactory.makeRequest("REPORT", 0, "REPORT", "KAH_010_RESOURCE_TOPOLOGY");
		request.setPullSize(Integer.MAX_VALUE - 1);

		if (constraints != null) {
			// Caller constraints are forwarded to the report request; the same set also supplies
			// the MODE and FOCUS parts of the title read below.
			request.addConstraints(constraints);
		}

		request.execute(userContext);
		PBasedTable table = (PBasedTable) request.getResult();

		PBasedGraph graph = new PBasedGraph("topId", PBasedGraph.class.getName());
		String mode = (String) constraints.getProperty("MODE");
		String focus = (String) constraints.getProperty("FOCUS");

		// Nodes must be added before edges: addGraphEdges links a row only when findNode can
		// already locate both of its ends.
		addGraphProperties(graph, mode, focus);
		addGraphLayouts(graph);
		addGraphNodes(table, graph);
		addGraphEdges(table, graph);

		return graph;
	}

	/**
	 * Names the constraint keys the view sends back in requests; MODE and FOCUS are the ones
	 * getViewModel reads for the title.
	 */
	private void addRequestParms(PropertySet uiModel) {
		String[] requestParms = new String[] { "FOCUS", "MODE", "THRUNODE" };

		uiModel.putProperty("-1027", requestParms);
	}

	/**
	 * Declares four status types in rising order of their -22003 value (0, 10, 30, 90);
	 * addGraphNodes sets each node's -4275 property to one of these same four numbers.
	 */
	private void addStatusTypes(PropertySet uiModel) {
		PBasedArray statusTypes = new PBasedArray();
		uiModel.putProperty("-22001", statusTypes);

		PropertySet statusType = new PropertySet();
		statusTypes.add(statusType);
		statusType.putProperty("-1020", "EMPTY_STATUS");
		statusType.putProperty("-22003", 0L);
		statusType.putProperty("-22004", "KFWtvI01");
		statusType.putProperty("-22005", "KFWtvI01");
		statusType.putProperty("-22002", "SATISFACTORY");
		statusType.putProperty("-22006", "SATISFACTORY");
		statusType.putProperty("-22007", Color.GREEN.getRGB());
		statusType.putProperty("-22008", Color.BLACK.getRGB());
		statusType.putProperty("-22009", false);
		statusType.putProperty("-22045", "a");
		statusType.putProperty("-22011", true);

		statusType = new PropertySet();
		statusTypes.add(statusType);
		statusType.putProperty("-1020", "INHIBITED_STATUS");
		statusType.putProperty("-22003", 10L);
		statusType.putProperty("-22004", "Informational");
		statusType.putProperty("-22005", "Informational");
		statusType.putProperty("-22002", "INHIBITED/DENIED");
		statusType.putProperty("-22006", "INHIBITED/DENIED");
		statusType.putProperty("-22007", Color.BLUE.getRGB());
		statusType.putProperty("-22008", Color.BLUE.getRGB());
		statusType.putProperty("-22009", true);
		statusType.putProperty("-22045", "b");
		statusType.putProperty("-22011", true);

		statusType = new PropertySet();
		statusTypes.add(statusType);
		statusType.putProperty("-1020", "WARNING_STATUS");
		statusType.putProperty("-22003", 30L);
		statusType.putProperty("-22004", "Warning");
		statusType.putProperty("-22005", "Warning");
		statusType.putProperty("-22002", "DEGRADED/STARTING/STOPPING");
		statusType.putProperty("-22006", "DEGRADED/STARTING/STOPPING");
		statusType.putProperty("-22007", Color.YELLOW.getRGB());
		statusType.putProperty("-22008", Color.BLACK.getRGB());
		statusType.putProperty("-22009", true);
		statusType.putProperty("-22045", "c");
		statusType.putProperty("-22011", true);

		statusType = new PropertySet();
		statusTypes.add(statusType);
		statusType.putProperty("-1020", "CRITICAL_STATUS");
		statusType.putProperty("-22003", 90L);
		statusType.putProperty("-22004", "Critical");
		statusType.putProperty("-22005", "Critical");
		statusType.putProperty("-22002", "PROBLEM");
		statusType.putProperty("-22006", "PROBLEM");
		statusType.putProperty("-22007", Color.RED.getRGB());
		statusType.putProperty("-22008", Color.BLACK.getRGB());
		statusType.putProperty("-22009", true);
		statusType.putProperty("-22045", "d");
		statusType.putProperty("-22011", true);
	}

	/**
	 * Two toolbar layouts are stored under separate keys: the short one offers switchToGraph, the
	 * full one switchToTable, with separator entries splitting the item groups.
	 */
	private void addToolbars(PropertySet uiModel) {
		PropertySet toolbars = new PropertySet();
		uiModel.putProperty("-22027", toolbars);

		String[] toolbar1 = new String[] { "navigation", "switchToGraph" };
		toolbars.putProperty("-22028", toolbar1);

		String[] toolbar2 = new String[] { "zoomSlider", "separator", "navigation", "switchToTable", "separator", "fitToView", "overview", "separator", "statusFilter", "separator", "quickFind" };
		toolbars.putProperty("-22029", toolbar2);
	}

	/**
	 * Values are resource keys prefixed with kah:, one for nodes and the same key for both
	 * connector entries.
	 */
	private void addTooltips(PropertySet uiModel) {
		PropertySet tooltips = new PropertySet();
		uiModel.putProperty("-22012", tooltips);

		//Tooltips for the node
		tooltips.putProperty("NODE", "kah:KAH_NODE_TT");

		//Tooltips for the Connectors
		tooltips.putProperty("-22088", "kah:KAH_CONN_TT");
		tooltips.putProperty("-22089", "kah:KAH_CONN_TT");
	}

	/**
	 * Each accelerator pairs a key stroke with an action name; fitToView, bound here to control F,
	 * is also a toolbar item.
	 */
	private void addKeyboardAccelerators(PropertySet uiModel) {
		PBasedArray keyboardAccelerators = new PBasedArray();
		uiModel.putProperty("-22025", keyboardAccelerators);

		PropertySet keyboardAccelerator = new PropertySet();
		keyboardAccelerator.putProperty("-22026", "control F");
		keyboardAccelerator.putProperty("-11000", "fitToView");
		keyboardAccelerators.add(keyboardAccelerator);

		keyboardAccelerator = new PropertySet();
		keyboardAccelerator.putProperty("-22026", "ADD");
		keyboardAccelerator.putProperty("-11000", "zoomIn");
		keyboardAccelerators.add(keyboardAccelerator);

		keyboardAccelerator = new PropertySet();
		keyboardAccelerator.putProperty("-22026", "SUBTRACT");
		keyboardAccelerator.putProperty("-11000", "zoomOut");
		keyboardAccelerators.add(keyboardAccelerator);
	}

	private void addViewProperties(PropertySet uiModel) {
		PropertySet viewprops = new PropertySet();
		uiModel.putProperty("-22034", viewprops);

		viewprops.putProperty("-22035", true);
		viewprops.putProperty("-22036", true);
		viewprops.putProperty("-22090", true);
		viewprops.putProperty("-22040", true);
		viewprops.putProperty("-22037", true);
		viewprops.putProperty("-22038", true);
		viewprops.putProperty("-22039", true);
		viewprops.putProperty("-22041", false);
	}

	/**
	 * The title is the bundle's KAH_TOPO_TITLE1, extended only when both mode and focus are
	 * present; for mode X and focus Y it becomes TITLE1 - X TITLE2 Y, with TITLE1 and TITLE2 being
	 * the bundle strings.
	 */
	private void addGraphProperties(PBasedGraph graph, String mode, String focus) {
		Bundle bundle = KahBundle.getBundle();
		String title = bundle.getString("KAH_TOPO_TITLE1");
		if ((mode != null) & (focus != null)) {
			title += " - " + mode + " " + bundle.getString("KAH_TOPO_TITLE2") + " " + focus;
		}

		graph.putProperty("-1022", title);
		// The -4251 value 8 matches the first layout entry added in addGraphLayouts.
		graph.putProperty("-4251", 8);
	}

	/**
	 * Two layout entries are offered, told apart by -4251 values 8 and 11; only the first carries
	 * flow, connector and group settings, and both use linkStyle 2.
	 */
	private void addGraphLayouts(PBasedGraph graph) {
		PBasedArray layouts = new PBasedArray();
		graph.putProperty("-22079", layouts);

		PropertySet layout = new PropertySet();
		layouts.add(layout);
		layout.putProperty("-4251", 8);
		layout.putProperty("flow", 4L);
		layout.putProperty("connector", 3L);
		layout.putProperty("group", 0L);
		layout.putProperty("linkStyle", 2L);

		layout = new PropertySet();
		layouts.add(layout);
		layout.putProperty("-4251", 11);
		layout.putProperty("mode", 0L);
		layout.putProperty("linkStyle", 2L);
	}

	private void addGraphNodes(PBasedTable table, PBasedGraph graph) {
		for (int row = 0; row < table.getRowCount(); row++) {
			Sequence tvalues = table.getRow(row);
			// Column 3 is the resource name used as the node id; a name already seen on an earlier
			// row keeps that row's node, so later rows for the same resource add only edges.
			String mgnam = (String) tvalues.at(3);

			if (findNode(graph, mgnam) != null)
				continue;

			String objid = mgnam;
			String fres = (String) tvalues.at(1);
			String desc = (String) tvalues.at(4);

			Bundle bundle = DocKahBundle.getBundle();
			String comp = null, obs = null;
			int vcomp, vobs;

			// Columns 5 and 6 must hold Integer status codes, each mapped to display text through
			// a bundle key built from the code, e.g. observed code 4 gives
			// KAHTOPO.TOPOFOBS.ENUM.4.
			vcomp = ((Integer) tvalues.at(5)).intValue();
			comp = bundle.getString("KAHTOPO.TOPOFCOM.ENUM." + vcomp);

			vobs = ((Integer) tvalues.at(6)).intValue();
			obs = bundle.getString("KAHTOPO.TOPOFOBS.ENUM." + vobs);

			// The object type is kah. plus the second slash-separated part of the name, so names
			// need at least one slash; for a name a/b the type starts as kah.b.
			String obj = "kah." + objid.split("/")[1];

			// Observed codes 2, 4, 8, 256 and 15384 add a D suffix, and a name equal to column 1
			// adds F, so a/b with observed code 4 that matches column 1 becomes kah.bDF.
			boolean down = (vobs == 2 || vobs == 4 || vobs == 8 || vobs == 256 || vobs == 15384);
			if (down)
				obj += "D";

			if (objid.equals(fres))
				obj += "F";

			PBasedModel node = new PBasedModel(mgnam, obj, objid);
			// The first matching branch wins: compound 1 gives 90 whatever the observed code;
			// otherwise compound 32 or observed 256 or 4096 gives 30, so compound 2 with observed
			// 4096 gets 30 rather than 10; compound 2 or 4 gives 10; anything else 0.
			if (vcomp == 1) {
				node.putProperty("-4275", 90L);
			} else if (vcomp == 32 || vobs == 256 || vobs == 4096) {
				node.putProperty("-4275", 30L);
			} else if (vcomp == 4 || vcomp == 2) {
				node.putProperty("-4275", 10L);
			} else {
				node.putProperty("-4275", 0L);
			}

			node.putProperty("visibility", 1L);
			node.putProperty("secure", false);
			node.putProperty("-1021A", obj);
			node.putProperty("RESOURCE_DESC", desc);
			node.putProperty("COMPOUND_STATUS", comp);
			node.putProperty("OBSERVED_STATUS", obs);

			graph.addNode(node);
		}
	}

	private void addGraphEdges(PBasedTable table, PBasedGraph graph) {
		for (int row = 0; row < table.getRowCount(); row++) {
			Sequence tvalues = table.getRow(row);
			// Edge ids use the row index, so rows skipped below leave gaps in the e0, e1, ...
			// sequence.
			String edgeId = "e" + row;

			String fres = (String) tvalues.at(3);
			String tres = (String) tvalues.at(7);
			String dnam = (String) tvalues.at(8);
			// The edge type is kah. plus the part of the relationship name in column 8 before its
			// first slash.
			String dobj = "kah." + dnam.split("/")[0];

			// A target of . marks a row with no relationship; that row still contributed its node
			// in addGraphNodes.
			if (tres.equals("."))
				continue;

			PBasedModel edge = new PBasedModel(edgeId, dobj);
			edge.putProperty("-1021A", dobj);
			edge.putProperty("-1022", dnam);
			edge.putProperty("RELATIONSHIP_NAME", dnam);
			edge.putProperty("arrow", 1L);

			PBased fromNode = findNode(graph, fres);
			PBased toNode = findNode(graph, tres);
			// Edges whose source or target has no node, such as a target never listed in column 3,
			// are dropped without notice.
			if (fromNode == null || toNode == null)
				continue;

			graph.addEdge(fromNode, toNode, edge);
		}
	}

	/**
	 * Builds a one-property query on -1020 and returns the first node findFirstNode matches;
	 * callers treat null as not found.
	 */
	private PBased findNode(PBasedGraph topologyGraph, String id) {
		PropertySet properties = new PropertySet();
		properties.putPropertyElement(new PropertyElement("-1020", id));
		return topologyGraph.findFirstNode(properties);
	}
}
