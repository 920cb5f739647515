package com.torrinex.aitank;

import com.torrinex.aitank.boot.AiTankBootStrap;
import com.torrinex.aitank.gui.main.NavigationPanel;
import com.torrinex.boot.BootStrap;

import javax.swing.JFrame;
import javax.swing.UIManager;

/**
 * Starts the game: the main menu in a frame that ends the program when closed.
 */
public class AiTankMain
{
    public static void main(String[] args)
	throws
	    Exception
    {
	try
	{
	    UIManager.setLookAndFeel(
		UIManager.getCrossPlatformLookAndFeelClassName());
	}
	catch(Exception e) { }

	// bootstrap the system.
	new AiTankBootStrap();
	BootStrap.currentThread();

	JFrame frame = new JFrame("AI Tank");
	frame.getContentPane().add(new NavigationPanel());
	frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	frame.setLocation(100, 100);
	frame.pack();
	frame.setVisible(true);
    }
} // AiTankMain
