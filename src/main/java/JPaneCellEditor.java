/*
 * Edits table cells whose value is itself a JEditorPane, which the cast requires: that pane serves
 * as both editor component and editor value, so edits change the cell object itself.
 */
import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JEditorPane;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public class JPaneCellEditor extends AbstractCellEditor implements TableCellEditor {
	JEditorPane currentJpane;
	
	public JPaneCellEditor(JEditorPane pane) {
		currentJpane = pane;
	}
	
	public Object getCellEditorValue() { 
		return currentJpane;
	}
	
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		currentJpane = (JEditorPane)value;
		return currentJpane;
	}
}
