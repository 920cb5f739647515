/*
 * Shows the tank editor panel in a window for checking it by hand. main sets the cross-platform
 * look and feel, then the constructor bootstraps the system before it builds the panel.
 */
package test;

import com.torrinex.aitank.boot.AiTankBootStrap;
import com.torrinex.aitank.gui.tank.TankEditorPanel;
import com.torrinex.boot.BootStrap;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.UIManager;

public class PanelTest
{
    //~ Constructors ...........................................................

    public PanelTest()
	throws
	    Exception
    {
	// bootstrap the system.
	new AiTankBootStrap();
	BootStrap.currentThread();

	JFrame frame = new JFrame("Panel Tester");

	TankEditorPanel editorPanel = new TankEditorPanel();
	frame.getContentPane().add(editorPanel);
	
	frame.addWindowListener(new WindowAdapter() 
	    { 
		public void windowClosing(WindowEvent e) 
		{
		    System.exit(0);
		}
	    });
	frame.setLocation(100, 100);
	frame.setSize(800, 600);
	// pack() resizes the frame to the panel's preferred size, which replaces the 800 by 600 size
	// set just before.
	frame.pack();
	frame.setVisible(true);
    }
   
    //~ Methods ................................................................
    
    public static void main(String[] args)
	throws
	    Exception
    {
	// If the look and feel cannot be set, the error is ignored and the default stays.
	try
	{
	    UIManager.setLookAndFeel(
		UIManager.getCrossPlatformLookAndFeelClassName());
	} 
	catch(Exception e) { }

	new PanelTest();
    }
} // PanelTest
