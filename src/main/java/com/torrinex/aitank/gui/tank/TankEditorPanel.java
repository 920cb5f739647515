/*
 * Lets the user pick a tank file in a file chooser, loads it through TankLoader, and shows its
 * command sequences in two tabs, a GuiProgramPanel and a read-only TextDisplayProgramPanel. The
 * constructor calls loadTank before constructThisPanel because both tab builders read the tank
 * that loadTank stores. The only button, "Main Menu", is handled by actionPerformed, which tells
 * registered property listeners that this panel is done.
 */
package com.torrinex.aitank.gui.tank;

import com.torrinex.aitank.gui.main.NavigationPanel;
import com.torrinex.aitank.tank.AiTank;
import com.torrinex.aitank.tank.loader.TankLoader;
import com.torrinex.beans.PropertyChanger;
import com.torrinex.data.loader.LoaderExceptionBaseX;
import com.torrinex.logging.CategoryCache;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * The ability to load a tank file to edit the program statements.
 *
 */
public class TankEditorPanel extends JPanel
								implements PropertyChanger, ActionListener {

	protected static String A_QUIT_EDITOR = "com.torrinex.aitank.gui.tank.TankEditorPanel.quit";

	protected AiTank tank;
	protected File tankFile;

	protected PropertyChangeSupport changes = new PropertyChangeSupport(this);


	/**
	 * Construct a new TankEditorPanel
	 */
	public TankEditorPanel() throws NoTankSelectedX, LoaderExceptionBaseX {
		super();

		// A cancelled or closed dialog returns false, so construction ends with NoTankSelectedX
		// and no panel is built.
		if (loadTank()) {
			constructThisPanel();
		} else {
			throw new NoTankSelectedX("User did not pick valid tank file");
		}
	}

	protected boolean loadTank() throws LoaderExceptionBaseX {
		boolean success = false;
		// When the TANK_HOME system property is set, the chooser opens in that directory;
		// otherwise it opens in the chooser's default directory.
		String home = System.getProperty("TANK_HOME");
		JFileChooser chooser = null;
		if (home == null) {
			chooser = new JFileChooser();
		} else {
			chooser = new JFileChooser(home);
		}
		int returnVal = chooser.showOpenDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION) {

			// Success is set before loading, so a failure in TankLoader surfaces as a
			// LoaderExceptionBaseX thrown out of the constructor rather than as a false return.
			success = true;

			// Record what the user picked...
			File selectedFile = chooser.getSelectedFile();
			CategoryCache.getInstance(this).debug("User is attempting to load tank file: " + selectedFile.getAbsolutePath());

			// Set what we loaded...
			setTankFile(selectedFile);
			// The loaded tank is what constructGuiProgramPanel and constructTextProgramPanel later
			// read through getTank().
			setTank(TankLoader.loadTank(selectedFile));
		}

		return success;
	}

	protected void setTank(AiTank tank) {
		this.tank = tank;
	}
	public AiTank getTank() {
		return this.tank;
	}

	public void setTankFile(File tankFile) {
		this.tankFile = tankFile;
	}
	public File getTankFile() {
		return this.tankFile;
	}


	protected void constructThisPanel() {
		setLayout(new BorderLayout());

		Container tabContainer = new JPanel();
		tabContainer.setLayout(new BorderLayout());

		JTabbedPane tabPane = new JTabbedPane(JTabbedPane.TOP);
		tabPane.add("Program Editor", constructGuiProgramPanel());
		tabPane.add("Text Version", constructTextProgramPanel());

		tabContainer.add(tabPane);

		add(tabContainer, BorderLayout.CENTER);
		add(constructButtonPanel(), BorderLayout.SOUTH);
	}

	protected JPanel constructGuiProgramPanel() {
		return new GuiProgramPanel(getTank().getCommandSequences());
	}

	protected JPanel constructTextProgramPanel() {
		return new TextDisplayProgramPanel(getTank().getCommandSequences());
	}


	protected JPanel constructButtonPanel() {
		JPanel panel = new JPanel();

		AbstractButton button = null;

		button = new JButton("Main Menu");
		button.addActionListener(this);
		// This command string is the one actionPerformed compares against, so the button click is
		// recognised as a request to leave the editor.
		button.setActionCommand(A_QUIT_EDITOR);
		panel.add(button);

		return panel;
	}

	/* (non-Javadoc)
	 * @see com.torrinex.beans.PropertyChanger#addPropertyChangeListener(java.beans.PropertyChangeListener)
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		this.changes.addPropertyChangeListener(listener);
	}

	/* (non-Javadoc)
	 * @see com.torrinex.beans.PropertyChanger#removePropertyChangeListener(java.beans.PropertyChangeListener)
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		this.changes.removePropertyChangeListener(listener);
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();

		if (A_QUIT_EDITOR.equals(cmd)) {
			// The old value is null and the new value is this panel, so the event is never
			// suppressed as an unchanged value, and listeners can tell which panel finished.
			this.changes.firePropertyChange(NavigationPanel.A_PANEL_DONE, null, this);
		}

	}

}
