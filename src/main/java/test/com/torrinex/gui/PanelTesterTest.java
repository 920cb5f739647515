package test.com.torrinex.gui;

import com.torrinex.aitank.gui.tank.TankEditorPanel;
import com.torrinex.gui.ExceptionDialog;
import com.torrinex.test.TestBase;

import java.awt.Window;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JTextArea;

import test.PanelTest;

/**
 * The panel tester programs. PanelTest bootstraps, so this runs in a JVM of its own.
 */
public class PanelTesterTest extends TestBase {

    public PanelTesterTest(String name) {
        super(name);
    }

    public void testPanelTest() throws Exception {
        GuiTestHelper.answerChooser(new File("data/exampleTanks/basher.xml"));
        PanelTest.main(new String[0]);
        JFrame frame = (JFrame) GuiTestHelper.waitForWindow(TankEditorPanel.class);
        assertEquals("Panel Tester", frame.getTitle());
        TankEditorPanel editor = (TankEditorPanel) GuiTestHelper.first(frame, TankEditorPanel.class);
        assertEquals("Basher", editor.getTank().getName());
    }

    /**
     * The dialog shows the whole stack: one line for each of the 101 layers.
     */
    public void testExceptionDialogTest() {
        ExceptionDialogTest.main(new String[0]);
        Window dialog = GuiTestHelper.waitForWindow(ExceptionDialog.class);
        String trace = ((JTextArea) GuiTestHelper.first(dialog, JTextArea.class)).getText();
        assertEquals(101, trace.split("ExceptionDialogTest.layer").length - 1);
        dialog.dispose();
    }
}
