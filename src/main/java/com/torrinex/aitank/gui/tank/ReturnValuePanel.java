package com.torrinex.aitank.gui.tank;

import com.torrinex.aitank.tank.commands.ReturnValue;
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
* Associates a ReturnValue with a GUI representation.</p>
*/
public class ReturnValuePanel extends JPanel implements
    MouseListener,
    PropertyChangeListener,
    FocusListener
{
    /**
     * Shows one ReturnValue's name as a label and text field pair. It listens to the ReturnValue,
     * so changes made elsewhere show up in the field.
     */
    protected ReturnValue returnValue;
    protected int returnValueNumber;
    protected SystemCommandDescriptor systemCommandDescriptor;
    protected JPanel innerPanel;
    protected JTextField textField;

    /**
    * Creates a new ReturnValuePanel.</p>
    *
    */
    public ReturnValuePanel(
        ReturnValue returnValue,
        int returnValueNumber,
        SystemCommandDescriptor systemCommandDescriptor)
    {
        // setReturnValue() registers this panel as a listener and must run before
        // constructThisPanel(), which reads the return value.
        setReturnValue(returnValue);
        setReturnValueNumber(returnValueNumber);
        setSystemCommandDescriptor(systemCommandDescriptor);

        constructThisPanel();
    }

    /**
    * Sets the ReturnValue.</p>
    */
    protected void setReturnValue(ReturnValue newReturnValue)
    {
        // Remove as a listener from the return value.
        if(returnValue != null)
        {
            // Detaching from the old value first stops it from updating this panel after a switch.
            // A null argument just detaches.
            returnValue.removePropertyChangeListener(this);
        }

        returnValue = newReturnValue;

        // Add as a listener to the return value.
        if(returnValue != null)
        {
            returnValue.addPropertyChangeListener(this);
        }
    }

    /**
    * Returns the ReturnValue.</p>
    */
    protected ReturnValue getReturnValue()
    {
        return returnValue;
    }

    /**
    * Sets this panel's returnValueNumber.</p>
    */
    protected void setReturnValueNumber(int newReturnValueNumber)
    {
        returnValueNumber = newReturnValueNumber;
    }

    /**
    * Returns this panel's returnValueNumber.</p>
    */
    protected int getReturnValueNumber()
    {
        return returnValueNumber;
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
    * Constructs the GUI for this ReturnValuePanel.</p>
    */
    protected void constructThisPanel()
    {
        setLayout(new BorderLayout());

        innerPanel = new JPanel(new GridLayout(1,2));

        // The label is one-based, so returnValueNumber 0 shows "Return Value #1". The tooltip
        // lookup still uses the zero-based number.
        JLabel label = new JLabel(
            "Return Value #" + (getReturnValueNumber() + 1),
            SwingConstants.CENTER);
        // Listen for mouse events.
        label.addMouseListener(this);
        // Use the parent SystemCommand's return value description as the tooltip.
        label.setToolTipText(getSystemCommandDescriptor().getReturnValueDescription(getReturnValueNumber()));

        innerPanel.add(label);

        // The field shows and edits the return value's name.
        textField = new JTextField(getReturnValue().getName());
        // Listen for focus events.
        textField.addFocusListener(this);
        innerPanel.add(textField);

        add(innerPanel);
    }

    /**
    * Listens to the return value again when shown anew.</p>
    */
    public void addNotify()
    {
        super.addNotify();
        setReturnValue(getReturnValue());
    }

    /**
    * Stops listening once removed, so a discarded panel is not kept by its return value.</p>
    */
    public void removeNotify()
    {
        super.removeNotify();
        getReturnValue().removePropertyChangeListener(this);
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
        // both handlers check here.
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
    * Implementation of FocusListener.  Sets the returnValue
    * name based on the contents of this.textField.</p>
    */
    public void focusLost(FocusEvent e)
    {
        // The name is committed only when focus leaves the field, and it is stored as typed.
        getReturnValue().setName(textField.getText());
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

        // Only name changes refresh the field. Other property names are ignored.
        if(ReturnValue.P_NAME.equals(eventName))
        {
            textField.setText(getReturnValue().getName());
        }
    }
}
