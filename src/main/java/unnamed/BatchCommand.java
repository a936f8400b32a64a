/*
 * Groups several edit commands as one EditCommand, holding the array as given.
 */
package unnamed;

public class BatchCommand implements EditCommand {
    public final EditCommand[] commands;

    public BatchCommand(EditCommand[] commands) {
        this.commands = commands;
    }
}
