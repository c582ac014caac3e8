/*
 * Callback that receives a non-null command name with its arguments and returns a boolean.
 */
package app.webcast;

import ki.CommandArguments;

import org.jetbrains.annotations.NotNull;

public interface CommandHandler {
    boolean processCommand(@NotNull String command, @NotNull CommandArguments arguments);
}
