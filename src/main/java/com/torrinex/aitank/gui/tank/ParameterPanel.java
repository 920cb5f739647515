package com.torrinex.aitank.gui.tank;

import com.torrinex.aitank.tank.commands.Parameter;
import com.torrinex.aitank.tank.commands.system.SystemCommandDescriptor;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
* Responsible for displaying the title/value pair associated
* with a given Parameter object.</p>
*
* <p>Right clicking on the Parameter title will result in a
* Popup menu provided by PopupMenuManager.
*/
public class ParameterPanel extends JPanel implements
    MouseListener,
    FocusListener,
    PropertyChangeListener
{
    /**
     * Shows one Parameter as a label and text field pair. The label opens the shared popup menu,
     * and the field writes its text back to the Parameter when it loses focus.
     */
    protected Parameter parameter;
    protected int parameterNumber;
    protected SystemCommandDescriptor systemCommandDescriptor;
    protected JPanel innerPanel;
    protected JTextField textField;

    /**
    * Creates a new ParameterPanel.</p>
    *
    * @param parameter The Parameter object.
    * @param parameterNumber The parameter number (zero based).
    * @param systemCommandDescriptor Describes the parent SystemCommand.
    */
    public ParameterPanel(
        Parameter parameter,
        int parameterNumber,
        SystemCommandDescriptor systemCommandDescriptor)
    {
        // The setters must run before constructThisPanel(), which reads all three values. A null
        // parameter or descriptor fails there.
        setParameter(parameter);
        setParameterNumber(parameterNumber);
        setSystemCommandDescriptor(systemCommandDescriptor);

        constructThisPanel();
    }

    /**
    * Sets the Parameter to be displayed.</p>
    */
    protected void setParameter(Parameter newParameter)
    {
        parameter = newParameter;
    }

    /**
    * Returns the Parameter being displayed.</p>
    */
    protected Parameter getParameter()
    {
        return parameter;
    }

    /**
    * Sets this panel's parameterNumber.</p>
    */
    protected void setParameterNumber(int newParameterNumber)
    {
        parameterNumber = newParameterNumber;
    }

    /**
    * Returns this panel's parameterNumber.</p>
    */
    protected int getParameterNumber()
    {
        return parameterNumber;
    }

    /**
    * Sets the SystemCommandDescriptor describing the parent
    * SystemCommand.</p>
    *
    * @param newSystemCommandDescriptor
    */
    protected void setSystemCommandDescriptor(SystemCommandDescriptor newSystemCommandDescriptor)
    {
        systemCommandDescriptor = newSystemCommandDescriptor;
    }

    /**
    * Returns the SystemCommandDescriptor describing the parent
    * SystemCommand.</p>
    */
    protected SystemCommandDescriptor getSystemCommandDescriptor()
    {
        return systemCommandDescriptor;
    }

    /**
    * Constructs the GUI for this ParameterPanel.</p>
    */
    protected void constructThisPanel()
    {
        setLayout(new BorderLayout());

        innerPanel = new JPanel(new GridLayout(1,2));

        // The label is one-based, so parameterNumber 0 shows "Parameter #1". The tooltip lookup
        // still uses the zero-based number.
        JLabel label = new JLabel(
            "Parameter #" + (getParameterNumber() + 1),
            SwingConstants.CENTER);
        // Listen for mouse events.
        label.addMouseListener(this);
        // Use the parent SystemCommand's parameter description as the tooltip.
        label.setToolTipText(getSystemCommandDescriptor().getParameterDescription(getParameterNumber()));

        innerPanel.add(label);

        // The field starts with the current value. Later edits reach the Parameter only through
        // focusLost().
        textField = new JTextField(getParameter().getValue());
        // Listen for focus events.
        textField.addFocusListener(this);
        innerPanel.add(textField);

        add(innerPanel);
    }

    //
    // MouseListener
    //

    /**
    * Implementation of MouseListener.  Does nothing.</p>
    */
    public void mouseClicked(MouseEvent e)
    {
        return;
    }

    /**
    * Implementation of MouseListener.  Does nothing.</p>
    */
    public void mouseEntered(MouseEvent e)
    {
        return;
    }

    /**
    * Implementation of MouseListener.  Does nothing.</p>
    */
    public void mouseExited(MouseEvent e)
    {
        return;
    }

    /**
    * Implementation of MouseListener.  Calls maybeShowPopup().</p>
    */
    public void mousePressed(MouseEvent e)
    {
        maybeShowPopup(e);
    }

    /**
    * Implementation of MouseListener.  Calls maybeShowPopup().</p>
    */
    public void mouseReleased(MouseEvent e)
    {
        maybeShowPopup(e);
    }

    /**
    * Checks whether the MouseEvent is the appropriate popup
    * trigger then calls on PopupMenuManager to display the
    * popup menu.</p>
    *
    * @param e A MouseEvent
    */
    public void maybeShowPopup(MouseEvent e)
    {
        // Platforms differ on whether the popup trigger comes with the press or the release, so
        // both handlers check here. The menu is built for this panel, so its ancestors decide
        // which sections appear.
        if(e.isPopupTrigger())
        {
            PopupMenuManager.showPopupMenu(this, e);
        }
    }

    //
    // FocusListener
    //

    /**
    * Implementation of FocusListener.  Does nothing.</p>
    */
    public void focusGained(FocusEvent e)
    {
        return;
    }

    /**
    * Implementation of FocusListener.  Sets the parameter
    * value based on the contents of this.textField.</p>
    */
    public void focusLost(FocusEvent e)
    {
        // Typed text is committed only when focus leaves the field, and it is stored as-is with no
        // checking here.
        getParameter().setValue(textField.getText());
    }

    //
    // PropertyChangeListener
    //

    /**
    * Implementation of PropertyChangeListener</p>
    */
    public void propertyChange(PropertyChangeEvent evt)
    {
        String eventName = evt.getPropertyName();

        // Only value changes refresh the field. Other property names are ignored.
        if(Parameter.P_VALUE.equals(eventName))
        {
            textField.setText(getParameter().getValue());
        }
    }
}
