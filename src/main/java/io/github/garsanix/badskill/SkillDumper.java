/*
 * Builds three skill options, each with one attribute modifier, and keeps them in static fields.
 * PageDumper places those fields on pages, so they hold values only after generate has run.
 */
package io.github.garsanix.badskill;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataGenerator;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Items;

public class SkillDumper extends SkillOptionDataProvider {

    public SkillDumper(DataGenerator generator) {
        super(generator, "badskill", true);
    }
    public static SkillOption option0;
    public static SkillOption option1;
    public static SkillOption option2;
    @Override
    protected void generate(CachedOutput output) {
        // option0 is given an item, option1 exp 10 and the only key only, and option2 the score
        // player.kill with 10. Each adds one modifier with ADDITION.
        option0 = add("option0").item(Items.f_42686_).modifier(Attributes.f_22276_, 20, AttributeModifier.Operation.ADDITION).build();
        option1 = add("option1").exp(10).only("only").modifier(Attributes.f_22281_, 5, AttributeModifier.Operation.ADDITION).build();
        option2 = add("option2").score("player.kill", 10).modifier(Attributes.f_22286_, 10, AttributeModifier.Operation.ADDITION).build();
    }
}
