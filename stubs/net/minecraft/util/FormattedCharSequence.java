// Stand-in for the game's line of laid-out text.
package net.minecraft.util;

public record FormattedCharSequence(String text) {
}
