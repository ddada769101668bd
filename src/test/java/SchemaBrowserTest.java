/*
 * Drives a visible SchemaBrowser over the sample schema.xml in the working directory. Each test
 * acts as a user would, by selecting tree nodes, changing the category box, activating a link or
 * clicking Back and Forward, and then reads the tabs and the history. The expected values depend
 * on the contents of that sample file.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.File;

import javax.swing.JEditorPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.event.HyperlinkEvent;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SchemaBrowserTest {

	SchemaBrowser browser;
	JTree tree;

	@Before
	public void open() throws Exception {
		browser = new SchemaBrowser();
		browser.load(new File("schema.xml"));
		browser.setVisible(true);
		tree = browser.tablePanel.getTree();
	}

	@After
	public void close() {
		browser.dispose();
	}

	/**
	 * Selects the node found by following the names down from the root.
	 */
	void select(String[] names) {
		// The path starts at the root, so names leave the root out; a name that matches no child
		// runs past the last child and fails.
		TreeNode node = (TreeNode)tree.getModel().getRoot();
		TreePath path = new TreePath(node);
		for (int i=0; i<names.length; i++) {
			int j = 0;
			while (!node.getChildAt(j).toString().equals(names[i]))
				j++;
			node = node.getChildAt(j);
			path = path.pathByAddingChild(node);
		}
		tree.setSelectionPath(path);
	}

	String description() {
		return ((JTextArea)GUSTabbedPaneTest.tabView(browser.tabs, 3)).getText();
	}

	@Test
	public void selectingTableFillsAllTabs() {
		select(new String[] {"Core", "Taxon"});
		JTable fields = (JTable)GUSTabbedPaneTest.tabView(browser.tabs, 0);
		assertEquals(3, fields.getRowCount());
		assertEquals("parent_id", fields.getValueAt(1, 0));
		assertEquals("NUMBER(10)", fields.getValueAt(1, 1));
		// Only the References column takes edits.
		assertFalse(fields.isCellEditable(1, 1));
		JTree children = (JTree)GUSTabbedPaneTest.tabView(browser.tabs, 1);
		assertEquals("Taxon", children.getModel().getRoot().toString());
		// Three tables reference Taxon, and Taxon is one of them through its parent_id.
		assertEquals(3, children.getModel().getChildCount(children.getModel().getRoot()));
		TreeNode parents = (TreeNode)((JTree)GUSTabbedPaneTest.tabView(browser.tabs, 2)).getModel().getRoot();
		// The first parent of Taxon is Taxon itself, reached through parent_id.
		assertEquals("parent_id", parents.getChildAt(0).getChildAt(0).toString());
		assertEquals("A node of the taxonomy; parent_id points at the taxon above it.", description());

		select(new String[] {"Core"});
		// A category node has a path count of 2 while the root is visible, so it adds no history
		// entry.
		assertEquals(1, browser.history.size());
	}

	@Test
	public void choosingCategoryShowsItsTables() {
		// Changing the selection fires the category listener, which shows only the Study tables
		// under a hidden root.
		browser.tablePanel.jcb.setSelectedItem("Study");
		assertFalse(tree.isRootVisible());
		// With the root hidden, a table lies directly below the root.
		select(new String[] {"Sample"});
		assertEquals("Sample", ((GusBfNode)browser.history.getCurrent()).TableName);
		browser.tablePanel.jcb.setSelectedIndex(0);
		// Index 0 brings back all three categories.
		assertEquals(3, tree.getModel().getChildCount(tree.getModel().getRoot()));
	}

	@Test
	public void followingReferenceOpensTable() {
		select(new String[] {"Study", "Sample"});
		JTable fields = (JTable)GUSTabbedPaneTest.tabView(browser.tabs, 0);
		// Editing column 2 puts that row's link pane in the editor, where the test can fire an
		// activation as a click would.
		fields.editCellAt(1, 2);
		JEditorPane link = (JEditorPane)fields.getEditorComponent();
		link.fireHyperlinkUpdate(new HyperlinkEvent(link, HyperlinkEvent.EventType.ACTIVATED, null, "Study"));
		assertEquals("A study of one taxon.", description());
		// The linked table is added as a second entry, and the tree selection is cleared.
		assertEquals(2, browser.history.size());
		assertNull(tree.getSelectionPath());
	}

	@Test
	public void backAndForwardRestoreTableAndTab() {
		// Trace: Taxon is opened and then shown on tab 3. Opening Source saves 3 for Taxon, and
		// Source is left on tab 1. Back restores Taxon on tab 3. A second Back is at the start and
		// stays. Forward restores Source on tab 1. A final Forward is at the end and stays on
		// Source.
		select(new String[] {"Core", "Taxon"});
		browser.tabs.setSelectedIndex(3);
		select(new String[] {"Core", "Source"});
		browser.tabs.setSelectedIndex(1);
		browser.back.doClick();
		assertEquals(3, browser.tabs.getSelectedIndex());
		assertEquals("A node of the taxonomy; parent_id points at the taxon above it.", description());
		assertNull(tree.getSelectionPath());
		browser.back.doClick();
		browser.forward.doClick();
		assertEquals(1, browser.tabs.getSelectedIndex());
		assertEquals("No description available for this table.", description());
		browser.forward.doClick();
		assertEquals("Source", ((GusBfNode)browser.history.getCurrent()).TableName);
	}

	@Test
	public void missingSchemaLeavesNoSchemaLoaded() {
		SchemaBrowser empty = new SchemaBrowser();
		try {
			empty.load(new File("no-such-schema.xml"));
			fail();
		} catch (Exception expected) {
		}
		// A failed load leaves the category box in its initial state.
		assertEquals("No Schema Loaded", empty.tablePanel.jcb.getItemAt(0));
		empty.tablePanel.jcb.setSelectedIndex(0);
		// With no schema, index 0 skips loadAll, so the tree has no children.
		assertEquals(0, empty.tablePanel.getTree().getModel().getChildCount(empty.tablePanel.getTree().getModel().getRoot()));
	}
}
