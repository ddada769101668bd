/*
 * Checks Schema against the sample schema.xml: categories, columns, descriptions, and the parent
 * and child maps. It also checks that files which cannot serve as a schema make the constructor
 * throw.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;

public class SchemaTest {

	@Test
	public void readsSampleWithParentsAndChildren() throws Exception {
		Schema schema = new Schema(new File("schema.xml"));
		// Copied into a TreeMap because HashMap order is not fixed; tables within a category stay
		// in file order.
		assertEquals("{Core=[Taxon, Source], Sequence=[Sequence, Gene], Study=[Study, Sample]}",
				new java.util.TreeMap(schema.getTablesByCategory()).toString());
		assertArrayEquals(new String[] {"parent_id", "NUMBER(10)", "Taxon"}, (String[])schema.getColumns("Taxon").get(1));
		// A column with no reference has "" in its third slot, not null.
		assertArrayEquals(new String[] {"taxon_id", "NUMBER(10)", ""}, (String[])schema.getColumns("Taxon").get(0));
		assertEquals("A gene located on a sequence.", schema.getDescription("Gene"));
		assertNull(schema.getDescription("Source"));
		assertEquals("{Sequence=[sequence_id], Study=[study_id]}", schema.getParents("Sample").toString());
		assertEquals("{}", schema.getParents("Source").toString());
		// Children are keyed by referencing table in sorted order; Taxon appears because its own
		// parent_id points at it.
		assertEquals("{Sequence=[taxon_id], Study=[taxon_id], Taxon=[parent_id]}", schema.getChildren("Taxon").toString());
	}

	@Test
	public void malformedOrForeignFileFails() throws Exception {
		// The first file is not well-formed XML, so the parser fails. The second is well-formed
		// but its root is not schema, so the constructor's own check throws.
		String[] files = {"<schema><category name=\"Core\">", "<html><category name=\"Core\"/></html>"};
		for (int i=0; i<files.length; i++) {
			File f = File.createTempFile("schema", ".xml");
			f.deleteOnExit();
			FileWriter w = new FileWriter(f);
			w.write(files[i]);
			w.close();
			try {
				new Schema(f);
				fail("read " + files[i]);
			} catch (Exception expected) {
			}
		}
	}
}
