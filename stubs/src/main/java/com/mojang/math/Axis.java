// Stand-in for the game (Minecraft 1.20.1, Forge 47), not the game.
package com.mojang.math;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {
    Axis f_252403_ = angle -> new Quaternionf().rotationZ(angle);

    Quaternionf m_252961_(float angle);
}
