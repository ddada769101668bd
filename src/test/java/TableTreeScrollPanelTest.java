/*
 * Loads a two-category map into a TableTreeScrollPanel, then checks the category box, the
 * all-categories tree and the one-category tree.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;

import javax.swing.tree.TreeNode;

import org.junit.Before;
import org.junit.Test;

public class TableTreeScrollPanelTest {

	TableTreeScrollPanel panel;
	TreeNode top;

	@Before
	public void load() {
		panel = new TableTreeScrollPanel();
		HashMap x = new HashMap();
		x.put("cat2", Arrays.asList(new String[] {"tab3"}));
		// Categories and tables are given out of order, so the sorted results below show that the
		// panel does the sorting.
		x.put("cat1", Arrays.asList(new String[] {"tab2", "tab1"}));
		panel.loadTree(x);
		top = (TreeNode)panel.getTree().getModel().getRoot();
	}

	@Test
	public void loadTreeFillsCategoryBox() {
		assertEquals(3, panel.jcb.getItemCount());
		// The all-categories item comes first, then the categories in sorted order.
		assertEquals("All Categories", panel.jcb.getItemAt(0));
		assertEquals("cat1", panel.jcb.getItemAt(1));
		assertEquals("cat2", panel.jcb.getItemAt(2));
	}

	@Test
	public void loadAllShowsEachCategoryWithSortedTables() {
		panel.loadAll();
		assertTrue(panel.getTree().isRootVisible());
		// top is the root taken once in load, so these checks hold only if loadAll and
		// loadCategory refill that same root node.
		assertEquals(2, top.getChildCount());
		TreeNode cat1 = top.getChildAt(0);
		assertEquals("cat1", cat1.toString());
		assertEquals("tab1", cat1.getChildAt(0).toString());
		assertEquals("tab2", cat1.getChildAt(1).toString());
		assertEquals("tab3", top.getChildAt(1).getChildAt(0).toString());
	}

	@Test
	public void loadCategoryShowsOnlyItsTables() {
		panel.loadAll();
		panel.loadCategory("cat2");
		// One category is shown under a hidden root, with its tables as direct leaf children.
		assertFalse(panel.getTree().isRootVisible());
		assertEquals(1, top.getChildCount());
		assertEquals("tab3", top.getChildAt(0).toString());
		assertTrue(top.getChildAt(0).isLeaf());
	}
}
