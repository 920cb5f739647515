package test.com.torrinex.gui;

import com.torrinex.gui.ExceptionDialog;

public class ExceptionDialogTest {
	public static void main(String[] args) {
		layer(0);
	}
	
	// Recurses 100 levels deep so the shown exception carries a long stack trace
	public static void layer(int layerNum) {
		// Layers 0 through 100 stack up, giving 101 layer frames above main.
		if (layerNum < 100) {
			layer(layerNum + 1);
		} else {
			ExceptionDialog.showException(new Exception());
		}
	}
}
