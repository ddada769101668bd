import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class BFListTest {

	/**
	 * Going back and then adding drops the forward items: [A B C] at A, add Z, gives [A Z].
	 */
	@Test
	public void addAfterBackDropsForwardItems() {
		BFList bfl = new BFList();
		bfl.add("A");
		bfl.add("B");
		bfl.add("C");
		// getPrevious moves back and returns the new current item.
		assertEquals("B", bfl.getPrevious());
		assertEquals("A", bfl.getPrevious());
		bfl.add("Z");
		// toString lists the items in order, as a List does.
		assertEquals("[A, Z]", bfl.toString());
		assertEquals("Z", bfl.getCurrent());
		assertEquals("A", bfl.getPrevious());
		assertEquals("Z", bfl.getNext());
	}

	/**
	 * At either end getPrevious and getNext return null and do not move.
	 */
	@Test
	public void endsReturnNullAndStay() {
		BFList bfl = new BFList();
		assertNull(bfl.getPrevious());
		assertNull(bfl.getNext());
		assertNull(bfl.getCurrent());
		bfl.add("A");
		bfl.add("B");
		assertNull(bfl.getNext());
		assertEquals("B", bfl.getCurrent());
		bfl.getPrevious();
		assertNull(bfl.getPrevious());
		assertEquals("A", bfl.getCurrent());
	}

	@Test(expected = UnsupportedOperationException.class)
	public void removeIsRefused() {
		BFList bfl = new BFList();
		bfl.add("A");
		// The history can only grow through add, so remove must throw.
		bfl.remove("A");
	}
}
