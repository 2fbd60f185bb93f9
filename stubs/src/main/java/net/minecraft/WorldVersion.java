// Stand-in for Minecraft's WorldVersion: the running game's version.
package net.minecraft;

public record WorldVersion(String name) {
}
