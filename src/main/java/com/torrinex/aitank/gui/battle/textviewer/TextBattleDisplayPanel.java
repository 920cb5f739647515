/*
 * Shows a battle as a running text log. The panel registers with a Battle as its game event
 * listener, and for each event it receives it appends a numbered line to a read-only text area,
 * then scrolls that area to the end.
 */
package com.torrinex.aitank.gui.battle.textviewer;

import com.torrinex.aitank.engine.Battle;
import com.torrinex.aitank.engine.event.GameEvent;
import com.torrinex.aitank.engine.event.GameEventListener;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class TextBattleDisplayPanel extends JPanel implements GameEventListener {

    protected Battle battle;
    protected int eventNumber;
    protected JTextArea textArea;
    protected JScrollPane scrollPane;

    public TextBattleDisplayPanel(Battle battle) {
        setBattle(battle);
        constructPanel();
        eventNumber = 0;
    }

    /**
     * Moves the listener registration from any previous battle to the new one, so the panel never
     * hears from two battles at once; passing null only detaches it.
     */
    protected void setBattle(Battle battle) {
        if (this.battle != null)
            this.battle.removeGameEventListener(this);
        this.battle = battle;
        if (this.battle != null)
            this.battle.addGameEventListener(this);
    }

    protected Battle getBattle() {
        return battle;
    }

    protected void constructPanel() {
        textArea = new JTextArea(25, 80);
        textArea.setEditable(false);
        scrollPane = new JScrollPane(textArea);
        add(scrollPane);
    }

    /**
     * Numbers start at 1 because the counter is incremented before it is written. The scroll bar
     * is then set to its maximum so the newest line stays in view.
     */
    public synchronized void gameEvent(GameEvent event) {
        eventNumber++;
        textArea.append(String.valueOf(eventNumber));
        textArea.append(": ");
        textArea.append(event.toString());
        textArea.append("\n");
        JScrollBar scrollBar = scrollPane.getVerticalScrollBar();
        scrollBar.setValue(scrollBar.getMaximum());
    }

}
