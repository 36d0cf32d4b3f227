/*
 * Edits one tag style in a modal dialog. The colour list is given by initDefaultColorDialog, and
 * it must come before init, because init builds the colour box only when a list is there. After
 * init, setAttributes loads a style into the controls. Then setVisible(true) blocks until OK or
 * Annuler, and the caller reads getStatus and getAttributes. Every change to a control rebuilds
 * the style from all controls and redraws the example text in it.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.AttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * Modal dialog of the main window that edits a tag's style: font family and size, bold, italic,
 * underline and one of the default colours, with an example drawn in the chosen style.
 */
public class FontDialog extends JDialog implements ActionListener {

    /**
     * Colours offered in the colour box, in list order; null means the dialog has no colour box.
     */
    private Vector _defaultcolor;
    // 0 once closed with OK
    private int _status;

    /**
     * Family and size boxes exist only after init, so setAttributes and getAttributes must not run
     * before it.
     */
    private JComboBox _family;
    /**
     * Sizes are held as strings; getAttributes parses the selected one, so each entry must be a
     * whole number such as "12".
     */
    private JComboBox _size;
    private JComboBox _color;
    private JCheckBox _bold = new JCheckBox("Gras");
    private JCheckBox _italic = new JCheckBox("Italique");
    private JCheckBox _underline = new JCheckBox("Souligné");
    private JTextPane _example = new JTextPane();
    private JButton _ok = new JButton("OK");
    private JButton _cancel = new JButton("Annuler");

    public FontDialog(MainFrame owner) {
        super(owner, "Attributs de la balise", true);
    }

    public void initDefaultColorDialog(Vector vecdefaultcolor) {
        _defaultcolor = vecdefaultcolor;
    }

    public Vector GetDefaultColor() {
        return _defaultcolor;
    }

    public void init(String[] fontNames, String[] fontSizes) {
        _family = new JComboBox(fontNames);
        _size = new JComboBox(fontSizes);
        JPanel controls = new JPanel();
        controls.add(_family);
        controls.add(_size);
        controls.add(_bold);
        controls.add(_italic);
        controls.add(_underline);
        if (_defaultcolor != null) {
            _color = new JComboBox(_defaultcolor);
            // Each colour is shown as a bar drawn in it.
            _color.setRenderer(new DefaultListCellRenderer() {
                public Component getListCellRendererComponent(JList list, Object value, int index,
                                                              boolean selected, boolean focus) {
                    // With no selection the renderer gets null and shows a blank; otherwise the
                    // mask drops alpha and %06x pads to six hex digits, e.g. new Color(0, 0, 255)
                    // gives color=#0000ff, followed by four full-block characters.
                    String bar = value == null ? " " : String.format("<html><font color=#%06x>\u2588\u2588\u2588\u2588",
                                                                     ((Color) value).getRGB() & 0xffffff);
                    return super.getListCellRendererComponent(list, bar, index, selected, focus);
                }
            });
            controls.add(_color);
            _color.addActionListener(this);
        }
        _family.addActionListener(this);
        _size.addActionListener(this);
        _bold.addActionListener(this);
        _italic.addActionListener(this);
        _underline.addActionListener(this);
        _ok.addActionListener(this);
        _cancel.addActionListener(this);

        _example.setEditable(false);
        _example.setPreferredSize(new Dimension(400, 100));
        JPanel example = new JPanel(new BorderLayout());
        example.setBorder(new TitledBorder(new EtchedBorder(), "Exemple"));
        example.add(_example);
        JPanel buttons = new JPanel();
        buttons.add(_ok);
        buttons.add(_cancel);
        getContentPane().add(controls, BorderLayout.NORTH);
        getContentPane().add(example);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }

    public void actionPerformed(ActionEvent e) {
        // OK stores 0 and Annuler stores 1; hiding the dialog ends the modal wait inside the
        // caller's setVisible(true). Any other control redraws the example's current text in the
        // style built from the controls.
        if (e.getSource() == _ok || e.getSource() == _cancel) {
            _status = e.getSource() == _ok ? 0 : 1;
            setVisible(false);
        } else
            set_example(_example.getText(), getAttributes());
    }

    // Each showing starts as not confirmed, so that closing the window is no OK.
    public void setVisible(boolean b) {
        if (b) {
            _status = 1;
            // Centred on the owner window at every showing, not only the first.
            setLocationRelativeTo(getOwner());
        }
        super.setVisible(b);
    }

    public int getStatus() {
        return _status;
    }

    public void set_example(String name, AttributeSet a) {
        StyledDocument doc = _example.getStyledDocument();
        try {
            // The whole example text is replaced, so the previous style does not linger; failures
            // are printed and the dialog stays usable.
            doc.remove(0, doc.getLength());
            doc.insertString(0, name, a);
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public void setAttributes(AttributeSet a) {
        // A non-editable combo box ignores a family that is not in its list and keeps its old
        // selection.
        _family.setSelectedItem(StyleConstants.getFontFamily(a));
        // The int size is turned into a string to match the list entries, e.g. 14 becomes "14"; a
        // size not in the list leaves the selection unchanged.
        _size.setSelectedItem(String.valueOf(StyleConstants.getFontSize(a)));
        _bold.setSelected(StyleConstants.isBold(a));
        _italic.setSelected(StyleConstants.isItalic(a));
        _underline.setSelected(StyleConstants.isUnderline(a));
        // No colour is chosen when the foreground is not one of the default colours.
        if (_color != null)
            _color.setSelectedIndex(_defaultcolor.indexOf(a.getAttribute(StyleConstants.Foreground)));
    }

    public SimpleAttributeSet getAttributes() {
        // A fresh set each time, so only the attributes set below are in it; with no colour chosen
        // it has no foreground at all.
        SimpleAttributeSet a = new SimpleAttributeSet();
        StyleConstants.setFontFamily(a, (String) _family.getSelectedItem());
        StyleConstants.setFontSize(a, Integer.parseInt((String) _size.getSelectedItem()));
        StyleConstants.setBold(a, _bold.isSelected());
        StyleConstants.setItalic(a, _italic.isSelected());
        StyleConstants.setUnderline(a, _underline.isSelected());
        if (_color != null && _color.getSelectedItem() != null)
            StyleConstants.setForeground(a, (Color) _color.getSelectedItem());
        return a;
    }
}
