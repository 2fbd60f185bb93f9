// Stand-in for Minecraft's TagKey: a named group of registry values.
package net.minecraft.tags;

import net.minecraft.resources.Identifier;

public record TagKey<T>(Identifier location) {
}
