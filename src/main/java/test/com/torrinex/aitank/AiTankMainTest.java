package test.com.torrinex.aitank;

import com.torrinex.aitank.AiTankMain;
import com.torrinex.aitank.gui.battle.BattlePanel;
import com.torrinex.aitank.gui.main.NavigationPanel;
import com.torrinex.aitank.gui.tank.TankEditorPanel;
import com.torrinex.test.TestBase;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JFrame;

import test.com.torrinex.gui.GuiTestHelper;

/**
 * Starts the game as a player does. It bootstraps, so it runs in a JVM of its own.
 */
public class AiTankMainTest extends TestBase {

    public AiTankMainTest(String name) {
        super(name);
    }

    /**
     * The window holds the main menu; Battle! and Edit Tank swap in their panels, and each
     * panel's done event brings the menu back.
     */
    public void testMainMenu() throws Exception {
        AiTankMain.main(new String[0]);
        JFrame frame = (JFrame) GuiTestHelper.waitForWindow(NavigationPanel.class);
        assertEquals(JFrame.EXIT_ON_CLOSE, frame.getDefaultCloseOperation());
        NavigationPanel menu = (NavigationPanel) GuiTestHelper.first(frame, NavigationPanel.class);
        assertFalse(GuiTestHelper.button(menu, "Network Battle!").isEnabled());

        GuiTestHelper.button(menu, "Battle!").doClick();
        BattlePanel battle = (BattlePanel) GuiTestHelper.first(menu, BattlePanel.class);
        assertNotNull(battle);
        battle.actionPerformed(new ActionEvent(this, 0, BattlePanel.A_QUIT_BATTLE));
        assertNull(GuiTestHelper.first(menu, BattlePanel.class));

        GuiTestHelper.answerChooser(new File("data/exampleTanks/basher.xml"));
        GuiTestHelper.button(menu, "Edit Tank").doClick();
        TankEditorPanel editor = (TankEditorPanel) GuiTestHelper.first(menu, TankEditorPanel.class);
        assertEquals("Basher", editor.getTank().getName());
        GuiTestHelper.button(editor, "Main Menu").doClick();
        assertNull(GuiTestHelper.first(menu, TankEditorPanel.class));
        assertTrue(GuiTestHelper.button(menu, "Edit Tank").isShowing());
    }
}
