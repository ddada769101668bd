import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A database schema read from an XML file of categories, tables and columns.
 */
public class Schema {

	// Category name to a Vector of its table names
	Map tablesByCategory = new HashMap();

	// Table name to a Vector of String[] {column name, type, referenced table or ""}
	Map columns = new HashMap();

	// Table name to its description
	Map descriptions = new HashMap();

	/**
	 * Schema constructor, reads the schema file.
	 */
	public Schema(File file) throws Exception {
		// A well-formed file whose root is not schema, such as an html page, is refused here
		// rather than read as an empty schema.
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
		if (!root.getTagName().equals("schema"))
			throw new Exception("the root element is not <schema>");

		// getElementsByTagName matches descendants at any depth, so nested categories and tables
		// are read too.
		NodeList cats = root.getElementsByTagName("category");
		for (int i=0; i<cats.getLength(); i++) {
			Element cat = (Element)cats.item(i);
			Vector names = new Vector();
			NodeList tabs = cat.getElementsByTagName("table");
			for (int j=0; j<tabs.getLength(); j++) {
				Element tab = (Element)tabs.item(j);
				String name = tab.getAttribute("name");
				names.add(name);
				// The first description anywhere inside the table is used, in document order.
				NodeList desc = tab.getElementsByTagName("description");
				if (desc.getLength() > 0)
					descriptions.put(name, desc.item(0).getTextContent().trim());
				Vector cols = new Vector();
				NodeList cl = tab.getElementsByTagName("column");
				for (int k=0; k<cl.getLength(); k++) {
					Element c = (Element)cl.item(k);
					// A missing attribute reads as "", so a column with no references attribute
					// gets "", which getParents and showTable test for.
					cols.add(new String[] {c.getAttribute("name"), c.getAttribute("type"), c.getAttribute("references")});
				}
				// A table name seen twice keeps only the later columns, but is listed in both
				// categories.
				columns.put(name, cols);
			}
			tablesByCategory.put(cat.getAttribute("name"), names);
		}
	}

	/**
	 * Returns the map from category name to a Collection of table names.
	 */
	public Map getTablesByCategory() {
		return tablesByCategory;
	}

	/**
	 * Returns the columns of a table, each a String[] {name, type, referenced table or ""}.
	 */
	public Vector getColumns(String table) {
		// Returns null for an unknown table, so getParents and showTable then throw
		// NullPointerException.
		return (Vector)columns.get(table);
	}

	/**
	 * Returns the description of a table, or null when it has none.
	 */
	public String getDescription(String table) {
		return (String)descriptions.get(table);
	}

	/**
	 * Returns, by name, the tables that the columns of this table reference, each with a Vector
	 * of the referencing columns.
	 */
	public Map getParents(String table) {
		// TreeMap keeps the related tables sorted by name, so the trees list them alphabetically.
		Map parents = new TreeMap();
		Iterator i = getColumns(table).iterator();
		while (i.hasNext()) {
			String[] col = (String[])i.next();
			if (col[2].length() > 0)
				addColumn(parents, col[2], col[0]);
		}
		return parents;
	}

	/**
	 * Returns, by name, the tables with a column that references this table, each with a Vector
	 * of those columns.
	 */
	public Map getChildren(String table) {
		Map children = new TreeMap();
		Iterator i = columns.entrySet().iterator();
		while (i.hasNext()) {
			Map.Entry e = (Map.Entry)i.next();
			Iterator j = ((Vector)e.getValue()).iterator();
			while (j.hasNext()) {
				String[] col = (String[])j.next();
				// A column that references its own table makes that table its own child, e.g.
				// Taxon=[parent_id].
				if (col[2].equals(table))
					addColumn(children, (String)e.getKey(), col[0]);
			}
		}
		return children;
	}

	/**
	 * Appends the column to the table's Vector, creating it on first use, so columns keep their
	 * file order.
	 */
	private static void addColumn(Map tables, String table, String column) {
		Vector cols = (Vector)tables.get(table);
		if (cols == null) {
			cols = new Vector();
			tables.put(table, cols);
		}
		cols.add(column);
	}
}
