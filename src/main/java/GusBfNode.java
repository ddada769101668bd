/**
 * Holds a table name together with a tab number.
 */
public class GusBfNode {

    // Constructors
    GusBfNode() {}
    
    // Instance Variables
    public String TableName;
    public int TabNumber;
}
