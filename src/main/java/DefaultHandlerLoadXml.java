import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler of ReadPreference's command line: prints the loaded document on standard output,
 * each element's start tag with its attributes, its text and its end tag, in document order.
 */
public class DefaultHandlerLoadXml extends DefaultHandler {

  public void startElement (String uri, String localName, String qName, Attributes attributes) {
    System.out.print("<" + qName);
    for (int i = 0; i < attributes.getLength(); i++)
      System.out.print(" " + attributes.getQName(i) + "=\"" + attributes.getValue(i) + "\"");
    System.out.print(">");
  }

  public void characters (char ch[], int start, int length) {
    System.out.print(new String(ch, start, length));
  }

  public void endElement (String uri, String localName, String qName) {
    System.out.print("</" + qName + ">");
  }

  public void endDocument () {
    System.out.println();
  }
}
