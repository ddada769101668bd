/*
 * Lets the user browse table names grouped by category, with a combo box to pick a category and a
 * tree to list the tables. loadTree stores the category-to-tables map and fills the combo box with
 * "All Categories" followed by the sorted category names. It must run before loadAll or
 * loadCategory, which read that stored map and the sorted names. loadAll shows every category as a
 * branch under a visible root, while loadCategory shows one category's tables directly under a
 * hidden root. Callers attach their own listeners for combo changes and tree selections, and the
 * tree allows only one selected node at a time.
 */
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

public class TableTreeScrollPanel extends JPanel {

	DefaultMutableTreeNode top = new DefaultMutableTreeNode("List of All Tables");
	DefaultTreeModel dtm =  new DefaultTreeModel(top);
	JTree tableView = new JTree(dtm);
	JScrollPane jsp = new JScrollPane(tableView);
	Object[] orderedCategoryNames;
	
	Map tables;
	
	String[] init = {"No Schema Loaded"};
	JComboBox jcb = new JComboBox(init);
	
	
	public TableTreeScrollPanel() {
		
		tableView.getSelectionModel().setSelectionMode (TreeSelectionModel.SINGLE_TREE_SELECTION);
		
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		// Add category combo box panel
		JPanel catpane = new JPanel();
		catpane.setLayout(new BoxLayout(catpane, BoxLayout.Y_AXIS));
		catpane.setBorder(BorderFactory.createTitledBorder("Category"));
		jcb.setMaximumSize(new Dimension(200,20));
		catpane.add(jcb);
		this.add(catpane);
		
		// add scroll pane
		this.add(jsp);
	}
	
	public void loadTree(Map tablesByCategory) {

		this.tables = tablesByCategory;  // kept for loadAll and loadCategory
		
		// A TreeSet sorts the keys in natural order, so the category keys must be mutually
		// Comparable; e.g. keys cat2 and cat1 come out as cat1, cat2.
		TreeSet ts = new TreeSet(tables.keySet());
		this.orderedCategoryNames = ts.toArray();
		
		// Add categories to combo box
		jcb.removeAllItems();
		jcb.addItem("All Categories");
		for (int j=0; j<orderedCategoryNames.length;j++) {
			jcb.addItem(orderedCategoryNames[j]);
		}

	}
	
	public void loadAll() {

		// Clears all children of the Jtree
		top.removeAllChildren();
		for (int i=0; i<orderedCategoryNames.length; i++) {
			
			DefaultMutableTreeNode category = new DefaultMutableTreeNode(orderedCategoryNames[i]);    	    	   	        
			Collection c = (Collection)tables.get(orderedCategoryNames[i]);
			
			// A category whose entry is null is left out of the tree, and the sorting TreeSet also
			// drops duplicate table names within a category.
			if (c != null) {
				TreeSet ts = new TreeSet(c);
				Iterator x = ts.iterator();
				while (x.hasNext()) {
					// Each table entry is cast to String, so the collections must hold only
					// strings.
					String s = (String)x.next();
					DefaultMutableTreeNode table = new DefaultMutableTreeNode(s);
					category.add(table);
				}
				top.add(category);   	    		
			}
		}
		
	    tableView.setRootVisible(true); // loadCategory hides the root

		dtm.reload();

		tableView.revalidate();
	}    
	
	public void loadCategory(String catName) {
	
		tableView.setRootVisible(false);
		top.removeAllChildren();
		// catName must be a key whose collection is non-null, because a TreeSet cannot be built
		// from null; its tables are then added in sorted order as direct children of the hidden
		// root.
		TreeSet ts = new TreeSet((Collection)tables.get(catName));
		Iterator i = ts.iterator();
		while (i.hasNext()) {
			String s = (String)i.next();
			top.add(new DefaultMutableTreeNode(s));
		}
		
		dtm.reload();

	}
	
	public void addTreeSelectionListener(TreeSelectionListener al) {
		tableView.addTreeSelectionListener(al);
	}

	public void addComboListener(ActionListener comboAl) {
		jcb.addActionListener(comboAl);
	}
	
	public JTree getTree() {
		return tableView;
	}
	
	public static void main(String[] args) {
		
		JFrame main = new JFrame("Test");
		main.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		TableTreeScrollPanel panel = new TableTreeScrollPanel();
		panel.setPreferredSize(new Dimension(100,200));
		
		main.getContentPane().add(panel);
		
		main.setVisible(true);
		
		main.setSize(500,300);
		
		Vector catNames = new Vector();
		catNames.add("cat1");
		catNames.add("cat2");
		
		Vector cat1 = new Vector();
		cat1.add("tab1");
		cat1.add("tab2");
		Vector cat2 = new Vector();
		cat2.add("tab3");

		HashMap tablesByCategory = new HashMap();
		tablesByCategory.put("cat1",cat1);
		tablesByCategory.put("cat2",cat2);
		
		panel.loadTree(tablesByCategory);
		panel.loadAll();
		main.pack();
		main.validate();
	}

	/*
	 * Deselect current selection rows/tables.
	 */
	public void deselectTree() {
		// Clears whatever rows are currently selected and leaves the tree contents unchanged.
		tableView.removeSelectionRows(tableView.getSelectionRows());
	}

 
}
