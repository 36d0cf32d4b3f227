import javax.swing.Action;
import javax.swing.JButton;

/**
 * Button that shows only its action's icon, with tip as tooltip, and runs the action when pressed.
 */
public class SmallButton extends JButton {
    public SmallButton(Action act, String tip) {
        super(act);
        setHideActionText(true);
        setToolTipText(tip);
    }
}
