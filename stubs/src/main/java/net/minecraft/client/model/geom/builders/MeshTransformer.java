// Stand-in for Minecraft's MeshTransformer: changes a mesh before it is baked.
package net.minecraft.client.model.geom.builders;

@FunctionalInterface
public interface MeshTransformer {
    MeshDefinition apply(MeshDefinition mesh);
}
