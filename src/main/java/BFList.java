import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * This class implements the Collection interface using an ArrayList, and
 * additionally allows for Backward and Forward navigation in the List.
 */
public class BFList implements Collection {

	// Stores the item in the BFList
	ArrayList data;

	// Indicates the index of the current item in the BFList (zero-based index)
	int current; 

	/**
	 *  BFList constructor.
	 */
	public BFList() {
		data = new ArrayList();
		current = 0;
	}
	
	/**
	 * The getPrevious method moves the current pointer back one position, if
	 * possible, and returns the Object at the new current position. If the
	 * current Object is at position 0, the pointer is not moved and the method
	 * returns null.
	 * 
	 * @return 	The Object just prior to the old current Object
	 */
	public Object getPrevious() {
		if (current > 0) {
			current--;
			return data.get(current);
		} else {
			return null;
		}
	}
	
	/**
	 * The getNext method moves the current pointer forward one position, if
	 * possible, and returns the Object at the new current position. If the
	 * current Object is at the end of the BFList, the pointer is not moved and
	 * the method returns null.
	 */	
	public Object getNext() {
		// The last valid index is size()-1, so on an empty list this is 0 < -1, which is false,
		// and null is returned without moving.
		if (current < data.size()-1) {
			current++;
			return data.get(current);
		} else {
			return null;
		}
	}
	
	/**
	 * getCurrent gets the object at the current position in this BFList.
	 * If this BFList is empty (size = 0) this method returns null. This
	 * method does not alter the current pointer.
	 */	
	public Object getCurrent() {
		if (data.size() > 0) {
			// current stays within 0..size()-1 whenever the list is non-empty, because add and
			// clear are the only mutators and remove is unsupported.
			return data.get(current);
		} else {
			return null; 
		}
	}
	
	/**
	 * This method adds a new item to the array list in the position just after 
	 * the current node, discarding any items that followed the current node.
	 * If the current node is at the end of the list, this is simply a standard
	 * add method of collection.
	 * 
	 * If the BFList only consisted of [A B C] and the current position was A,
	 * then adding Z would result in [A Z]
	 */
	public boolean add(Object newItem) {
		// On the first add current stays 0, which already points at the new item.
		if (data.size()==0) {
			return data.add(newItem);			
		} else if (current==data.size()-1) {
			current++;
			return data.add(newItem);
		} else {
			current++;
			// Remove from the tail down to the new current so that no index shifts during the
			// loop. With [A B C] and current at A, current becomes 1, C and then B are removed,
			// and Z lands at index 1.
			int temp = data.size()-1;
			while (temp >= current) {
				data.remove(temp);
				temp--;
			}							
			return data.add(newItem);	
		}			
	}

	/**
	 * The clear method clears this BFList and sets the current index to the
	 * beginning of the list.
	 */
	public void clear() {
		data.clear();
		current = 0;
	}

	/**
	 * The size method returns the size of this BFList.
	 */
	public int size() {
		return data.size();
	}

	/**
	 * The iterator method returns an Iterator for the BFList.
	 */
	public Iterator iterator() {
		// The iterator comes straight from the ArrayList and walks from index 0, ignoring current.
		return data.iterator();
	}

	/**
	 * The contains method determines whether this BFList contains the object
	 * o being passed in.
	 */
	public boolean contains(Object o) {
		return data.contains(o);
	}

	/**
	 * The isEmpty method determines whether this BFList is empty.
	 */
	public boolean isEmpty() {
		return data.isEmpty();
	}
	
	/**
	 * The remove method is not to be used with BFList. It is an unsupported
	 * operation.
	 */
	@SuppressWarnings("unchecked") public boolean remove(Object o) throws UnsupportedOperationException {
		// Any removal outside add would move items under the current pointer, so it is refused.
		throw new UnsupportedOperationException();
	}

	/**
	 * The containsAll method is not to be used with BFList. It is an unsupported
	 * operation.
	 */
	@SuppressWarnings("unchecked") public boolean containsAll(Collection c) throws UnsupportedOperationException {
		throw new UnsupportedOperationException();
	}

	/**
	 * The addAll method is not to be used with BFList. It is an unsupported
	 * operation.
	 */
	@SuppressWarnings("unchecked") public boolean addAll(Collection c) throws UnsupportedOperationException {
		throw new UnsupportedOperationException();
	}

	/**
	 * The removeAll method is not to be used with BFList. It is an unsupported
	 * operation.
	 */
	@SuppressWarnings("unchecked") public boolean removeAll(Collection c) throws UnsupportedOperationException {
		throw new UnsupportedOperationException();
	}

	/**
	 * The retainAll method is not to be used with BFList. It is an unsupported
	 * operation.
	 */
	@SuppressWarnings("unchecked") public boolean retainAll(Collection C) throws UnsupportedOperationException {
		throw new UnsupportedOperationException();
	}
	
	/**
	 * toString returns this BFList as a String.
	 */
	public String toString() {
		return data.toString();
	}
	
	/**
	 * The toArray method creates an array of the objects in this BFList.
	 */
	public Object[] toArray() {
	    return data.toArray();
	}
	
	/**
	 * The toArray method creates an array of the objects in this BFList.
	 */
	public Object[] toArray(Object[] a) {
	    return data.toArray(a);
	}
	
	/**
	 * The main method is used to test this BFList class.
	 */
	
	public static void main(String[] args) {
		// Expected output: "Gamma 3", then "Beta", then "Gamma", then "Delta 4", and finally
		// [Alpha, Beta, Gamma, Delta].
		BFList bfl = new BFList();
		bfl.add("Alpha");
		bfl.add("Beta");
		bfl.add("Gamma");
		
		System.out.println(bfl.getCurrent() + " " + bfl.size());
		System.out.println(bfl.getPrevious());
		System.out.println(bfl.getNext());
		bfl.add("Delta");
		System.out.println(bfl.getCurrent() + " " + bfl.size());
		System.out.println(bfl.toString());
		
	}

}
