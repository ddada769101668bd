/*
 * Shows one table's details in four tabs: its attributes, child tables, parent tables and
 * description. The constructor fills each tab with a placeholder (an empty table, an empty tree or
 * "No Table Loaded"), and the load methods later refill or replace that content for the selected
 * table. loadTable and the two tree loaders swap in a new component and then call validate so it
 * gets laid out; loadTree instead refills the model behind the tree first placed in the Children
 * tab.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class GUSTabbedPane extends JTabbedPane{

	private JPanel mainPanel, childPanel, parentPanel, descPanel;
	private JTree pcTree;	
	private JScrollPane treeView, tableView, descView;
	private DefaultTreeModel treeModel;	
	private DefaultMutableTreeNode  top;
	private JTable fieldTable;
	private JTextArea descArea;

	GUSTabbedPane() {

		mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout());

		childPanel = new JPanel();
		childPanel.setLayout(new BorderLayout());

		parentPanel = new JPanel();
		parentPanel.setLayout(new BorderLayout());

		descPanel = new JPanel();
		descPanel.setLayout(new BorderLayout());

		this.addTab("Main", mainPanel);            
		this.addTab("Children", childPanel);
		this.addTab("Parent", parentPanel);
		this.addTab("Description", descPanel);

		//Set tab font, tool tips and colors
		this.setFont(new Font("Default",Font.BOLD,12));
		// Tool tip and colour indexes follow the order of the addTab calls above, so reordering
		// the tabs means updating these indexes too.
		this.setToolTipTextAt(0,"Shows the attributes of the table above.");
		this.setToolTipTextAt(1,"Shows the child tables of the table above.");
		this.setToolTipTextAt(2,"Shows the parent tables of the table above.");
		this.setToolTipTextAt(3,"Gives a description of the table above.");
		this.setForegroundAt(0,Color.red);
		this.setForegroundAt(1,new Color(0, 99, 0));
		this.setForegroundAt(2,new Color(99, 0, 99));
		this.setForegroundAt(3,new Color(255, 99, 0));

		fieldTable = new JTable();
		tableView = new JScrollPane(fieldTable);
		mainPanel.add(tableView);


		descArea = new JTextArea("No Table Loaded");
		descArea.setLineWrap(true);
		descArea.setWrapStyleWord(true);
		descArea.setEditable(false);
		descView = new JScrollPane(descArea);

		descPanel.add(descView);

		top = new DefaultMutableTreeNode();
		treeModel = new DefaultTreeModel(top);
		pcTree = new JTree(treeModel);
		treeView = new JScrollPane(pcTree);
		childPanel.add(treeView);
	}

	/**
	 * Rebuilds the tree under top with a Parents node holding each space-separated name in p, then
	 * a Children node with one subnode per vector in c, labelled by its first element and holding
	 * the rest; e.g. p "a b" and c = [[x, y, z]] give Parents{a, b} and Children{x{y, z}}.
	 */
	public void loadTree(String p, Vector[] c) {    	
		top.removeAllChildren();

		DefaultMutableTreeNode category = new DefaultMutableTreeNode("Parents");    	    	   	        

		String[] parents = expand(p);
		// Parents is attached whenever p is non-null, even if it has no names, while Children is
		// attached only inside the loop, so an empty c leaves it out.
		if (parents != null) {
			top.add(category);			
			for (int i=0; i<parents.length; i++)
				category.add(new DefaultMutableTreeNode(parents[i]));
		}

		DefaultMutableTreeNode children  = new DefaultMutableTreeNode("Children");
		for (int i=0; i<c.length; i++){
			category = new DefaultMutableTreeNode(c[i].get(0));	

			for (int j=1; j<c[i].size(); j++)
				category.add(new DefaultMutableTreeNode(c[i].get(j)));

			children.add(category);
			top.add(children);
		}
		// Tells the JTree that the structure under top changed; without it the view keeps showing
		// the old nodes.
		treeModel.reload();	       	  
	}    

	public void loadTable(JTable t) {
		mainPanel.remove(tableView);
		tableView = new JScrollPane(t, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		mainPanel.add(tableView);
		mainPanel.validate();
	}

	public void loadTableDesc(String desc) {

		if (desc == null || desc.compareTo("")==0)
			descArea.setText("No description available for this table."); 
		else {
			// Strips every "![CDATA[" and "]]" from the text, so "![CDATA[Gene data]]" is shown as
			// "Gene data".
			desc = desc.replaceAll("(!\\[CDATA\\[)|(\\]\\])", "");
			descArea.setText(desc);
		}

		descPanel.validate();
	}

	public void loadParentToChildTree(JTree pToC) {

		childPanel.removeAll();
		childPanel.add(new JScrollPane(pToC));
		childPanel.validate();
	}

	public void loadChildToParentTree(JTree cToP) {	
		parentPanel.removeAll();
		parentPanel.add(new JScrollPane(cToP));
		parentPanel.validate();
	}

	/**
	 * Splits on spaces and skips runs of them, so "a  b" gives {"a", "b"}; an empty string gives
	 * an empty array and null gives null.
	 */
	private static String[] expand(String source) {

		String[] tokens = null;

		if (source != null) {
			StringTokenizer st = new StringTokenizer(source, " ");
			int nt = st.countTokens();
			tokens = new String[nt];
			int i=0;
			while(st.hasMoreTokens()) {
				tokens[i]=st.nextToken();
				i++;
			}
			return tokens;
		} else
			return null;
	}

}
