/*
 * Tests GUSTabbedPane by reaching into each tab, through its panel and scroll pane, to the view it
 * shows. The cases cover the tree built by loadTree, how descriptions are cleaned up or replaced,
 * and the layout of trees loaded after the pane is on screen.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.tree.TreeNode;

import org.junit.Test;

public class GUSTabbedPaneTest {

	/**
	 * Returns the view of the scroll pane that fills the given tab.
	 */
	static Object tabView(GUSTabbedPane pane, int tab) {
		// Assumes each tab is a JPanel whose first component is the JScrollPane. Tab 0 holds the
		// fields, 1 and 2 the trees, and 3 the description.
		JScrollPane sp = (JScrollPane)((JPanel)pane.getComponentAt(tab)).getComponent(0);
		return sp.getViewport().getView();
	}

	@Test
	public void loadTreeFillsChildrenTab() {
		GUSTabbedPane pane = new GUSTabbedPane();
		Vector child = new Vector();
		child.add("Child1");
		child.add("col_a");
		child.add("col_b");
		// "A  B" has two spaces but must give exactly two parent nodes, A and B. In each child
		// Vector the first item is the table and the rest are its columns.
		pane.loadTree("A  B", new Vector[] {child});

		TreeNode top = (TreeNode)((JTree)tabView(pane, 1)).getModel().getRoot();
		assertEquals(2, top.getChildCount());
		TreeNode parents = top.getChildAt(0);
		assertEquals("Parents", parents.toString());
		assertEquals(2, parents.getChildCount());
		assertEquals("A", parents.getChildAt(0).toString());
		assertEquals("B", parents.getChildAt(1).toString());
		TreeNode children = top.getChildAt(1);
		assertEquals("Children", children.toString());
		assertEquals("Child1", children.getChildAt(0).toString());
		assertEquals("col_b", children.getChildAt(0).getChildAt(1).toString());
	}

	@Test
	public void loadTableDescStripsCdataAndFillsEmpty() {
		GUSTabbedPane pane = new GUSTabbedPane();
		JTextArea desc = (JTextArea)tabView(pane, 3);
		// The CDATA wrapper is removed, while brackets inside the text are kept.
		pane.loadTableDesc("![CDATA[Holds [all] taxa.]]");
		assertEquals("Holds [all] taxa.", desc.getText());
		// Both an empty and a null description show the same placeholder.
		pane.loadTableDesc("");
		assertEquals("No description available for this table.", desc.getText());
		pane.loadTableDesc(null);
		assertEquals("No description available for this table.", desc.getText());
	}

	@Test
	public void loadedTreesAreLaidOutOnAShownPane() {
		GUSTabbedPane pane = new GUSTabbedPane();
		JFrame frame = new JFrame();
		frame.getContentPane().add(pane);
		// Packing first gives the pane a real size, so the widths checked below show whether the
		// newly loaded trees were laid out rather than left at zero size.
		frame.pack();
		pane.loadParentToChildTree(new JTree());
		pane.loadChildToParentTree(new JTree());
		assertTrue(((JPanel)pane.getComponentAt(1)).getComponent(0).getWidth() > 0);
		assertTrue(((JPanel)pane.getComponentAt(2)).getComponent(0).getWidth() > 0);
		frame.dispose();
	}
}
