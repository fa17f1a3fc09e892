// Stand-in for Minecraft 1.21.1 (no registry serves it): only what the mod and the console call.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class CropBlock extends Block {
    public CropBlock() {
        super(BlockStateProperties.AGE_7);
    }

    public boolean isMaxAge(BlockState state) {
        return state.getValue(BlockStateProperties.AGE_7) >= BlockStateProperties.AGE_7.max;
    }
}
