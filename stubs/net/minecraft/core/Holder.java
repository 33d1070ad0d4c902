// Stand-in for the game's registry holder.
package net.minecraft.core;

@FunctionalInterface
public interface Holder<T> {
    T value();
}
