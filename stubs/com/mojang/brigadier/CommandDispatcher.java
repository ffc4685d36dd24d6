// Stand-in for Brigadier.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.*;
import java.util.function.Predicate;

/**
 * Splits input on spaces and walks child nodes, taking the first whose requirement passes;
 * argument nodes accept any word unparsed, unlike Brigadier's typed argument parsing.
 */
public class CommandDispatcher<S> {
    private final Node<S> root = new Node<>("", false);

    public void register(Node<S> node) { root.children.add(node); }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, String> arguments = new HashMap<>();
        Node<S> node = root;
        for (String word : input.split(" ")) {
            node = node == null ? null : node.children.stream()
                    .filter(child -> child.requirement.test(source) && (child.argument || child.name.equals(word)))
                    .findFirst().orElse(null);
            if (node != null && node.argument) {
                arguments.put(node.name, word);
            }
        }
        if (node == null || node.command == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.command.run(new Context<>(source, arguments));
    }

    public static class Node<S> {
        final String name;
        final boolean argument;
        final List<Node<S>> children = new ArrayList<>();
        Predicate<S> requirement = source -> true;
        Command<S> command;

        public Node(String name, boolean argument) {
            this.name = name;
            this.argument = argument;
        }

        public Node<S> requires(Predicate<S> requirement) { this.requirement = requirement; return this; }
        public Node<S> then(Node<S> child) { children.add(child); return this; }
        public Node<S> executes(Command<S> command) { this.command = command; return this; }
    }

    public interface Command<S> { int run(Context<S> context) throws CommandSyntaxException; }
    public record Context<S>(S getSource, Map<String, String> arguments) {}
}
