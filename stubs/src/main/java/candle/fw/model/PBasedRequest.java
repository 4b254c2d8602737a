// Stand-in for the portal host, written from this project's calls; not the real thing.
package candle.fw.model;

import com.objectspace.jgl.Array;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A REPORT request reads the report <name>.csv from the folder the system property reports.dir
 * names; a TOPOLOGY request records its object as a topology registration.
 */
public class PBasedRequest {
	/** The topology registrations made, in order. */
	public static final List<PropertySet> registrations = new ArrayList<PropertySet>();

	private final String type;
	private final String name;
	private int pullSize = Integer.MAX_VALUE;
	private PropertySet object;
	private Object result;

	PBasedRequest(String type, String name) {
		this.type = type;
		this.name = name;
	}

	public void setPullSize(int pullSize) {
		this.pullSize = pullSize;
	}

	/**
	 * The CSV report takes no constraints.
	 */
	public void addConstraints(PropertySet constraints) {
	}

	public void setObject(PropertySet object) {
		this.object = object;
	}

	public void execute(PBased userContext) throws IOException {
		if ("REPORT".equals(type)) {
			result = readReport();
		} else if ("TOPOLOGY".equals(type)) {
			registrations.add(object);
		}
	}

	/**
	 * The first line names the columns; each later line is a row, split on commas. Whole numbers
	 * become Integers, other fields Strings.
	 */
	private PBasedTable readReport() throws IOException {
		PBasedTable table = new PBasedTable();
		File file = new File(System.getProperty("reports.dir", "."), name + ".csv");
		BufferedReader reader = new BufferedReader(new FileReader(file));
		try {
			reader.readLine();
			String line;
			while (table.getRowCount() < pullSize && (line = reader.readLine()) != null) {
				Array row = new Array();
				for (String field : line.split(",", -1)) {
					try {
						row.add(Integer.valueOf(field.trim()));
					} catch (NumberFormatException e) {
						row.add(field);
					}
				}
				table.rows.add(row);
			}
		} finally {
			reader.close();
		}
		return table;
	}

	public Object getResult() {
		return result;
	}

	public void cleanup() {
		result = null;
		object = null;
	}
}
