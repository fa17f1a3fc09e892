// Stand-in for Minecraft 1.21.1 (no registry serves it): only what the mod and the console call.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class Block {
    final List<IntegerProperty> properties;

    public Block(IntegerProperty... properties) {
        this.properties = List.of(properties);
    }

    /** Each property of the block at its lowest value. */
    public BlockState defaultBlockState() {
        BlockState state = new BlockState(this);
        for (IntegerProperty property : properties) {
            state = state.setValue(property, property.min);
        }
        return state;
    }
}
