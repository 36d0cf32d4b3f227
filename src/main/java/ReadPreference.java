/*
 * Reads a preferences XML file through a Xerces SAX parser, with this object as the content
 * handler. It keeps the DTD file name from a DefaultDtd element, one Color per color element and a
 * text style from a style element. Callers run lect on an open reader and then read the results
 * through the getters; each returns null when its element never appeared.
 */
import java.awt.Color;
import java.io.FileReader;
import java.util.Vector;

import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import org.apache.xerces.parsers.SAXParser;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

public class ReadPreference extends DefaultHandler implements DocumentBaliseName {
  /**
   * Loaded by name through reflection in lect and main, so it must be on the classpath at run
   * time.
   */
  private final static String DEFAULT_PARSER_NAME = "org.apache.xerces.parsers.SAXParser";

  private String _dtdfilename;

  /**
   * Replaced on every style element, so after a parse it holds only the last one.
   */
  private SimpleAttributeSet attribut_balise; 
  /* contiendra les attributs modifier lors du
     parse du xml */
  public SimpleAttributeSet Attribut() {
      return attribut_balise;
  }
  
  Vector mycolor;
  public Vector getColor() {
  	return mycolor;
  } 

  public String getDtdFileName() {
    return _dtdfilename;
  }
  
  public ReadPreference() {
  }
  public void startDocument () {
  }
  
  public void lectDTD(Attributes attributes) {
        _dtdfilename = new String(attributes.getValue("name"));
    }

  public void createColor(Attributes attributes) {
  	// Created on the first color element, so getColor stays null for a file without any.
  	if (mycolor == null) mycolor = new Vector();
  	// Each component must be a decimal integer from 0 to 255; for example R 255, G 128, B 0 adds
  	// an orange Color, while a non-numeric value throws NumberFormatException.
  	int r = Integer.parseInt(attributes.getValue("frontcolorR"));
  	int g = Integer.parseInt(attributes.getValue("frontcolorG"));
  	int b = Integer.parseInt(attributes.getValue("frontcolorB"));
  	Color c = new Color(r,g,b);
  	mycolor.add(c);
  }
  
	SimpleAttributeSet createAttributStyleBalise(Attributes attributes) {
	    SimpleAttributeSet attr = new SimpleAttributeSet();
	    StyleConstants.setFontFamily(attr,attributes.getValue("font"));
	    // Only the exact string true turns a flag on; any other value, such as True, turns it off.
	    if (attributes.getValue("underline").equals("true"))
	      StyleConstants.setUnderline(attr,true);
	    else
	      StyleConstants.setUnderline(attr,false);
	    
	    if (attributes.getValue("bold").equals("true"))
	    	StyleConstants.setBold(attr,true);
	    else
	      StyleConstants.setBold(attr,false);
	    
	    if (attributes.getValue("italic").equals("true"))
	    	StyleConstants.setItalic(attr,true);
	    else
	      StyleConstants.setItalic(attr,false);
	      
	      return attr;
	  }


  public void startElement (String uri, 
			    String localName, 
			    String qName,
			    Attributes attributes)
    {
      
      System.err.println("Element uri:"+uri+" localName:"+localName+" qName:"+qName);
      // Dispatch uses the local name; any other element is only logged to standard error.
      if (localName.equals("style"))
	attribut_balise = createAttributStyleBalise (attributes);
      else
	if (localName.equals("DefaultDtd"))
	  lectDTD(attributes);
      else
	  if (localName.equals("color"))
	  	 createColor(attributes);
    }
  
  public void endElement (String uri,
			  String localName,
			  String qName)
  {
  }

  public void lect(FileReader file) 
    throws Exception {
    SAXParser parser = (SAXParser)Class.forName(DEFAULT_PARSER_NAME).newInstance();

    // external general entities are never resolved
    parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
    // This handler's startElement fills the fields while parse runs.
    parser.setContentHandler(this);
    parser.parse(new InputSource(file));
  }
  
  public static void main(String args[]) {
    SAXParser parser;
    try {
      parser = (SAXParser)Class.forName(DEFAULT_PARSER_NAME).newInstance();
      parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
      parser.setContentHandler(new DefaultHandlerLoadXml());
      parser.parse(new InputSource(new java.io.FileReader(args[0])));
    } catch (Exception e) {
      System.err.println(e);
    }
  }
}
