// Stand-in for the game's command builders.
package net.minecraft.commands;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

public final class Commands {
    private Commands() {
    }

    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) {
        return LiteralArgumentBuilder.literal(name);
    }
}
