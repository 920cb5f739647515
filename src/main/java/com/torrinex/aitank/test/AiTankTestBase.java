package com.torrinex.aitank.test;

import com.torrinex.aitank.boot.AiTankBootStrap;
import com.torrinex.aitank.tank.AiTank;
import com.torrinex.aitank.tank.commands.CommandSequence;
import com.torrinex.aitank.tank.commands.CommandSequences;
import com.torrinex.aitank.tank.commands.UserCommand;
import com.torrinex.boot.BootExceptionBaseX;
import com.torrinex.boot.BootStrap;
import com.torrinex.test.TestBase;

/**
 * A base test case class that does some common bootstrapping.
 */
public abstract class AiTankTestBase extends TestBase {
  /**
   * Static, so bootstrapping runs once per JVM across all test classes.
   */
  protected static boolean isBooted = false;

  public void setUp() {
    if (!isBooted) {
      try {
        // Bootstrap only once for all tests.
        new AiTankBootStrap();
        BootStrap.currentThread();
        isBooted = true;
      } catch (BootExceptionBaseX bootStrapX) {
        // A failure is only printed. isBooted stays false, so the next setUp tries again.
        System.out.println("Bootstrapped FAILED: " + bootStrapX);
      }
    }
  }

  public AiTankTestBase(String name) {
    super(name);
  }

  /**
   * A tank ready for battle with an empty program; label() adds to it.
   */
  protected static AiTank tank(String name) {
    AiTank tank = new AiTank();
    tank.setName(name);
    tank.setCommandSequences(new CommandSequences());
    tank.initializeForBattle();
    return tank;
  }

  /**
   * Adds a label holding the commands to the tank's program.
   */
  protected static void label(AiTank tank, String label, UserCommand... commands) throws Exception {
    CommandSequence sequence = tank.getCommandSequences().newCommandSequence(label);
    for (int i = 0; i < commands.length; i++) {
      sequence.addUserCommand(commands[i]);
    }
  }

  /**
   * A command as the editor makes it, with its parameter slots and then its return value slots
   * filled from the values in order.
   */
  protected static UserCommand cmd(String name, String... values) throws Exception {
    UserCommand command = new UserCommand(name);
    int parameters = command.getParameterList().size();
    for (int i = 0; i < values.length; i++) {
      if (i < parameters) {
        command.getParameter(i).setValue(values[i]);
      } else {
        command.getReturnValue(i - parameters).setName(values[i]);
      }
    }
    return command;
  }
}
