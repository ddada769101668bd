/*
 * Reads a schema file through Schema, lists its tables in the left panel, and fills four tabs on
 * the right for whichever table is opened. A table is opened by selecting it in the tree or by
 * activating a link in the References column. Both routes go through openTable, which adds a
 * history entry and then calls showTable. move walks that history back or forward. Before leaving
 * a table it saves the tab now selected, so that returning restores both the table and its tab.
 * showTable reads schema, so load must succeed before any table is opened.
 */
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * The main window: the tables by category on the left, the tabs of one table on the right, and
 * Back and Forward through the tables seen.
 */
public class SchemaBrowser extends JFrame {

	TableTreeScrollPanel tablePanel = new TableTreeScrollPanel();
	GUSTabbedPane tabs = new GUSTabbedPane();
	JButton back = new JButton("Back");
	JButton forward = new JButton("Forward");

	// History of GusBfNode
	BFList history = new BFList();
	/**
	 * Stays null until load succeeds; the category box listener checks it so index 0 does nothing
	 * while no schema is loaded.
	 */
	Schema schema;

	// Opens the table that a References link names
	HyperlinkListener linkListener = new HyperlinkListener() {
		public void hyperlinkUpdate(HyperlinkEvent e) {
			// The link's description is its href, which showTable sets to the referenced table's
			// name, so it can be passed straight to openTable.
			if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
				openTable(e.getDescription());
				// The shown table now differs from the tree selection, so the selection is
				// cleared; the resulting selection event has a null path and opens nothing.
				tablePanel.deselectTree();
			}
		}
	};

	/**
	 * SchemaBrowser constructor, lays out the window and joins its parts.
	 */
	public SchemaBrowser() {
		super("Schema Browser");
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		buttons.add(back);
		buttons.add(forward);
		getContentPane().add(buttons, BorderLayout.NORTH);
		getContentPane().add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, tablePanel, tabs));

		tablePanel.addComboListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Index 0 reloads every category, but only once a schema exists; a higher index
				// names one category; -1, an empty box, is ignored.
				int index = tablePanel.jcb.getSelectedIndex();
				if (index == 0 && schema != null)
					tablePanel.loadAll();
				else if (index > 0)
					tablePanel.loadCategory((String)tablePanel.jcb.getSelectedItem());
			}
		});

		tablePanel.addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent e) {
				JTree tree = tablePanel.getTree();
				// With the root visible, a category path is [root, category] with count 2, so it
				// opens nothing; in the one-category view the root is hidden and a table path is
				// [root, table].
				TreePath path = tree.getSelectionPath();
				// Tables lie below their category, or right below the hidden root
				if (path != null && path.getPathCount() == (tree.isRootVisible() ? 3 : 2))
					openTable(path.getLastPathComponent().toString());
			}
		});

		back.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				move(false);
			}
		});
		forward.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				move(true);
			}
		});

		setSize(800, 500);
	}

	/**
	 * Reads the schema file and lists its tables.
	 */
	public void load(File file) throws Exception {
		// Schema is assigned only after its constructor returns, so a file that fails to read
		// leaves the previous schema and tree in place.
		schema = new Schema(file);
		tablePanel.loadTree(schema.getTablesByCategory());
	}

	/**
	 * Opens a table as a new entry of the history.
	 */
	void openTable(String table) {
		// The tab of the entry being left is saved first so that Back returns to it; the new entry
		// starts on the tab now selected.
		GusBfNode current = (GusBfNode)history.getCurrent();
		if (current != null)
			current.TabNumber = tabs.getSelectedIndex();
		GusBfNode node = new GusBfNode();
		node.TableName = table;
		node.TabNumber = tabs.getSelectedIndex();
		// Added after the current entry; the history tests show that this drops any entries ahead
		// of it.
		history.add(node);
		showTable(table);
	}

	/**
	 * Goes back or forward in the history, to the table and tab stored there.
	 */
	void move(boolean forwards) {
		GusBfNode current = (GusBfNode)history.getCurrent();
		// Nothing is open yet, so there is no tab to save and nowhere to move.
		if (current == null)
			return;
		current.TabNumber = tabs.getSelectedIndex();
		// At either end this is null and the history does not move, so the table and tab stay as
		// they are.
		GusBfNode node = (GusBfNode)(forwards ? history.getNext() : history.getPrevious());
		if (node != null) {
			showTable(node.TableName);
			// Set after showTable so the restored tab is chosen once the new contents are loaded.
			tabs.setSelectedIndex(node.TabNumber);
			tablePanel.deselectTree();
		}
	}

	/**
	 * Fills the four tabs with a table.
	 */
	void showTable(String table) {
		DefaultTableModel model = new DefaultTableModel(new String[] {"Attribute", "Type", "References"}, 0) {
			public boolean isCellEditable(int row, int column) {
				// Only References is editable, so a click there hands the cell to its editor and
				// the link pane can receive the click.
				return column == 2;
			}
		};
		Iterator i = schema.getColumns(table).iterator();
		while (i.hasNext()) {
			String[] col = (String[])i.next();
			// For a reference to Taxon this gives <a href="Taxon">Taxon</a>; a column with no
			// reference gets an empty pane.
			JEditorPane link = new JEditorPane("text/html", col[2].length() == 0 ? "" : "<a href=\"" + col[2] + "\">" + col[2] + "</a>");
			link.setEditable(false);
			link.setMargin(new Insets(0, 0, 0, 0));
			link.addHyperlinkListener(linkListener);
			model.addRow(new Object[] {col[0], col[1], link});
		}
		JTable fields = new JTable(model);
		TableColumn refs = fields.getColumnModel().getColumn(2);
		refs.setCellEditor(new JPaneCellEditor(null));
		// Each References cell holds its own JEditorPane, and the renderer shows that pane itself
		// rather than text.
		refs.setCellRenderer(new TableCellRenderer() {
			public Component getTableCellRendererComponent(JTable t, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
				return (Component)value;
			}
		});
		tabs.loadTable(fields);
		// getDescription returns null for a table without a description, and the pane tests show a
		// placeholder text for null.
		tabs.loadTableDesc(schema.getDescription(table));
		// Tables that reference this one go to the parent-to-child tab; tables this one references
		// go to the child-to-parent tab.
		tabs.loadParentToChildTree(relatedTree(table, schema.getChildren(table)));
		tabs.loadChildToParentTree(relatedTree(table, schema.getParents(table)));
	}

	/**
	 * Builds a tree rooted at the table, with a node per related table holding its columns.
	 */
	static JTree relatedTree(String table, Map related) {
		DefaultMutableTreeNode top = new DefaultMutableTreeNode(table);
		// related comes from getParents or getChildren, a TreeMap from table name to column names,
		// so nodes appear sorted by table name.
		Iterator i = related.entrySet().iterator();
		while (i.hasNext()) {
			Map.Entry e = (Map.Entry)i.next();
			DefaultMutableTreeNode node = new DefaultMutableTreeNode(e.getKey());
			Iterator j = ((Vector)e.getValue()).iterator();
			while (j.hasNext())
				node.add(new DefaultMutableTreeNode(j.next()));
			top.add(node);
		}
		JTree tree = new JTree(top);
		// getRowCount grows as rows expand, so the loop also reaches the rows that earlier
		// expansions reveal, and the whole two-level tree ends up open.
		for (int r=0; r<tree.getRowCount(); r++)
			tree.expandRow(r);
		return tree;
	}

	public static void main(String[] args) {
		// The splash runs while the window is built and the file is read.
		StartThread splash = new StartThread();
		splash.start();
		SchemaBrowser browser = new SchemaBrowser();
		// Without an argument, schema.xml is read from the working directory.
		File file = new File(args.length > 0 ? args[0] : "schema.xml");
		String error = null;
		try {
			browser.load(file);
		} catch (Exception e) {
			// The error is only kept here and shown after the window is visible, so the dialog has
			// a parent on screen.
			error = "Could not load the schema file " + file + ":\n" + e.getMessage();
		}
		try {
			// Waits for the splash to end before showing the window; if the wait is interrupted,
			// the window is shown at once.
			splash.join();
		} catch (InterruptedException e) {
		}
		browser.setVisible(true);
		if (error != null)
			JOptionPane.showMessageDialog(browser, error, "Schema Browser", JOptionPane.ERROR_MESSAGE);
	}
}
