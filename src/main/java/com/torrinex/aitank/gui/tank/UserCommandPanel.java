package com.torrinex.aitank.gui.tank;

import com.torrinex.aitank.tank.commands.UserCommand;
import com.torrinex.logging.CategoryCache;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * A GUI representation of the these user commands to execute.
 * Basically all user commands accept parameters and can have
 * return types.   This panel is to render the statements so
 * they can be edited.
 *
 */
public class UserCommandPanel extends JPanel implements MouseListener {

	protected UserCommand userCommand;

	/**
	 * Create a new <code>UserCommandPanel</code> object.
	 *
	 * @param userCommand The <code>UserCommand</code> to display.
	 */
	public UserCommandPanel(UserCommand userCommand) {
		super();
		// The command must be set first, because the border title and both sub-panels read it.
		setUserCommand(userCommand);
		constructThisPanel();
	}

	protected void setUserCommand(UserCommand userCommand) {
		this.userCommand = userCommand;
	}
	public UserCommand getUserCommand() {
		return this.userCommand;
	}

	protected void constructThisPanel() {
		setBorder(BorderFactory.createTitledBorder(
						BorderFactory.createLineBorder(Color.black),
						getUserCommand().getCommandName(),
						TitledBorder.CENTER,
						TitledBorder.TOP));
		// One row, two cells: parameters on the left, return values on the right.
		setLayout(new GridLayout(1,2));
		// The panel listens to its own mouse events so a popup can open over it.
		addMouseListener(this);
		add(constructParameterListPanel());
		add(constructReturnValueListPanel());
	}

	protected JPanel constructParameterListPanel() {
		return new ParameterListPanel(getUserCommand());
	}
	protected JPanel constructReturnValueListPanel() {
		return new ReturnValueListPanel(getUserCommand());
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
	 */
	public void mouseClicked(MouseEvent evt) {
		// Do nothing.  This panel doesn't get clicked on.
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
	 */
	public void mouseEntered(MouseEvent evt) {
		// Do nothing.
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
	 */
	public void mouseExited(MouseEvent evt) {
		// Do nothing.
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
	 */
	public void mousePressed(MouseEvent evt) {
		// The popup trigger is checked on both press and release because platforms differ in which
		// of the two carries it.
		maybeShowPopup(evt);
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
	 */
	public void mouseReleased(MouseEvent evt) {
		maybeShowPopup(evt);
	}

	public void maybeShowPopup(MouseEvent evt) {
		// Other clicks are ignored; only the platform's popup gesture opens the menu.
		if (evt.isPopupTrigger()) {
			CategoryCache.getInstance(this).debug("Popup Menu: UserCommand - " + getUserCommand().getCommandName());
			PopupMenuManager.showPopupMenu(this, evt);
		}
	}
}
