package xyz.valmedex;

/**
 * The header of a list on the wire: the element type and the number of elements.
 */
public class ListHeader {

    public final byte elemType;
    public final int size;

    public ListHeader(byte elemType, int size) {
        this.elemType = elemType;
        this.size = size;
    }
}
