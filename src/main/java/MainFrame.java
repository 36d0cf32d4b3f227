/*
 * Builds the main window. It reads preference.xml through ReadPreference for the starting tag
 * style, the default DTD name and the colour list, then loads the XML file given on the command
 * line into a text pane beside the style panel. LectDTD turns DTD text into the tag list, hands it
 * to the panel and redraws every tag through UpDateTag and UpDateChild. These search the document
 * text again on each call. _style must be set before LectDTD, since each tag copies it, and
 * UpDateTag needs the list that LectDTD creates.
 */
import java.io.FileReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyledDocument;

/**
 * Main window: the tag style panel beside the XML document, whose tags are drawn in their styles.
 */
public class MainFrame extends JFrame {

    protected StyleEditBalise _styleEdit;
    protected JTextPane _document = new JTextPane();
    protected ListeBalise _liste_balise;
    // starting style of every tag, from the preference file
    protected SimpleAttributeSet _style;

    public MainFrame(String fichier) {
        super("Style des Balises");
        ReadPreference pref = new ReadPreference();
        try {
            // A missing or unreadable preference file is only printed; the window still opens, and
            // _style falls back to an empty set when Attribut() gives null.
            pref.lect(new FileReader("preference.xml"));
        } catch (Exception e) {
            System.err.println(e);
        }
        // Static, so it is set before the style panel below is created.
        if (pref.getDtdFileName() != null)
            StyleEditBalise.default_dtd = pref.getDtdFileName();
        _style = pref.Attribut() != null ? pref.Attribut() : new SimpleAttributeSet();

        _styleEdit = new StyleEditBalise(this);
        if (pref.getColor() != null)
            _styleEdit.initDefaultColorDialog(pref.getColor());
        if (fichier != null) {
            try {
                // Decoded with the platform default charset; a read failure leaves the document
                // empty.
                _document.setText(new String(Files.readAllBytes(Paths.get(fichier))));
            } catch (Exception e) {
                System.err.println(e);
            }
        }
        getContentPane().add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, _styleEdit, new JScrollPane(_document)));
        _styleEdit.GereDefault();
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setSize(900, 500);
    }

    // One tag per <!ELEMENT name ...> declaration of the DTD's text.
    public void LectDTD(String dtd) {
        _liste_balise = new ListeBalise();
        // Captures the run after the declaration keyword up to whitespace or >, e.g. "<!ELEMENT
        // livre (titre, chapitre+)>" gives livre; a name declared twice gives two tags.
        Matcher m = Pattern.compile("<!ELEMENT\\s+([^\\s>]+)").matcher(dtd);
        while (m.find())
            _liste_balise.add(new Balise(m.group(1), _style));
        _styleEdit.UpDate(_liste_balise);
        UpDateTag();
    }

    // Draws each start and end tag of b, from its < to its >, in attributes alone.
    public void UpDateChild(Balise b, AttributeSet attributes) {
        StyledDocument doc = _document.getStyledDocument();
        try {
            // Matches the name followed directly by > or by whitespace or / and any attributes, so
            // <chapitre num="1"> and </chapitre> match but <chapitres> does not; replace=true
            // drops any earlier style on that span.
            Matcher m = Pattern.compile("</?" + Pattern.quote(b.getName()) + "([\\s/][^>]*)?>")
                .matcher(doc.getText(0, doc.getLength()));
            while (m.find())
                doc.setCharacterAttributes(m.start(), m.end() - m.start(), attributes, true);
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public void UpDateTag() {
        for (int i = 0; i < _liste_balise.size(); i++) {
            Balise b = (Balise) _liste_balise.get(i);
            UpDateChild(b, b.getAttribut());
        }
    }

    public static void main(String[] args) {
        new MainFrame(args.length > 0 ? args[0] : null).setVisible(true);
    }
}
