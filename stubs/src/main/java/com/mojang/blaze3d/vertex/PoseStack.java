// Stand-in for Mojang's PoseStack: a stack of 4x4 transforms that model parts and layers move.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.world.phys.Vec3;

public class PoseStack {
    // Row-major 4x4 matrices; the top is the current transform.
    private final Deque<float[]> stack = new ArrayDeque<>();

    public PoseStack() {
        stack.push(new float[] {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1});
    }

    public void pushPose() {
        stack.push(stack.peek().clone());
    }

    public void popPose() {
        stack.pop();
    }

    public void translate(float x, float y, float z) {
        mul(new float[] {1, 0, 0, x, 0, 1, 0, y, 0, 0, 1, z, 0, 0, 0, 1});
    }

    public void scale(float x, float y, float z) {
        mul(new float[] {x, 0, 0, 0, 0, y, 0, 0, 0, 0, z, 0, 0, 0, 0, 1});
    }

    /** Host-only: turns by z, then y, then x radians, as a model part's angles give. */
    public void rotateZYX(float z, float y, float x) {
        float cz = (float) Math.cos(z), sz = (float) Math.sin(z);
        float cy = (float) Math.cos(y), sy = (float) Math.sin(y);
        float cx = (float) Math.cos(x), sx = (float) Math.sin(x);
        mul(new float[] {cz, -sz, 0, 0, sz, cz, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1});
        mul(new float[] {cy, 0, sy, 0, 0, 1, 0, 0, -sy, 0, cy, 0, 0, 0, 0, 1});
        mul(new float[] {1, 0, 0, 0, 0, cx, -sx, 0, 0, sx, cx, 0, 0, 0, 0, 1});
    }

    /** Host-only: where the current transform puts the origin. */
    public Vec3 origin() {
        float[] m = stack.peek();
        return new Vec3(m[3], m[7], m[11]);
    }

    private void mul(float[] b) {
        float[] a = stack.pop();
        float[] r = new float[16];
        for (int i = 0; i < 4; i++)
            for (int j = 0; j < 4; j++)
                for (int k = 0; k < 4; k++) r[i * 4 + j] += a[i * 4 + k] * b[k * 4 + j];
        stack.push(r);
    }
}
