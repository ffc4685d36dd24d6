// Stand-in for Brigadier.
package com.mojang.brigadier.exceptions;

/**
 * Wraps any message's toString.
 */
public record SimpleCommandExceptionType(Object message) {
    public CommandSyntaxException create() { return new CommandSyntaxException(message.toString()); }
}
