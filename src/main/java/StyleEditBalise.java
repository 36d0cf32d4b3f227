/*
 * Shows one row per tag in a scrolling panel: on the left, the tag text drawn in its own style,
 * and on the right, a button that edits that style through a shared FontDialog. UpDate builds the
 * rows from a ListeBalise. Each button's action shows the dialog, and if it is confirmed, stores
 * the new attributes in the tag, tells the main frame and restyles the row's text. A click on the
 * text itself sends the tag and its attributes to the main frame. GereDefault loads the default
 * DTD file's text into the main frame.
 */
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.FileReader;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.JViewport;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;
import javax.swing.text.StyledEditorKit;

class StyleEditBalise extends JScrollPane {
	
	private ListeBalise  _liste_balise;
    protected MainFrame  _master;
    private JViewport _window;

    protected FontDialog _fontDialog;
    
    /**
     * Relative path, resolved against the process working directory.
     */
    public static String default_dtd = "Default.dtd";
    
    /**
     * Reads the whole file one character at a time into a string and passes it to the main frame.
     * Any failure, such as a missing file, is silently ignored, and then LectDTD is not called.
     */
    public void GereDefault() {
        try {
            FileReader ff = new FileReader(default_dtd);
            
            String res = new String();
            int res2 = 0;
            char c[] = new char[1];

            while ((res2 = ff.read()) != -1) {
                c[0] = (char)res2;

                res = res.concat(new String(c));
            }
            ff.close();
            _master.LectDTD(res);
        } catch (Exception e) {}
    }
    
 
    public StyleEditBalise(MainFrame master) {
        // The horizontal scroll bar is always shown; the vertical one only when needed.
        super ( VERTICAL_SCROLLBAR_AS_NEEDED, HORIZONTAL_SCROLLBAR_ALWAYS);
        _master = master; 
        this.setSize(600,400);
        _window = new JViewport();
        this.setViewportView(_window);
        
        final GraphicsEnvironment guiEnv = GraphicsEnvironment.getLocalGraphicsEnvironment();
        String[] fontList = guiEnv.getAvailableFontFamilyNames();
        final String[] fontSizes =
            { "8", "9", "10", "11", "12", "14", "16", "18", "20", "22", "24", "26", "28", "36", "48", "72" };
        
        // The dialog gets every installed font family and a fixed list of sizes.
        _fontDialog = new FontDialog(master);
        _fontDialog.init(fontList, fontSizes);      
        this.setVisible(true);
    }

    
    public void initDefaultColorDialog(Vector vecdefaultcolor) {
        final GraphicsEnvironment guiEnv = GraphicsEnvironment.getLocalGraphicsEnvironment();
        String[] fontList = guiEnv.getAvailableFontFamilyNames();
        final String[] fontSizes =
            { "8", "9", "10", "11", "12", "14", "16", "18", "20", "22", "24", "26", "28", "36", "48", "72" };
        // Replaces the dialog built in the constructor. The default colors are set before init.
        // Rows built by an earlier UpDate keep the dialog they were given.
        _fontDialog = new FontDialog(_master);
        _fontDialog.initDefaultColorDialog(vecdefaultcolor); 
        _fontDialog.init(fontList, fontSizes);      
    }

    public Vector GetDefaultColor() {
    	return _fontDialog.GetDefaultColor();
    }

    public void UpDate (ListeBalise liste)
    {
    	System.out.println(liste);
        JPanel panel = new JPanel(new BorderLayout());
        // Both grids have one row per tag, so the text in row i of the left grid lines up with its
        // button in row i of the right one.
        JPanel gauche = new JPanel(new GridLayout(liste.size(),1,10,2));
        JPanel droite = new JPanel(new GridLayout(liste.size(),1,10,2));
        panel.setBorder (new TitledBorder (new EtchedBorder (), "Style des Balises"));
        Balise myb;
        for (int i=0; i < liste.size() ; i++) {
        	// Lecture de l'ensemble des balise
        	myb = (Balise) liste.get(i);
        	// The label is not kept; its constructor adds one component to each grid, which keeps
        	// both grids in the same order.
        	new RTFLabel (this, myb, _fontDialog, _master, gauche, droite);
        }
     
        panel.add(gauche,"West");
        panel.add(droite);
        // Each call adds another panel to the viewport.
        _window.add(panel);
        // Hiding and showing again makes the pane lay out and repaint the new rows.
        this.setVisible(false);     
        this.setVisible(true);
     }
    
    public void Activate(Balise b)
    {
    	
    }
    
    static class RTFLabel {
    	
    	private Balise  balise; 
        private FontDialog  fd;
        private JTextPane _textfield;
        private final StyleEditBalise _owner;
        
        public RTFLabel (StyleEditBalise owner, Balise ba, FontDialog fd, 
        					MainFrame master, JPanel gauche, JPanel droite) { 
            _owner = owner;
            _textfield = new NTextField (this, ba, master);
            StyledEditorKit kit = new StyledEditorKit();
            _textfield.setEditorKit(kit);
            
            this.balise = ba;
            this.fd = fd;
            _textfield.setDocument(new DefaultStyledDocument(new StyleContext()));
            _textfield.setDoubleBuffered(true);
            _textfield.setEditable(false);
            
            try {
                // Inserts the tag's text with the tag's own attributes, so the row shows how that
                // style looks.
                _textfield.getDocument().insertString(0,ba.toString(),ba.getAttribut());
            } catch(Exception e) {
                System.out.println(e);
            } 
            
            // The listener holds this row's text pane, so it can restyle the text after an edit.
            Component b = new SmallButton (new RTFLabelListener (this, _textfield, fd, ba), "Changer les attributs");
            b.setSize(32,32);
            gauche.add(_textfield);
            droite.add(b);
        }
          
        public static class NTextField
            extends JTextPane implements MouseListener {
              
        	protected Balise _balise;
            protected MainFrame  _master;
            
            protected Border m_raised;
            protected Border m_lowered;
            protected Border m_inactive;
        public NTextField(RTFLabel alabel, Balise balise, MainFrame master) {
              
            _balise = balise;
            _master = master;
            
            m_raised   = new BevelBorder(BevelBorder.RAISED);
            m_lowered   = new BevelBorder(BevelBorder.LOWERED);
            m_inactive = new EmptyBorder(2,2,2,2);
            // The empty border is two pixels on each side, so the raised and lowered bevels can
            // take its place without moving the text.
            setBorder(m_inactive);
            addMouseListener(this);
            // Clicks still reach mouseClicked, but they do not take keyboard focus.
            setRequestFocusEnabled(false);
        }
        
        public void mouseClicked(MouseEvent e) {
        	System.out.println("StyleEditBalise::mouseClicked");
            // Sends the tag's current attributes, so changes made through the dialog are included.
            _master.UpDateChild(_balise, _balise.getAttribut());
        }
        
        public void mousePressed(MouseEvent e) {
            setBorder(m_lowered);
        }
        
        public void mouseReleased(MouseEvent e) {
            setBorder(m_inactive);
        }
        
        public void mouseEntered(MouseEvent e) {
            setBorder(m_raised);
        }
        
        public void mouseExited(MouseEvent e) {
            setBorder(m_inactive);
        }
        }
        
        static class RTFLabelListener
          extends AbstractAction {
            private Balise ba; 
            private JTextPane rtflab;
            private FontDialog fd;
            private final RTFLabel _label;
      
        public RTFLabelListener (RTFLabel alabel, JTextPane rtflab, FontDialog fd,
                                  Balise ba) {
            super("Changer les attributs de la balise " + ba.getName(),
                        
                        new ImageIcon("stylebalise.gif"));
            _label = alabel;
            this.ba = ba;
            this.rtflab = rtflab;
            this.fd = fd;
        }
      
        public void actionPerformed(ActionEvent evt) {
            try {
                // The dialog gets a preview of the tag and its current attributes before it is
                // shown.
                fd.set_example(ba.getName(), ba.getAttribut());
                fd.setAttributes(ba.getAttribut());
                fd.setVisible(true);
                // status 0: the dialog was confirmed
                if (fd.getStatus() == 0)
                    ba.UpDateAttribut(fd.getAttributes());
                                
                // Runs whether or not the dialog was confirmed.
                _label._owner._master.UpDateTag();
                
                StyledDocument doc = rtflab.getStyledDocument();
                
                // Merges the tag's attributes into the whole text, so the row shows the new style.
                doc.setCharacterAttributes(0,doc.getLength(),ba.getAttribut(),false);
            } catch(Exception e) {
                System.out.println(e);
            }
        }
    } 
    } 
}
