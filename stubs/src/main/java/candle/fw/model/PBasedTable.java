// Stand-in for the portal host, written from this project's calls; not the real thing.
package candle.fw.model;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.Sequence;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of column values.
 */
public class PBasedTable {
	final List<Array> rows = new ArrayList<Array>();

	public int getRowCount() {
		return rows.size();
	}

	public Sequence getRow(int row) {
		return rows.get(row);
	}
}
