import java.util.Vector;

/**
 * The tags of the DTD, in the order they are declared.
 */
public class ListeBalise extends Vector {
}
