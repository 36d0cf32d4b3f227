import javax.swing.text.AttributeSet;
import javax.swing.text.SimpleAttributeSet;

/**
 * A tag declared in the DTD, with the style its start and end tags are drawn in.
 */
public class Balise {
    private String _name;
    private SimpleAttributeSet _attribut;

    public Balise(String name, AttributeSet attribut) {
        _name = name;
        _attribut = new SimpleAttributeSet(attribut);
    }

    public String getName() {
        return _name;
    }

    public SimpleAttributeSet getAttribut() {
        return _attribut;
    }

    // The given attributes become the whole new style.
    public void UpDateAttribut(AttributeSet attribut) {
        _attribut = new SimpleAttributeSet(attribut);
    }

    public String toString() {
        return "<" + _name + ">";
    }
}
