/*
 * Checks ReadPreference on preference files written to temporary files. Each file is deleted when
 * the JVM exits, and lect wraps the given elements in a preference root. The tests cover the
 * style, the DTD name and the colour list, reading errors, and main echoing a loaded file on
 * standard output.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintStream;
import java.util.Arrays;

import javax.swing.text.StyleConstants;

import org.junit.Test;

public class ReadPreferenceTest {

    static String file(String xml) throws Exception {
        File f = File.createTempFile("pref", ".xml");
        f.deleteOnExit();
        FileWriter w = new FileWriter(f);
        w.write(xml);
        w.close();
        return f.getPath();
    }

    static ReadPreference lect(String elements) throws Exception {
        ReadPreference pref = new ReadPreference();
        pref.lect(new FileReader(file("<preference>" + elements + "</preference>")));
        return pref;
    }

    @Test
    public void lectReadsStyleDtdAndColours() throws Exception {
        // The test expects italic='True' to read as false, unlike the lowercase true of bold and
        // underline.
        ReadPreference pref = lect("<style font='Serif' bold='true' italic='True' underline='true'/>"
            + "<DefaultDtd name='livre.dtd'/>"
            + "<color frontcolorR='0' frontcolorG='0' frontcolorB='255'/>"
            + "<color frontcolorR='204' frontcolorG='1' frontcolorB='0'/>");
        assertEquals("Serif", StyleConstants.getFontFamily(pref.Attribut()));
        assertTrue(StyleConstants.isBold(pref.Attribut()));
        assertFalse(StyleConstants.isItalic(pref.Attribut()));
        assertTrue(StyleConstants.isUnderline(pref.Attribut()));
        assertEquals("livre.dtd", pref.getDtdFileName());
        // Colours come back as Color objects in document order.
        assertEquals(Arrays.asList(new Color(0, 0, 255), new Color(204, 1, 0)), pref.getColor());
    }

    @Test
    public void lectErrors() throws Exception {
        // With no color element the list stays null rather than empty.
        assertNull(lect("<DefaultDtd name='livre.dtd'/>").getColor());
        // A non-numeric component, or one above 255, must make lect throw.
        assertThrows(Exception.class, () -> lect("<color frontcolorR='x' frontcolorG='0' frontcolorB='0'/>"));
        assertThrows(Exception.class, () -> lect("<color frontcolorR='256' frontcolorG='0' frontcolorB='0'/>"));
    }

    @Test
    public void mainPrintsTheLoadedFile() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard output is captured and restored in finally, so later tests print normally even
        // if main throws.
        System.setOut(new PrintStream(printed, true));
        try {
            ReadPreference.main(new String[] {file("<notes date='2026'>\n<note>Bonjour</note>\n</notes>")});
        } finally {
            System.setOut(out);
        }
        // Single-quoted attributes come back in double quotes, the newlines are kept from the text
        // events, and trim drops the final newline printed at the end of the document.
        assertEquals("<notes date=\"2026\">\n<note>Bonjour</note>\n</notes>", printed.toString().trim());
    }
}
