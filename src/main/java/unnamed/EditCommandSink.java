/*
 * Callback contract that receives one EditCommand on each invoke call.
 */
package unnamed;

public interface EditCommandSink {
    void invoke(EditCommand command);
}
