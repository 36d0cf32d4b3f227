/*
 * Runs MainFrame on example.xml and checks it through its Swing components. A new frame is built
 * for each test and disposed after it. find walks the component tree, sample picks the panel's
 * i-th tag sample, and at reads the document's style at a piece of text. The dialog test drives
 * the modal FontDialog with a timer, because opening it blocks the caller.
 */
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.text.AttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.After;
import org.junit.Test;

// Runs from the repo root, with the shipped preference.xml, Default.dtd and example.xml, under a display.
public class MainFrameTest {

    /**
     * JUnit 4 makes a new instance per test, so each test starts from a freshly loaded window.
     */
    MainFrame frame = new MainFrame("example.xml");

    @After
    public void close() {
        frame.dispose();
    }

    /**
     * Depth-first in component order, so the i-th match follows the panel's layout order.
     */
    static Vector find(Container c, Class k) {
        Vector found = new Vector();
        for (Component child : c.getComponents()) {
            if (k.isInstance(child)) found.add(child);
            if (child instanceof Container) found.addAll(find((Container) child, k));
        }
        return found;
    }

    StyleEditBalise.RTFLabel.NTextField sample(int i) {
        return (StyleEditBalise.RTFLabel.NTextField) find(frame._styleEdit, StyleEditBalise.RTFLabel.NTextField.class).get(i);
    }

    // attributes of the document at the first occurrence of text
    AttributeSet at(String text) throws Exception {
        StyledDocument doc = frame._document.getStyledDocument();
        return doc.getCharacterElement(doc.getText(0, doc.getLength()).indexOf(text)).getAttributes();
    }

    @Test
    public void startListsTheDtdTags() {
        // Expected in declaration order of the DTD, with one style button per tag.
        String[] tags = {"<livre>", "<titre>", "<chapitre>", "<para>"};
        for (int i = 0; i < tags.length; i++)
            assertEquals(tags[i], sample(i).getText());
        assertEquals(tags.length, find(frame._styleEdit, SmallButton.class).size());
    }

    @Test
    public void tagsAreDrawnInTheirStyle() throws Exception {
        // Index 2 is chapitre; 1"> is the end of its start tag, so the attribute part must be
        // styled too, while text between tags keeps the plain style.
        AttributeSet style = ((Balise) frame._liste_balise.get(2)).getAttribut();
        assertTrue(StyleConstants.isBold(style));
        assertTrue(at("<chapitre").isEqual(style));
        assertTrue(at("1\">").isEqual(style));
        assertTrue(at("</chapitre>").isEqual(style));
        assertFalse(StyleConstants.isBold(at("Le texte")));
    }

    @Test
    public void clickOnSampleRedrawsItsTag() throws Exception {
        // The tag's set is changed in place; only the click makes the document pick the change up,
        // and other tags stay untouched.
        StyleConstants.setItalic(((Balise) frame._liste_balise.get(3)).getAttribut(), true);
        sample(3).dispatchEvent(new MouseEvent(sample(3), MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
        assertTrue(StyleConstants.isItalic(at("<para>")));
        assertTrue(StyleConstants.isItalic(at("</para>")));
        assertFalse(StyleConstants.isItalic(at("<titre>")));
    }

    // Presses tag i's button, then, in the modal dialog, checks Italique and closes with the given button.
    void edit(int i, String close) throws Exception {
        FontDialog fd = frame._styleEdit._fontDialog;
        // Fires on the event thread after 500 ms, while the modal dialog's event loop is running,
        // and presses Italique and then the closing button by their labels.
        Timer t = new Timer(500, e -> {
            for (String text : new String[] {"Italique", close})
                for (Object b : find(fd, AbstractButton.class))
                    if (((AbstractButton) b).getText().equals(text)) ((AbstractButton) b).doClick();
        });
        t.setRepeats(false);
        t.start();
        // Returns only after the dialog has closed, so the checks that follow see its result.
        SwingUtilities.invokeAndWait(() -> ((SmallButton) find(frame._styleEdit, SmallButton.class).get(i)).doClick());
    }

    @Test
    public void dialogOkRestylesTheTagAndCancelDoesNot() throws Exception {
        Balise titre = (Balise) frame._liste_balise.get(1);
        // Annuler must leave the stored style, the sample and the document unchanged.
        edit(1, "Annuler");
        assertFalse(StyleConstants.isItalic(titre.getAttribut()));
        assertFalse(StyleConstants.isItalic(sample(1).getStyledDocument().getCharacterElement(0).getAttributes()));
        assertFalse(StyleConstants.isItalic(at("</titre>")));

        // After OK, italic is added while bold is kept, because the dialog was loaded with the
        // tag's own style; text outside tags stays plain.
        edit(1, "OK");
        assertTrue(StyleConstants.isItalic(titre.getAttribut()));
        assertTrue(StyleConstants.isBold(titre.getAttribut()));
        assertTrue(StyleConstants.isItalic(sample(1).getStyledDocument().getCharacterElement(0).getAttributes()));
        assertTrue(StyleConstants.isItalic(at("</titre>")));
        assertFalse(StyleConstants.isItalic(at("Un exemple")));
    }
}
